/*
 * View model for the verification-code screen: it fetches the domain list, requests a verification
 * code, submits a registration and drives a resend countdown. Each network call is passed as a
 * suspend lambda to request(), which posts the outcome as a ResultState into the matching LiveData
 * for the UI to observe. Account values go through ByteCipher.encrypt before they leave the
 * device. The countdown state lives in two observable fields the button binds to, independent of
 * the network results.
 */
package com.quadanex.login.vm

import androidx.lifecycle.MutableLiveData
import app.auth.AuthApi
import com.quadanex.common.app.model.AppApiService
import com.quadanex.common.bean.DomainsReq
import com.quadanex.common.bean.databean.RegisterReq
import com.quadanex.common.bean.databean.VerCodeReq
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.VerCodeType
import com.quadanex.login.R
import kotlinx.coroutines.delay
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.network.NetworkUtil
import me.hgj.jetpackmvvm.state.ResultState

/**
 * @title 验证码界面逻辑
 */
class VerificationVM : BaseViewModel() {

    /**
     * Both services come from the shared HttpClient instance and are created once per view model.
     */
    private val loginApi: AuthApi =
        HttpClient.getInstance().createService(AuthApi::class.java)

    private val appApi: AppApiService =
        HttpClient.getInstance().createService(AppApiService::class.java)

    //获取验证码结果
    val verCodeResult = MutableLiveData<ResultState<Any?>>()

    //注册结果
    val registerResult = MutableLiveData<ResultState<String>>()

    //后台返回的目标Url
    val domainsResult = MutableLiveData<ResultState<DomainsReq>>()

    //获取目标Url
    fun getTargetUrl() {
        // The query values are read from the global IotBase settings at call time, so changes made
        // before calling are picked up.
        val map = hashMapOf<String, Any>()
        map["tenantId"] = IotBase.tenantId
        map["productModeCode"] = IotBase.projectType
        map["version"] = IotBase.version
        map["zone"] = IotBase.zone
        // 发起请求并把结果写入 LiveData，显示加载框
        request(
            { appApi.getDomains(map) },
            domainsResult,
            true
        )
    }

    fun getVerificationCode(username: String, codeType: Int) {
        // Building the request inside the lambda defers encryption and the scope lookup until
        // request() runs the call.
        val apiWithoutParams: suspend () -> BaseResponse<Any?> = {
            val request = VerCodeReq(
                scope = VerCodeType.getTypeName(codeType).toString(),
                username = ByteCipher.encrypt(username)
            )
            loginApi.obtainAuthCode(
                request
            )
        }
        request(apiWithoutParams, verCodeResult, true)
    }

    /**
     * Fields are overwritten in place, so the caller's object holds the encrypted values
     * afterwards; null fields stay null and are not encrypted.
     */
    fun startRegistration(verifiedAccountInfo: RegisterReq) {
        verifiedAccountInfo.username = verifiedAccountInfo.username?.let { ByteCipher.encrypt(it) }
        verifiedAccountInfo.password = verifiedAccountInfo.password?.let { ByteCipher.encrypt(it) }
        verifiedAccountInfo.authCode = verifiedAccountInfo.authCode?.let { ByteCipher.encrypt(it) }


        // The client IP is looked up when the call runs, not when this method is entered.
        val apiWithParams: suspend () -> BaseResponse<String> = {
            val map = hashMapOf<String, Any>()
            map["tenantId"] = IotBase.tenantId
            map["clientIp"] = NetworkUtil.getLocalIpAddress()
            loginApi.register(verifiedAccountInfo, map)
        }
        request(
            apiWithParams,
            registerResult,
            true
        )
    }

    //验证码自减
    val codeButtonText = StringObservableField(appContext.getString(R.string.register_get_code))
    val codeButtonEnabled = BooleanObservableField(true)

    /**
     * The loop runs for i = 59 down to 0, so the button shows "59 s" through "0 s" over about 60
     * seconds before the second block restores it.
     */
    fun startVerCodeCounter() {
        // 倒计时结束后恢复按钮
        launch({
            // Disabling first prevents a second code request while the countdown is running.
            codeButtonEnabled.set(false)
            for (i in 59 downTo 0) {
                codeButtonText.set("$i s")
                delay(1000)  // 延迟1秒
            }
        }, {
            codeButtonText.set(appContext.getString(R.string.register_get_code))
            codeButtonEnabled.set(true)
        })
    }


}
