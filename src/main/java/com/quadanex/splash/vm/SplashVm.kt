/*
 * Holds the splash screen's three asynchronous tasks, a domain lookup, a token login and a fixed
 * timer, each reporting into its own LiveData that SplashActivity observes. The network calls go
 * through the request helper, which posts their outcome as a ResultState.
 */
package com.quadanex.splash.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.auth.AuthApi as LoginApiService
import com.quadanex.common.app.model.AppApiService
import com.quadanex.common.bean.DomainsReq
import com.quadanex.common.bean.LoginEntity
import com.quadanex.common.bean.LoginReq
import com.quadanex.common.bean.NoticeSetting
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.ProtocolUtils
import com.quadanex.common.utils.UserInfoManager
import kotlinx.coroutines.delay
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.BooleanLiveData
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.state.ResultState
import me.hgj.jetpackmvvm.ext.request

class SplashVm : BaseViewModel() {

    private val appModel: AppApiService = HttpClient.getInstance().createService(AppApiService::class.java)
    private val loginApi: LoginApiService = HttpClient.getInstance().createService(LoginApiService::class.java)

    val domainsLiveData: MutableLiveData<ResultState<DomainsReq>> = MutableLiveData()
    val loginLiveData: MutableLiveData<ResultState<LoginEntity>> = MutableLiveData()
    val countDownLiveData = BooleanLiveData()

    fun requestTargetUrl() {
        LogUtils.log("onPermissionDeniedData==")
        val params = HashMap<String, Any?>()
        // All four parameters are read from IotBase at call time, so zone and tenantId must be set
        // before this runs.
        params["tenantId"] = IotBase.tenantId
        params["productModeCode"] = IotBase.projectType
        params["version"] = IotBase.version
        params["zone"] = IotBase.zone

        request({
            appModel.getDomains(params) }, domainsLiveData)
    }

    fun loginByToken() {
        // A random 19-character registerId is created only when none exists, and is then used for
        // both values of NoticeSetting.
        if (TextUtils.isEmpty(IotBase.registerId)) {
            IotBase.registerId = ProtocolUtils.randomString(19)
        }
        request({
            // User info is read inside the request block and must be non-null; the activity calls
            // this only after finding a stored auth token.
            val userData = UserInfoManager.getUserInfo()!!
            val loginReq =
                LoginReq(
                    token = userData.auth,
                    userId = userData.userId,
                    noticeSetting = NoticeSetting(IotBase.registerId, IotBase.registerId)
                )
            loginApi.login(loginReq) }, loginLiveData)
    }
    fun startCountDown() {
        // Waits 3000 ms in a coroutine and then posts true, which the activity treats as the end
        // of the splash delay.
        launch({ delay(3000) }, { countDownLiveData.postValue(true) })
    }
}
