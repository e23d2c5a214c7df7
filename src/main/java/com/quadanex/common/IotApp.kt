/*
 * Sets up the app once per process, and keeps the app instance, a shared context and the list of
 * open activities. Other code reaches it through the companion. On the main process only, onCreate
 * goes on to set up logging, routing, MMKV storage, toasts, crash handling and the default
 * pull-to-refresh header and footer. appContext is written three times: in attachBaseContext, at
 * the start of onCreate and, last, as a context wrapped in the system language. BaseActivity adds
 * each activity to the list when it is created and removes it when destroyed. finishActivities
 * uses that list to close every page at once.
 */
package com.quadanex.common

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import com.quadanex.common.R
import com.quadanex.common.device.IotBase
import com.quadanex.common.router.ARouterRegister
import com.quadanex.common.utils.CrashHandler
import com.quadanex.common.utils.LocaleHelper
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.hjq.toast.ToastUtils
import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.ext.util.jetpackMvvmLog
import com.hjq.toast.style.BlackToastStyle
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import android.app.Application
import android.os.Build

abstract class IotApp : BaseApp() {

    companion object AppHolder {
        /**
         * Assigned at the start of onCreate; reading it earlier throws, since the property is
         * lateinit.
         */
        lateinit var instance: IotApp
        lateinit var appContext: Context
    }

    /**
     * Filled and emptied by BaseActivity.onCreate and onDestroy; finishActivities also clears it.
     */
    var activities: MutableList<Activity> = ArrayList()


    /**
     * attachBaseContext runs before onCreate, so appContext is already usable during the
     * framework's own startup.
     */
    override fun attachBaseContext(base: Context) {
        appContext = base
        super.attachBaseContext(base)
    }

    abstract fun initialize()
    /**
     * Finishes each listed activity that is not already finishing, then empties the list; the
     * later onDestroy removals then find nothing to remove. An empty list is skipped.
     */
    open fun finishActivities() {
        if (activities.size >= 1) {
            for (i in activities.indices) {
                if (activities[i] != null && !activities[i]!!.isFinishing) {
                    activities[i].finish()
                }
            }
            activities.clear()
        }
    }
    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = this
        // Forces light mode for the whole app, whatever the system theme is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // When currentProcessName() differs from the package name, setup stops here. Only
        // instance, appContext and night mode are set in that case.
        if (packageName != currentProcessName()) {
            LogUtils.info("不是应用进程，不初始化")
            return
        }
        LogUtils.info("App 启动了,初始化 ${currentProcessName()} ")
        LogUtils.getConfig()
            .setLogSwitch(true)
            .setConsoleSwitch(true)
            .setGlobalTag("LogUtilsRobot") // 自定义 TAG
            .setLogLevel(7)
        ARouterRegister.register()
        ARouter.init(this)
        // MMKV files live under filesDir/mmkv, not in the library's default folder.
        MMKV.initialize(
            this,
            "${this.filesDir.absolutePath}/mmkv"
        )
        ToastUtils.init(this)
        ToastUtils.setStyle(BlackToastStyle())
        // Every toast uses this layout, on top of the black style set just before.
        ToastUtils.setView(R.layout.toast_view)

         CrashHandler.getInstance().init(this)

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            createHeader(context,layout)
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            createFooter(context,layout)
        }

        // 框架初始化配置
        jetpackMvvmLog = false

        // A throwaway WebView is created and destroyed before the locale wrap below.
        val mWebView = WebView(this)
        mWebView.destroy()
        var lan = LocaleHelper.getSystemLocale().language
        // Replaces the earlier appContext with one set to the system language, so code that reads
        // appContext after this point gets localized resources.
        appContext = LocaleHelper.wrapContextWithLanguage(this, lan)
        // The tenant id is loaded from the stored user info once, at startup.
        IotBase.tenantId = UserInfoManager.getTenantId()
    }

    /**
     * 当前进程名
     */
    private fun currentProcessName(): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else packageName

    /**
     * 创建Header
     */
    private fun createHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        return ClassicsHeader(context)
    }

    /**
     * 创建Footer
     */
    private  fun createFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        // Footer icons are drawn at size 20 instead of the library's default size.
        return ClassicsFooter(context).setDrawableSize(20f)
    }

}
