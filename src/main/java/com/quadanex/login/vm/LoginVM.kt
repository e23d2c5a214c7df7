/*
 * Drives a login screen: fetching a domain list, submitting account logins, generating a notice
 * registration id and counting down the verification-code button. Network calls go through
 * request, which posts a ResultState into loginLive or domainsLive for the view to observe. Query
 * values and the registerId come from the shared IotBase object, so getRegisterId should run
 * before loginByAccount, which sends whatever registerId holds. verCodeText and verCodeEnabled are
 * fields the countdown updates for the view.
 */
package com.quadanex.login.vm

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.quadanex.common.app.model.AppApiService
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.DomainsReq
import com.quadanex.common.bean.LoginEntity
import com.quadanex.common.bean.LoginReq
import com.quadanex.common.bean.NoticeSetting
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.ProtocolUtils

import app.auth.AuthApi

import java.util.HashMap

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.launchRepeat
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.util.isEmail

import me.hgj.jetpackmvvm.state.ResultState

class LoginVM : FileManagerVM() {
    private val authApi = HttpClient.getInstance().createService(AppApiService::class.java)
    private val loginApi = HttpClient.getInstance().createService(AuthApi::class.java)

    val loginLive = MutableLiveData<ResultState<LoginEntity>>()
    val domainsLive = MutableLiveData<ResultState<DomainsReq>>()

    val noticeLive = MutableLiveData<ResultState<String>>()

    val verCodeText =
        StringObservableField(appContext.getString(com.quadanex.login.R.string.register_get_code))
    val verCodeEnabled =
        BooleanObservableField(true)

    fun onInputChanged(s: String?) {

    }

    /**
     * Kept so the repeated block can cancel its own job once an id exists.
     */
    var registerJob: Job? = null

    fun getRegisterId() {
        // With no id, the first tick stores a 19-character random id and the next tick sees it and
        // cancels; if an id already exists, the first tick cancels. There are at most 20 ticks,
        // 2000 ms apart.
        registerJob = launchRepeat({
            // Stop polling once a register id exists, otherwise generate one
            if (!TextUtils.isEmpty(IotBase.registerId)) {
                registerJob?.cancel()
                registerJob = null
            } else {
                IotBase.registerId = ProtocolUtils.randomString(19)
            }
        }, {}, times = 20, interval = 2000)
    }

    fun getTargetUrl() {
        val queryMap = HashMap<String, Any>()
        queryMap["tenantId"] = IotBase.tenantId
        queryMap["productModeCode"] = IotBase.projectType
        queryMap["version"] = IotBase.version
        queryMap["zone"] = IotBase.zone
        request({ authApi.getDomains(queryMap) }, domainsLive, true)
    }

    fun loginByAccount(account: String, pwd: String) {
        var dealAccount = account
        // Accounts without a "-" separator get the 86 prefix
        if (!account.isEmail() && !account.contains("-")) {
            dealAccount = "86-$account"
        }
        request({
            // Both the password and the possibly prefixed account pass through ByteCipher.encrypt,
            // and the current registerId goes along as the Android notice setting.
            loginApi.login(
                LoginReq(
                    password = ByteCipher.encrypt(pwd),
                    username = ByteCipher.encrypt(dealAccount),
                    noticeSetting = NoticeSetting(android = IotBase.registerId)
                )
            )
        }, loginLive, true)
    }

    fun startVerCodeCounter() {
        launch({
            verCodeEnabled.set(false)
            // Decrementing before display makes the label read 59 s down to 0 s, roughly 60
            // seconds with the button disabled.
            var count = 60
            while (count > 0) {
                count--
                verCodeText.set("$count s")
                kotlinx.coroutines.delay(1000)
            }
        }, {
            // After the loop, restores the original label and re-enables the button.
            verCodeText.set(appContext.getString(com.quadanex.login.R.string.register_get_code))
            verCodeEnabled.set(true)
        })
    }
}
