/*
 * Runs the splash screen: it picks a server zone and base URL from saved settings, asks SplashVm
 * for target URLs and, when a saved token exists, for a token login, then starts a three-second
 * countdown. Results arrive through three LiveData streams observed in createObserver. A
 * successful token login sets loginFlag, connects MQTT and opens the main screen, while a
 * countdown that fires with loginFlag still false opens the login screen; both paths finish this
 * activity.
 */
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
import app.ui.hideLoading
import app.ui.showLoading as showLoadingDialog
import com.alibaba.android.arouter.launcher.ARouter
import me.hgj.jetpackmvvm.ext.parseState
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import statusbar.StatusBarUtil
import com.hjq.toast.ToastUtils

class SplashActivity : BaseActivity<SplashVm, ActivitySplashBinding>() {
    private var loginFlag = false
    fun initSplash() {
        IotBase.isDebug = UserInfoManager.isDebug()
        // Server index 1 maps to GBR, 2 to USA and any other value to CHN; the zone must be set
        // before requestTargetUrl, which sends it as a parameter.
        IotBase.zone = when (UserInfoManager.getServerIndex()) {
            1 -> "GBR"
            2 -> "USA"
            else -> "CHN"
        }
        RetrofitUrlManager.getInstance()
            .putDomain("originalUrl", ServerConfig.getBaseUrls()[(UserInfoManager.getServerIndex())])
        vm.requestTargetUrl()
        // Target URLs cached by an earlier run are applied at once; a successful domain response
        // later replaces them.
        val targetUrls = UserInfoManager.getTargetUrls()
        if (targetUrls != null) {
            ServerConfig.applyTargetUrls(targetUrls)
        }
        // Token login is tried only when a stored user has an auth token; otherwise loginFlag
        // stays false and the countdown leads to the login screen.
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
            parseState(it, { domainsResp ->
                domainsResp?.run {
                    IotBase.tenantId = domainsResp.tenantId
                    // The domain field decrypts to a JSON string that Gson maps to TargetUrls,
                    // which are stored for the next launch and applied now.
                    val targetUrlsString = ByteCipher.decrypt(domainsResp.domain)
                    LogUtils.log("请求TargetUrls成功01=$targetUrlsString")
                    val targetUrls =
                        Gson()
                            .fromJson(targetUrlsString, TargetUrls::class.java)
                    UserInfoManager.saveTargetUrls(targetUrls)
                    ServerConfig.applyTargetUrls(targetUrls)
                }
            }, { ex ->
                if (ex.errCode == 1002) {
                    // Error code 1002 gets the localized network-exception text instead of the
                    // server message.
                    ToastUtils.show(getString(R.string.network_exception))
                } else {
                    ToastUtils.show(ex.errorMsg)
                }
            })
        })
        vm.loginLiveData.observe(this, Observer {
            parseState(it, { loginResp ->
                LogUtils.log("Token登录成功")
                // Setting the flag keeps the countdown observer from opening the login screen.
                loginFlag = true
                // 成功
                IotBase.userId = loginResp.id
                // 连接 mqtt
                UserInfoManager.getUserInfo()?.run {
                    if (auth != null) {
                        MqttManager.createConnection(mqToken!!, userId, userId)
                        ARouter.getInstance().build("/main/appMain").withTransition(0, 0).navigation()
                        finish()
                    }
                }
            }, { ex ->
                LogUtils.log("Token登录失败")
                loginFlag = false
                // 失败  需要删除用户缓存数据
                val userInfo = UserInfoManager.getUserInfo()
                // Clearing the token and saving it makes the next launch skip token login.
                userInfo?.auth = null
                UserInfoManager.saveUserInfo(userInfo)
            })
        })
        vm.countDownLiveData.observe(this, Observer {
            // Runs when the three-second timer posts; if no token login has succeeded by then, the
            // user goes to the login screen.
            if (!loginFlag) {
                ARouter.getInstance().build("/login/loginMain").withTransition(0, 0).navigation(this@SplashActivity)
                finish()
            }
        })
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        hideLoading()
    }

    override fun layoutId(): Int = R.layout.activity_splash
}
