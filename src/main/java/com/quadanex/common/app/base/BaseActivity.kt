/*
 * Base for the app's pages that use a ViewModel and data binding. onCreate registers the page with
 * IotApp's activity list, sets dark status bar icons, measures the status bar and registers a
 * connectivity receiver, and initData runs last. lazyLoadData runs on the first resume only, and
 * onDestroy undoes the registrations before releaseData. createObserver links the shared
 * EventViewModel to the page: MQTT replies go to the page's ViewModel, a deviceName event logs the
 * user out, and a deviceSn event is written to the crash log.
 */
package com.quadanex.common.app.base

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.hideLoading
import app.ui.showLoading as showLoadingDialog
import com.gyf.immersionbar.ImmersionBar
import com.quadanex.common.IotApp
import com.quadanex.common.R
import com.quadanex.common.app.event.AppViewModel
import com.quadanex.common.app.event.EventViewModel
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.network.receiver.ConnectReceiver
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager
import com.hjq.toast.ToastUtils
import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import app.throttle.Throttle
import com.alibaba.android.arouter.launcher.ARouter

abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private lateinit var connectReceiver: ConnectReceiver
    /**
     * True until the first onResume; each new instance starts over, so a recreated page loads
     * again.
     */
    private var firstResume = true
    /**
     * 状态栏高度
     */
    var statusBarHeight = IntObservableField(R.dimen.header_main_padding_horizontal)
        /**
         * Until onCreate it holds the dimen resource id rather than a pixel height; onCreate swaps
         * in a new field with the measured height.
         */
        private set
    /**
     * 共享作用域内获取，例如获取 Application 输入的ViewModel
     */
    protected val appViewModel: AppViewModel by lazy {
        // Taken from the application-level provider, so every page gets the same instance. If the
        // Application is not a BaseApp, this throws on first access.
        val app = application as? BaseApp
            ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
        app.getAppViewModelProvider().get(AppViewModel::class.java)
    }

    /**
     * 事件回调对象
     */
    val eventViewModel: EventViewModel  by lazy {
        // Shared across all pages the same way, which is how one event reaches every open page at
        // once.
        val app = application as? BaseApp
            ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
        app.getAppViewModelProvider().get(EventViewModel::class.java)
    }

    /**
     * 检测到KICK_OUT_FROM_SERVER消息，退出当前账号到登录界面
     */

    private fun onKickedOut(activity: BaseActivity<VM, DB>, deviceName: String?) {
        // Repeat kick-out events are filtered through Throttle, keyed by this task id; the !!
        // throws if Throttle.getInstance() returns null.
        val isFastClick = Throttle.getInstance()?.isSameCodeDefault(taskId)!!
        if (!isFastClick) {
            LogUtils.info("isNoticeSaveMapkickOutFromServerEvent: $1$taskId")
            // The registration and set-password pages ignore the kick-out.
            if (this::class.java.simpleName != "RegistrationActivity"
                && this::class.java.simpleName != "SetPasswordActivity"
            ) {
                ToastUtils.show(getString(R.string.ver_code_not_exist))
                // The stored auth is cleared before the pages close, so the login page opens
                // without it.
                val userInfo = UserInfoManager.getUserInfo()
                userInfo?.auth= null
                UserInfoManager.saveUserInfo(userInfo)
                // Closes every registered page, this one included, then opens the login route.
                IotApp.instance.finishActivities()
                ARouter.getInstance().build("/login/loginMain").navigation()
            }
        }
    }

    private fun onNoticeEvent(any: String?) {
    }

    override fun createObserver() {
        // Any deviceName value, whatever its text, triggers the kick-out path.
        eventViewModel.mqttResp.observe(this) {
            onMqttResp(this, it)
        }

        eventViewModel.deviceId.observe(this) {
            onNoticeEvent(it)
        }

        eventViewModel.deviceName.observe(this) {
            onKickedOut(this, it)
        }

        eventViewModel.deviceSn.observe(this) {
            logFileMessage(it)
        }
    }

    /**
     * Runs once the page is set up, after createObserver.
     */
    open fun initData() {
    }

    /**
     * Runs on the page's first resume.
     */
    open fun lazyLoadData() {
    }

    /**
     * Runs when the page is destroyed.
     */
    open fun releaseData() {
    }

    /**
     * Closes every page of the app.
     */
    open fun finishActivities() {
        IotApp.instance.finishActivities()
    }

    override fun showLoading() {
        showLoadingDialog()
    }
    override fun dismissLoading() {
        hideLoading()
    }

    /**
     * The page joins the activity list before anything else, so finishActivities can reach it even
     * if a later step fails.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IotApp.instance.activities.add(this)
        setLightStatusBar(true)
        // Replaced with the real pixel height; bindings that read it before this point see the
        // resource id.
        statusBarHeight = IntObservableField(ImmersionBar.getStatusBarHeight(this))
        FileLogUtils.recordAppRun("App进入-->" + javaClass.simpleName)
        LogUtils.info("App进入-->" + javaClass.simpleName)
        val connectFilter = IntentFilter()
        connectFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        connectReceiver = ConnectReceiver()
        // Listens for the system connectivity broadcast through ConnectReceiver.
        registerReceiver(connectReceiver, connectFilter)
        // Runs last, once the receiver and the status bar values are in place.
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            lazyLoadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving the list lets the destroyed page be garbage collected.
        IotApp.instance.activities.remove(this)
        hideLoading()
        // This throws if onCreate never reached the registration, since connectReceiver is
        // lateinit.
        unregisterReceiver(connectReceiver)
        FileLogUtils.recordAppRun("App退出-->" + javaClass.simpleName)
        releaseData()
    }

    private fun onMqttResp(activity: BaseActivity<VM, DB>, data: MqttResp) {
        // Passes the reply to this page's ViewModel; each open page does the same with the same
        // reply.
        activity.vm.onMqttReply(data)
    }


    /**
     * On API 23 and up, sets or clears only the light status bar bit and leaves the other
     * visibility flags alone; on older versions it does nothing.
     */
    protected open fun setLightStatusBar(lightStatusBar: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = window.decorView ?: return
            var vis = decor.systemUiVisibility
            vis = if (lightStatusBar) {
                vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            decor.systemUiVisibility = vis
        }
    }

    /**
     * Tags the entry with the page's class name, as in "MainActivity<->clicked".
     */
    fun logEvent(str: String) {
        FileLogUtils.recordAppRun("${javaClass.simpleName}<->$str")
    }

    /**
     * deviceSn events end up here and are written to the crash log file.
     */
    private fun logFileMessage(message: String) {
        FileLogUtils.writeCrashLog(message)
    }
}
