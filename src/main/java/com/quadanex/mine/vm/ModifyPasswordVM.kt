/*
 * Changes the signed-in user's password. The old and new values are both encrypted with ByteCipher
 * and packed with the user id into a ModifyPwdReq. That request is sent through the user API, and
 * its ResultState is posted to a LiveData the screen reads via getModifyPasswordResult.
 */
package com.quadanex.mine.vm

import androidx.lifecycle.MutableLiveData
import api.MineApi as UserApi
import com.quadanex.common.bean.databean.ModifyPwdReq
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.mine.R
import me.hgj.jetpackmvvm.state.ResultState
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.ext.request

class ModifyPasswordVM : BaseViewModel() {
    
    private val userApi: UserApi = HttpClient.getInstance().createService(UserApi::class.java)
    private val _modifyPasswordResult: MutableLiveData<ResultState<Boolean>> = MutableLiveData()
    
    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        val getCodeText = appContext.getString(R.string.register_get_code)
        StringObservableField(getCodeText)
        BooleanObservableField(true)
    }
    
    fun modifyPassword(oldPassword: String, newPassword: String) {
        request({
            val currentUserInfo = UserInfoManager.getUserInfo()
            // With no stored user, the id falls back to an empty string and the request still goes
            // out.
            val userId = if (currentUserInfo != null) currentUserInfo.userId.toString() else ""
            // ModifyPwdReq takes its arguments by position, new password first and old second.
            // Swapping them would send each value into the other's field.
            val reqData = ModifyPwdReq(
                ByteCipher.encrypt(newPassword),
                ByteCipher.encrypt(oldPassword),
                userId,
            )
            userApi.modifyPassword(reqData)
        }, _modifyPasswordResult, true)
    }
    
    fun getModifyPasswordResult(): MutableLiveData<ResultState<Boolean>> {
        return _modifyPasswordResult
    }
}
