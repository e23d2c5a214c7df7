/*
 * Handles account deletion and sign-off for the current user. Each API call is wrapped in request,
 * so its ResultState lands in a private LiveData that the screen reads through a getter.
 */
package com.quadanex.mine.vm

import androidx.lifecycle.MutableLiveData
import api.MineApi as UserApi
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.UserInfoManager
import me.hgj.jetpackmvvm.state.ResultState
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class MineVM : BaseViewModel() {
    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    private val userApi: UserApi = HttpClient.getInstance().createService(UserApi::class.java)
    private val _signOffResult: MutableLiveData<ResultState<Any>> = MutableLiveData()
    private val _deleteAccountResult: MutableLiveData<ResultState<Boolean>> = MutableLiveData()
    
    fun deleteAccount(){
        request({
            // The user is read inside the request block, so deletion uses whoever is stored when
            // the call runs. With no stored user, an empty username is sent instead of skipping
            // the call.
            val userInfo = UserInfoManager.getUserInfo()
            val username = if (userInfo != null) userInfo.username.toString() else ""
            userApi.deleteAccount(username)
        }, _deleteAccountResult, true)
    }
    
    fun getDeleteAccountResult(): MutableLiveData<ResultState<Boolean>> {
        return _deleteAccountResult
    }

    fun getSignOffResult(): MutableLiveData<ResultState<Any>> {
        return _signOffResult
    }

    fun signOff(userId: String) {
        request({ userApi.signOff(userId) }, _signOffResult, true)
    }
}
