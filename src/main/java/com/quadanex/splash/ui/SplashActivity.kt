package com.quadanex.splash.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.ServerConfig
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.splash.R
import com.quadanex.splash.databinding.ActivitySplashBinding
import com.quadanex.splash.vm.SplashVm
import app.ui.LoadingDialogs
import me.hgj.jetpackmvvm.ext.f
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import statusbar.StatusBarUtil
import toast.ToastUtils
import java.util.Locale

/**
 * loginFlag is set only by the token-login result; the countdown observer opens the login screen
 * only while it is still false.
 */
class SplashActivity : BaseActivity<SplashVm, ActivitySplashBinding>() {
    private var loginFlag = false
    fun initSplash() {
        IotBase.debug = UserInfoManager.isDebug()
        // Zone index 1 maps to GBR, 2 to USA, and any other value to CHN. This must be set before
        // requestTargetUrl, which sends IotBase.zone.
        IotBase.zone = when (UserInfoManager.getZoneIndex()) {
            1 -> "GBR"
            2 -> "USA"
            else -> "CHN"
        }
        RetrofitUrlManager.getInstance()
            .putDomain("originalUrl", ServerConfig.getBaseUrls()[(UserInfoManager.getZoneIndex())])
        vm.requestTargetUrl()
        val targetUrls = UserInfoManager.getTargetUrls()
        if (targetUrls != null) {
            // Cached URLs are applied at once so requests work before the fresh domain response
            // arrives. That response overwrites them.
            configureUrls(targetUrls)
        }
        // Token login runs only when a cached auth exists. Without it, only the countdown can move
        // the app on.
        if (UserInfoManager.getUserInfo()?.auth != null) {
            vm.loginByToken()
        }
        vm.startCountDown()
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setup(this)
        initSplash()
    }

    override fun createObserver() {
        vm.domainsLiveData.observe(this, Observer {
            f(it, { domainsResp ->
                domainsResp?.run {
                    IotBase.tenantId = domainsResp.tenantId
                    // The domain field arrives encrypted and decrypts to TargetUrls JSON, which is
                    // cached for the next launch.
                    val targetUrlsString = ByteCipher.decrypt(domainsResp.domain)
                    LogUtils.log("请求TargetUrls成功01=$targetUrlsString")
                    val targetUrls =
                        Gson()
                            .fromJson(targetUrlsString, TargetUrls::class.java)
                    UserInfoManager.saveTargetUrls(targetUrls)
                    configureUrls(targetUrls)
                }
            }, { ex ->
                if (ex.errCode == 1002) {
                    ToastUtils.show(getString(R.string.network_exception))
                } else {
                    ToastUtils.show(ex.errorMsg)
                }
            })
        })
        vm.loginLiveData.observe(this, Observer {
            f(it, { loginResp ->
                LogUtils.log("Token登录成功")
                loginFlag = true
                // 成功
                IotBase.userId = loginResp.id
                // 连接 mqtt
                UserInfoManager.getUserInfo()?.run {
                    if (auth != null) {
                        MqttManager.createConnection(mqToken!!, userId, userId)
                        z.a.c().a("/main/appMain").withTransition(0, 0).navigation()
                        // Finishing here stops the later countdown from also opening the login
                        // screen.
                        finish()
                    }
                }
            }, { ex ->
                LogUtils.log("Token登录失败")
                loginFlag = false
                // 失败  需要删除用户缓存数据
                val userInfo = UserInfoManager.getUserInfo()
                // Clearing auth makes the next launch skip token login.
                userInfo?.auth = null
                UserInfoManager.saveUserInfo(userInfo)
            })
        })
        vm.countDownLiveData.observe(this, Observer {
            if (!loginFlag) {
                z.a.c().a("/login/loginMain").withTransition(0, 0).navigation(this@SplashActivity)
                finish()
            }
        })
    }

    private fun configureUrls(targetUrls: TargetUrls) {
        val zone = UserInfoManager.getZoneIndex()
        IotBase.zone = when (zone) {
            1 -> "GBR"
            2 -> "USA"
            else -> "CHN"
        }
        val country = Locale.getDefault().country
        var httpsUrl = targetUrls.APP_api
        // Zones 1 and 2 switch to the cdn and ga hosts when the device region is CN.
        if ((zone == 1 || zone == 2) && country == "CN") {
            httpsUrl = targetUrls.APP_cdn
        }
        httpsUrl = ServerConfig.HTTPS_PREFIX + httpsUrl
        // A port after "net" is dropped, e.g. "...x.net:8443" becomes "...x.net".
        if (httpsUrl.contains(":")) {
            httpsUrl = httpsUrl.substringBefore("net:") + "net"
        }
        RetrofitUrlManager.getInstance().setGlobalDomain(httpsUrl)

        var mqttUrl = targetUrls.MQTT
        if ((zone == 1 || zone == 2) && country == "CN") {
            mqttUrl = targetUrls.MQTT_ga
        }
        ServerConfig.MQTT_SERVER_URL = ServerConfig.MQTT_PREFIX + mqttUrl

        LogUtils.log(
            "请求TargetUrls成功05 httpsUrl=$httpsUrl" +
                    " \n  MQTT_SERVER_URL= ${ServerConfig.MQTT_SERVER_URL}"
        )
    }

    override fun showLoading() {
        LoadingDialogs.showLoading(this)
    }

    override fun dismissLoading() {
        LoadingDialogs.hideLoading(this)
    }

    override fun layoutId(): Int = R.layout.activity_splash
}
