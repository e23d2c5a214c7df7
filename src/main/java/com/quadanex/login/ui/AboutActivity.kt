/*
 * Shows an about screen: the app version, the cache size with a clear-cache dialog, a feedback
 * action that exports and uploads logs, and a hidden debug mode that reveals a tenant switcher.
 * Clicks bound in the layout go through ClickHandler, which opens the dialogs and the popup
 * defined here. Feedback runs sendFeedback and then catchLog on the view model, and the upload
 * outcome comes back through uploadResultLiveData to observeResult. showTenantName fills the
 * tenant map in initView, and showTenantPopup reads it later, so the popup depends on initView
 * having run. Views are looked up through findViewByIdCache, which keeps them in viewCache.
 */
package com.quadanex.login.ui

import adapter.ServerPopupAdapter
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.PopupWindowCompat
import cache.CacheManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadanex.common.IotApp
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.FileUtils
import com.quadanex.common.utils.LocaleHelper
import com.quadanex.common.utils.LogCollector
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.login.R
import com.quadanex.login.databinding.ActivityAboutBinding
import dialog.BottomInputDialog
import ext.hide
import ext.show
import app.util.counter.Counter
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.parseState
import com.hjq.toast.ToastUtils
import app.ui.hideLoading
import app.ui.initClose
import app.ui.showLoading as showLoadingDialog
import com.alibaba.android.arouter.launcher.ARouter
import me.hgj.jetpackmvvm.state.ResultState
import java.io.File
import java.util.ArrayList
import java.util.HashMap

@Route(path = "/login/aboutUs")
class AboutActivity : BaseActivity<FileManagerVM, ActivityAboutBinding>() {

    /**
     * Counts taps on fl_about for toggleDebugMode; whenever a toggle fires it is reset to 0 and
     * then raised to 1.
     */
    private var debugTempCount = 0
    /**
     * Maps tenant id to display name and is filled by showTenantName; its iteration order defines
     * the row positions in showTenantPopup.
     */
    private val mFactoryMap = HashMap<String, String>()

    private fun catchLog() {
        // Runs three steps on the view model's scope: export the logs, start the upload on
        // success, or on failure log the message and hide the loading dialog that sendFeedback
        // showed.
        vm.launch({

            LogUtils.log("写入文件 log")
            LogCollector.getInstance(this).exportLogs()
        }, {

            LogUtils.log("写入文件 log 上传")
            vm.upLoadAppLogFile()
        }, {
            LogUtils.log("写入文件 log 上传失败: ${it.message}")
            hideLoading()
        })
    }

    private fun observeResult(it: ResultState<String>) {
        // On success it deletes the zip at vm.zipPath and the whole logDir, so uploaded logs are
        // not kept; both branches hide the loading dialog opened in sendFeedback.
        parseState(it, {
            // 文件 上传成功后, 应该删除  log文件
            FileLogUtils.apply {
                File(vm.zipPath).delete()
                FileUtils.deletePath(logDir)
            }

            hideLoading()
            ToastUtils.show(getString(R.string.about_upload_log_success))
        }, { exception ->
            hideLoading()
            ToastUtils.show(exception.errorMsg)
        })
    }

    private fun showClearCacheDialog() {
        BottomInputDialog(this).build()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.clear_cache_file) + "?")
            .setPositiveButton(getString(R.string.ok)) {
                clearCache(it)
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    private fun clearCache(it: View) {
        // Writes the literal "0B" to the label afterwards, and onClearCacheClick compares against
        // that text to skip the dialog; the View parameter is not read.
        CacheManager.clearAllCache(this)
        findViewByIdCache<TextView>(R.id.tv_about_clear_cache).text = "0B"
        ToastUtils.show(getString(R.string.cache_delet_success))
    }

    // 连续点击超过 10 次后切换 Debug 模式
    private fun toggleDebugMode(it: View) {
        // The count is checked before it is incremented, so starting from 0 the 12th tap toggles:
        // taps 1 to 11 raise it to 11, and tap 12 sees 11 > 10. After a toggle the count restarts
        // at 1, so the next toggle needs 11 taps. The new flag is saved through UserInfoManager,
        // and the tenant switcher is shown or hidden to match.
        if (IotBase.isDebug && debugTempCount > 10) {
            IotBase.isDebug = false
            UserInfoManager.setDebugFlag(IotBase.isDebug)
            ToastUtils.show("关闭Debug模式")
            findViewByIdCache<FrameLayout>(R.id.fl_switch_tenant_id).hide()
        } else if (!IotBase.isDebug && debugTempCount > 10) {
            ToastUtils.show("打开Debug模式")
            IotBase.isDebug = true
            UserInfoManager.setDebugFlag(IotBase.isDebug)
            findViewByIdCache<FrameLayout>(R.id.fl_switch_tenant_id).show()
        }
        if (debugTempCount > 10) debugTempCount = 0
        debugTempCount++;
    }

    private fun showTenantName() {
        // Holds only the two fixed entries; the label gets the name for IotBase.tenantId, or null
        // when that id is not a key.
        mFactoryMap.apply {
            put("0", "蓝鲸智能")
            put("1528911334443982848", "白鹭智家")
        }
        findViewByIdCache<TextView>(R.id.tv_about_tenant_id).text =
            mFactoryMap[IotBase.tenantId]
    }

    private fun showTenantPopup() {
        // Stays 0 when the saved tenant id is null or matches no key, so the first row is marked.
        var selectPosition = 0
        val selectTenantId: String? = UserInfoManager.getTenantId()
        val tenantNames = ArrayList<String>()

        // Rows are built in the HashMap's key order. The click handler recovers the key with
        // keys.indexOf, which yields the same order because the map is not changed in between.
        for (i in 0..mFactoryMap.size - 1) {
            val key = mFactoryMap.keys.elementAt(i)

            tenantNames.add(mFactoryMap[key]!!)

            if (key == selectTenantId) {
                selectPosition = i
            }
        }

        val adapter = ServerPopupAdapter(this, tenantNames, selectPosition)
        val contentView = View.inflate(this, R.layout.layout_popup_server, null)
        val lv = contentView.findViewById<ListView>(R.id.lv_popup_server)
        val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        //获取焦点

        popupWindow.isFocusable = true
        //设置点击其他地方任意处消失

        popupWindow.isOutsideTouchable = true
        //设置触摸响应

        popupWindow.isTouchable = true
        // Measures the content before showing it, so that measuredWidth is known for the x offset
        // used below.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        lv.adapter = adapter
        lv.setOnItemClickListener { parent, view, position, id ->

            // 判断 是否是 同一个Item  如果相同,  则 无操作
            if (selectPosition == position) {
                return@setOnItemClickListener
            }
            // 关闭 popupWindow
            popupWindow.dismiss()


            // 选中 地址后, 退出到登录界面
            mFactoryMap.keys.forEach { key ->
                if (position == mFactoryMap.keys.indexOf(key)) {
                    // Only the key whose index equals the tapped position matches. It becomes the
                    // current tenant in memory and in storage, the saved user info is cleared, and
                    // login opens with accountDelete set to true.
                    LogUtils.log("选择厂商：${mFactoryMap[key]} $key")
                    IotBase.tenantId = key
                    UserInfoManager.saveTenantId(key)
                    findViewByIdCache<TextView>(R.id.tv_about_tenant_id).text =
                        mFactoryMap[IotBase.tenantId]

                    UserInfoManager.saveUserInfo(null)
                    ARouter.getInstance().build("/login/loginMain").withBoolean("accountDelete", true).navigation()
                    return@forEach
                }
            }
        }

        // Shifts the popup left by half its measured width, aligned to the START of the tenant
        // label; for example, a 300 px wide popup gets an x offset of -150.
        PopupWindowCompat.showAsDropDown(popupWindow, findViewByIdCache<TextView>(R.id.tv_about_tenant_id), -(popupWindow.contentView.measuredWidth / 2), 0, Gravity.START)

    }

    private fun showFeedbackDialog() {
        BottomInputDialog(this).build()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.settings_commons_device_feedback_send_tip))
            .setPositiveButton(getString(R.string.settings_commons_device_feedback_send)) {
                sendFeedback(it)
            }
            .setNegativeButton(getString(R.string.cancel)) {
                ignoreClick(it)
            }
            .show()
    }

    private fun sendFeedback(it: View) {
        // The loading dialog opened here is hidden by catchLog if the export fails, or by
        // observeResult when the upload result arrives.
        showLoadingDialog()
        catchLog()
    }

    private fun ignoreClick(it: View) {

    }

    private fun openTenantPopup() {
        showTenantPopup();
    }

    // 获取 应用 版本
    fun getVersionName(context: Context): String {
        // Returns the installed package's versionName, or an empty string when the package lookup
        // throws NameNotFoundException.
        val packageManager: PackageManager = context.packageManager
        try {
            val packageInfo: PackageInfo = packageManager.getPackageInfo(context.getPackageName(), 0)
            return packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }
    }

    override fun createObserver() {
        super.createObserver()
        // 监听 上传日志 接口 结果 返回
        vm.uploadResultLiveData.observe(this) {
            observeResult(it)
        }
    }

    override fun releaseData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setHandler(ClickHandler())
        // 设置 Toolbar 名称
        findViewById<Toolbar>(R.id.toolbar).initClose(title.toString(), R.drawable.ic_arrow_blue) {
            logEvent("用户点击返回")
            onBackPressed()
        }
        // 获取应用 版本
        findViewByIdCache<TextView>(R.id.tv_about_version).text = getVersionName(this)

        // Takes the initial cache label from CacheManager; onClearCacheClick later reads this
        // text.
        findViewByIdCache<TextView>(R.id.tv_about_clear_cache).text = CacheManager.getTotalCacheSize(this)

        // Reloads the debug flag from storage before setting the switcher's visibility, so the
        // frame matches the saved state.
        IotBase.apply { isDebug = UserInfoManager.isDebug() }
        findViewByIdCache<FrameLayout>(R.id.fl_switch_tenant_id).visibility = if (IotBase.isDebug) View.VISIBLE else View.GONE
        findViewByIdCache<FrameLayout>(R.id.fl_about).setOnClickListener {
            toggleDebugMode(it)
        }

        // Fills mFactoryMap, which showTenantPopup needs before the first tenant click.
        showTenantName()
    }


    override fun initData() {

    }

    override fun layoutId(): Int {
        var context = IotApp.appContext

        var language = LocaleHelper.getSystemLocale().language
        // Passes the application context and the system locale's language code to LocaleHelper
        // before returning the layout id.
        LocaleHelper.wrapContextWithLanguage(context, language)

        return R.layout.activity_about
    }

    /**
     * Bound to the layout through binding.setHandler; its methods are the layout's click targets.
     */
    inner class ClickHandler {
        fun openUserAgreement() {
            Counter.startActivity(this@AboutActivity, UserAgreementActivity::class.java, Pair("UserAgreement", ""))
        }

        fun openPrivacyPolicy() {
            Counter.startActivity(this@AboutActivity, PrivacyPolicyActivity::class.java, Pair("PrivacyUrl", ""))
        }

        // 点击 切换 服务
        fun onTenantClick() {
            openTenantPopup()
        }

        fun onFeedbackClick() {
            showFeedbackDialog()
        }

        fun onClearCacheClick() {

            // Relies on the exact text "0B", as written by clearCache; any other label opens the
            // confirmation dialog.
            if (findViewByIdCache<TextView>(R.id.tv_about_clear_cache).text.toString() == "0B") {
                ToastUtils.show(getString(R.string.no_cache))
                return
            }
            showClearCacheDialog()
        }
    }

    // 缓存 findViewById 的结果
    fun <T : View> findViewByIdCache(id: Int): T {
        // Looks up a view once and stores it in viewCache. When no view has the id, nothing is
        // stored, so the lookup repeats on the next call. The cast is unchecked, so a wrong T
        // fails only where the caller uses the result.
        var view: View?
        if (viewCache[id] == null) {
            view = findViewById<T>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        @Suppress("UNCHECKED_CAST")
        return viewCache[id] as T
    }

    /**
     * Initialized at construction, before initView runs, so the cache exists for every lookup.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()
}
