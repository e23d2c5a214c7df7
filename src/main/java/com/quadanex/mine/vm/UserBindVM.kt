/*
 * Extends BaseViewModel and builds a MineApi service from the shared HttpClient instance when it
 * is constructed. It declares no public fields or request methods.
 */
package com.quadanex.mine.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.network.http.HttpClient
import com.quadanex.mine.R
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import api.MineApi as Api

class UserBindVM : BaseViewModel(){

    private val api = HttpClient.getInstance().createService(Api::class.java)

    init {
        // 验证码获取的文字
        StringObservableField(appContext.getString(R.string.register_get_code))
        // 是否可以第一次获取验证码
        BooleanObservableField(true)
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }
}
