/*
 * Sends registration and password-reset requests, each taking a RegisterReq whose username,
 * password and authCode are first replaced in place with ByteCipher.encrypt output; results arrive
 * as ResultState in registrationLive and resetPwdLive.
 */
package com.quadanex.login.vm

import androidx.lifecycle.MutableLiveData

import com.quadanex.common.bean.databean.RegisterReq
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.ByteCipher

import java.util.HashMap

import app.auth.AuthApi

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.network.NetworkUtil

import me.hgj.jetpackmvvm.state.ResultState

class ResetPwdVM : BaseViewModel() {

    private val authApi = HttpClient.getInstance().createService(AuthApi::class.java)

    val registrationLive = MutableLiveData<ResultState<String>>()
    val resetPwdLive = MutableLiveData<ResultState<Boolean>>()

    fun startRegistration(verifiedAccountInfo: RegisterReq) {
        // This mutates the caller's object, so reusing it for a second call would encrypt already
        // encrypted fields; null fields stay null.
        verifiedAccountInfo.apply {
            this.username = this.username?.let { ByteCipher.encrypt(it) }
            this.password = this.password?.let { ByteCipher.encrypt(it) }
            this.authCode = this.authCode?.let { ByteCipher.encrypt(it) }
        }
        request({
            // Headers are built inside the request block, so tenantId and the local IP are read
            // when the call runs.
            val headerMap: HashMap<String, Any> = HashMap()
            headerMap["tenantId"] = IotBase.tenantId
            headerMap["clientIp"] = NetworkUtil.getLocalIpAddress()
            authApi.register(verifiedAccountInfo, headerMap)
        }, registrationLive, true)

    }


    fun startRestPwd(registerReq: RegisterReq) {
        // Same in-place encryption as startRegistration, but this request carries no extra
        // headers.
        registerReq.apply {
            this.username = this.username?.let { ByteCipher.encrypt(it) }
            this.password = this.password?.let { ByteCipher.encrypt(it) }
            this.authCode = this.authCode?.let { ByteCipher.encrypt(it) }
        }

        request({
            authApi.forgetPassword(registerReq)
        }, resetPwdLive, true)
    }
}
