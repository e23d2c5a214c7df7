/*
 * Hosts the app's two bottom tabs in one container, swapping between them by hiding and showing
 * fragments in a single transaction. A fresh start also asks the update service over HTTP whether
 * a newer app version exists. The reply comes back on an OkHttp thread, is parsed with Gson and,
 * when newer, opens a dialog on the UI thread. The activity also watches shared view model events
 * to open the map editor or run further update checks. It disconnects MQTT when destroyed.
 */
package com.quadanex.main.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.quadanex.common.IotApp
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.BaseTransmitResp
import com.quadanex.common.bean.BaseUrlReq
import com.quadanex.common.bean.BaseUrlRsp
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.main.R
import com.quadanex.main.databinding.ActivityHomeMainBinding
import com.quadanex.main.vm.MainVM
import com.quadanex.res.dialog.WarningTipDialog
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Registered with ARouter so other modules can open this screen by its path instead of its class.
 */
@Route(path = "/main/appMain")
class MainActivity : BaseActivity<MainVM, ActivityHomeMainBinding>() {

    /**
     * Both tab fragments stay null until first shown or found again by tag after a state restore.
     */
    private var homeFragment: HomeFragment? = null
    private var mineFragment: Fragment? = null

    /**
     * Must match the code checked in onActivityResult, or a returning storage permission screen is
     * ignored.
     */
    private val manageStorageRequestCode = 10010

    class StartupListener

    companion object {
        /**
         * OkHttp calls these methods on its own worker thread, so any UI work must be posted back
         * to the activity.
         */
        class UpdateCheckCallback(
            private val versionCode: Int,
            private val activity: MainActivity,
        ) : Callback {
            override fun onFailure(call: Call, e: IOException) {}

            /**
             * A missing body, a non-2xx status, JSON that fails to parse or a null result all end
             * silently with no dialog.
             */
            override fun onResponse(call: Call, response: Response) {
                val body = response.body
                if (body != null && response.isSuccessful) {
                    val responseBody = body.string()
                    val rsp = try {
                        Gson().fromJson(responseBody, BaseUrlRsp::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }
                    if (rsp != null && rsp.result != null) {
                        val result = rsp.result
                        LogUtils.log("checkAppUpdate ...  $result")
                        // Only the first package in the list is compared. For example, a first
                        // entry with version 12 against an installed 11 shows the dialog, while 11
                        // or lower does nothing.
                        if (result.packageList.isNotEmpty()) {
                            var packageInfo = result.packageList[0]
                            if (packageInfo.version > versionCode) {
                                // Dialogs may only be shown from the main thread.
                                activity.runOnUiThread {
                                    showUpdatePrompt(activity, packageInfo)
                                }
                            }
                        }
                    }
                }
            }

            private fun showUpdatePrompt(
                activity: MainActivity,
                packageInfo: BaseUrlRsp.ResultBean.PackageInfoBean,
            ) {
                activity.showUpdateDialog(packageInfo.isForce, packageInfo.downloadUrl, packageInfo.size)
            }
        }

        class DownloadPromptListener(private val url: String?, private val activity: MainActivity) : WarningTipDialog.ButtonClickListener {
            override fun onConfirm() {
                // A null or empty download link makes confirming a no-op.
                if (TextUtils.isEmpty(url)) {
                    return
                }
                // Hands the link to whichever app handles ACTION_VIEW for it, usually a browser.
                val intent = Intent()
                intent.setAction(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                activity.startActivity(intent)
            }

            override fun onCancel() {
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_home_main
    }

    /**
     * Both observers are tied to this activity's lifecycle, so they stop when it is destroyed.
     */
    override fun createObserver() {
        super.createObserver()
        eventViewModel.noticeSaveMapEvent.observe(this) { b ->
            onNoticeSaveMapChanged(this, b)

        }
        vm
            .transmitResult
            .observe(this) { b ->
                onTransmitResult(this, b)
            }

    }

    /**
     * When a saved state exists, the fragments are looked up by the same tags showTab used to add
     * them, so restored fragments are reused instead of duplicated.
     */
    override fun initView(bundle: Bundle?) {
        if (bundle != null) {
            homeFragment = supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment?
            mineFragment = supportFragmentManager.findFragmentByTag(Fragment::class.java.name)
        }
        binding.setClickHandler(StartupListener())
        setupBottomNavigation()
        // The update check runs only on a fresh start, so a rotation or restore does not ask
        // again.
        if (bundle == null) {
            checkAppUpdate()
        }
    }

    /**
     * The event value is ignored. The decision comes from the global robot status flag, which is
     * cleared before navigating so the map editor opens once per time the flag is set.
     */
    private fun onNoticeSaveMapChanged(activity: MainActivity, b: Boolean?) {
        LogUtils.log("isNoticeSaveMap: ${IotBase.currentRobotStatus?.isNoticeSaveMap}")
        IotBase.currentRobotStatus?.let {
            if (it.isNoticeSaveMap) {
                it.isNoticeSaveMap = false
                ARouter.getInstance().build("/editMap/editMapMain").navigation(activity)
            }
        }
    }

    /**
     * The reply content is unused; any transmit result triggers both the app and firmware checks
     * in the view model.
     */
    private fun onTransmitResult(activity: MainActivity, baseTransmitResp: BaseTransmitResp?) {
        activity.vm.checkUpdate()
        activity.vm.checkFirmwareUpdate()
    }

    // Asks the OTA service whether a newer app package is available
    private fun checkAppUpdate() {
        // A new client is built on every check, logging request and response headers only.
        val okHttpClient = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(
                HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.HEADERS)
            )
            .build()
        val pInfo = IotApp
            .appContext
            .packageManager
            .getPackageInfo(IotApp.appContext.packageName, 0)
        val versionCode = pInfo.versionCode
        val versionName = pInfo.versionName
        // When the name starts with "86-", every occurrence of "86-" is removed, so "86-abc"
        // becomes "abc".
        var userName = ByteCipher.decrypt(UserInfoManager.getUserInfo()?.username)
        if (userName.startsWith("86-")) {
            userName = userName.replace("86-", "")
        }
        val baseUrlReq = BaseUrlReq(
            IotBase.tenantId,
            IotBase.projectType,
            versionName,
            versionCode,
            userName
        )
        baseUrlReq.robotType = "sweeper"
        // The literal is a valid media type, so parsing it cannot return null here.
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()!!
        val checkUpdateRequest = Request.Builder()
            .url(getString(R.string.app_update_url))
            .post(RequestBody.create(mediaType, baseUrlReq.toString()))
            .build()
        LogUtils.log("checkAppUpdate $baseUrlReq ")

        okHttpClient.newCall(checkUpdateRequest).enqueue(UpdateCheckCallback(versionCode, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // While the user keeps refusing all-files access, returning from Settings reopens the
            // request.
            if (requestCode == manageStorageRequestCode) {
                if (!Environment.isExternalStorageManager()) {
                    //如果用户拒绝权限，则重新申请
                    requestAllFilesAccess()
                }
            }
        }
    }

    private fun requestAllFilesAccess() {
        // All-files access exists only from Android 11 (API 30); on older versions this does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse("package:$packageName")
                startActivityForResult(intent, manageStorageRequestCode)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ties the MQTT connection's lifetime to this activity.
        MqttManager.diconnect()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back sends the whole task to the background instead of finishing the activity, so the
        // tabs and MQTT connection stay alive. Other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true)
            return true
        }
        return false
    }

    private fun setupBottomNavigation() {
        // After a restore the fragments and the selected tab come back as they were left.
        if (homeFragment == null) showTab(0)
        findViewById<BottomNavigationView>(R.id.bottomTab).apply {
            // Null keeps each menu icon's own colors instead of a tint.
            itemIconTintList = null
            setOnNavigationItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.menu_main_home -> showTab(0)
                    R.id.menu_main_my -> showTab(1)
                }
                // Returning true marks the tapped item as selected for any id.
                true
            }
        }
    }

    private fun showTab(tab: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Hiding both tabs first leaves only the chosen one visible; a show later in the same
        // transaction overrides the hide for that fragment.
        hideFragments(transaction)
        when (tab) {
            0 -> {
                if (homeFragment == null) {
                    homeFragment = HomeFragment()
                    // The tag is what initView uses to find this fragment after a restore.
                    transaction.add(R.id.fl_act_main, homeFragment!!, HomeFragment::class.java.name)
                } else {
                    transaction.show(homeFragment!!)
                }
            }

            1 -> {
                if (mineFragment == null) {
                    // The mine tab comes from another module through its ARouter path, so its
                    // concrete type is only known as Fragment.
                    mineFragment = ARouter.getInstance().build("/mine/mineMain").navigation() as Fragment?
                    transaction.add(R.id.fl_act_main, mineFragment!!, Fragment::class.java.name)
                } else {
                    transaction.show(mineFragment!!)
                }
            }

            else -> {}
        }
        transaction.commit()
    }

    private fun hideFragments(transaction: FragmentTransaction) {
        homeFragment?.let { transaction.hide(it) }
        mineFragment?.let { transaction.hide(it) }
    }

    /**
     * A new launch intent resets the screen to the first tab. Setting selectedItemId also makes
     * the navigation view fire its selection listener for that item.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        showTab(0)
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottomTab)
        bottomNav.menu.getItem(0).itemId.let { bottomNav.selectedItemId = it }
    }

    /**
     * Called from UpdateCheckCallback on the UI thread. Confirming opens the download link through
     * DownloadPromptListener.
     */
    fun showUpdateDialog(isForce: Boolean, downloadUrl: String?, size: Int) {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.setting_has_new_version))
            .setOnButtonClickListener(DownloadPromptListener(downloadUrl, this))
            .show(supportFragmentManager, "showUpdateAppDialog")
    }
}
