/*
 * Lets the user choose the Wi-Fi network and password for a device, then hands them on to
 * ConnectDevHostPotActivity. On start it runs the location permission flow in WifiPermissionsKt,
 * which answers through onLocationPermissionGranted, onShowRationale, onPermissionNeverAskAgain or
 * onPermissionDenied. The grant path checks the GPS switch and starts watching the password field.
 * Each onResume reads the current SSID, flags it when it contains the scanDev alias, and prefills
 * a saved password for it. Settings screens return through onActivityResult, which repeats the
 * matching check, and submitting saves, validates and confirms the credentials before forwarding.
 */
package com.quadanex.device.ui

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.ScanDev
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.ServerConfig
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.device.R
import com.quadanex.device.databinding.ActivityWifiConfigBinding
import com.quadanex.res.dialog.WarningTipDialog
import app.util.counter.IntentBuilder
import com.hjq.toast.ToastUtils
import permissions.dispatcher.PermissionRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.getWifiSsid

class WifiConfigActivity : BaseActivity<BaseViewModel, ActivityWifiConfigBinding>() {

    /**
     * Wi-Fi settings passed on to the next screen: wifiAlia is set in initView, and ssid and
     * password are filled in by submitWifiConfig.
     */
    private var scanDev: ScanDev? = null
    /**
     * Codes for startActivityForResult, told apart in onActivityResult; they differ from the code
     * 0 used for the runtime permission request.
     */
    private val permissionSettingsRequestCode = 1000
    private val locationSettingsRequestCode = 1001

    private var productInfo: ProductInfo? = null

    override fun layoutId(): Int = R.layout.activity_wifi_config

    override fun initView(savedInstanceState: Bundle?) {
        // The activity itself is bound as the layout's viewModel variable, and ClickHandler is
        // bound as its handler.
        binding.setViewModel(this)
        binding.setHandler(ClickHandler())
        // Read from the extra "config_network_dev" and forwarded unchanged under the same key in
        // startConnectDevActivity.
        productInfo = intent?.getParcelableExtra<ProductInfo>("config_network_dev")!!
        scanDev = ScanDev(wifiAlia = "IPlus")

        requestLocationPermissions()
    }

    // 权限获取成功：打开位置开关检测
    fun onLocationPermissionGranted() {
        showLocationSwitchDialog()
        // The eye icon shows only while the field has text, and Next is enabled exactly when the
        // text is non-empty; the setText calls in updateWifiInfo also pass through this watcher.
        binding.etPsd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.ivShowPsd.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.btnNext.isEnabled = s!!.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    // 结果回调：转发给权限扩展
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionResult(requestCode, grantResults)
    }

    // 显示权限被拒绝的提示弹窗
    fun onPermissionNeverAskAgain() {
        LogUtils.info("songDebug onNeverAskAgain")
        // The system dialog will not appear again, so the user is offered the app settings page
        // instead.
        showLocationPermissionDialog()
    }

    // 权限被拒绝，关闭页面
    fun onPermissionDenied() {
        LogUtils.info("songDebug onPermissionDenied")
        finish()
    }

    // 系统请求权限时回调 proceed() 继续请求
    fun onShowRationale(request: PermissionRequest) {
        LogUtils.info("songDebug onShowRationale")
        // No rationale is shown to the user; the request resumes at once and asks again with
        // request code 0.
        request.proceed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked: returning from app settings reruns the whole permission flow,
        // and returning from location settings checks the switch again, which brings the dialog
        // back while it is still off.
        if (requestCode == permissionSettingsRequestCode) {
            requestLocationPermissions()
        } else if (requestCode == locationSettingsRequestCode) {
            showLocationSwitchDialog()
        }
    }

    // 检查位置开关
    private fun showLocationSwitchDialog() {
        // Does nothing when location is on; otherwise cancel closes the screen, and confirm opens
        // location settings, which returns under locationSettingsRequestCode.
        if(!isLocationEnabled()){
            WarningTipDialog.newInstance()
                .setContent(getString(R.string.please_boot_location_switch))
                .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                override fun onCancel() {
                    finish()
                }

                override fun onConfirm() {
                    // 直接跳转到系统设置的“定位设置”页面
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivityForResult(intent, locationSettingsRequestCode)
                }

            }).show(supportFragmentManager, "LocationTipDialog")
        }
    }

    /**
     * Confirm opens this app's details page in system settings so the user can grant the
     * permission by hand; onActivityResult then retries under permissionSettingsRequestCode.
     */
    private fun showLocationPermissionDialog() {
        WarningTipDialog.newInstance()
            .setContent(getString(R.string.please_boot_location_permission))
            .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                override fun onCancel() {
                    finish()
                }

                override fun onConfirm() {
                    try {
                        val intent = Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", packageName, null)
                        }
                        startActivityForResult(intent, permissionSettingsRequestCode)
                    } catch (e: Exception) {

                    }
                }
            }).show(supportFragmentManager, "LocationPermissionTipDialog")

    }


    /**
     * Only the GPS provider is consulted, so location enabled through network providers alone
     * still counts as off.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 使用GPS提供者判断位置开关是否开启
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    }

    private fun startConnectDevActivity() {
        val pairs = arrayOf("config_network_dev" to productInfo!!, "config_info" to scanDev!!)
        val intent = Intent(this, ConnectDevHostPotActivity::class.java)
        // The next screen starts only when IntentBuilder.isResolvable accepts the intent;
        // otherwise confirming does nothing.
        if (IntentBuilder.isResolvable(intent)) {
            startActivity(IntentBuilder.putExtras(intent, *pairs))
        }
    }


    override fun onResume() {
        super.onResume()
        // Refreshing on each resume picks up a network change made in the Wi-Fi settings that
        // openWifiSettings opens.
        updateWifiInfo()
    }

    private fun updateWifiInfo() {
        try {
            val ssId = getWifiSsid(this)
            LogUtils.info("当前wifi当前wifi : $ssId")
            // An SSID containing the alias, for example "IPlus_01" with the alias "IPlus", gets
            // the error tip in the warning colour; any other SSID, or an empty alias, gets the
            // normal tip.
            if (scanDev?.wifiAlia!!.isNotEmpty()) {
                if (ssId.contains(scanDev?.wifiAlia!!)) {
                    binding.tvWifiTip.text = getString(R.string.please_selet_wifi_tip_error)
                    binding.tvWifiTip.setTextColor(
                        ContextCompat.getColor(
                            applicationContext, R.color.colorFF574B
                        )
                    )
                } else {
                    binding.tvWifiTip.text = getString(R.string.please_selet_wifi_tip)
                    binding.tvWifiTip.setTextColor(
                        ContextCompat.getColor(
                            applicationContext, R.color.textColorPrimary
                        )
                    )
                }
            } else {
                binding.tvWifiTip.text = getString(R.string.please_selet_wifi_tip)
                binding.tvWifiTip.setTextColor(
                    ContextCompat.getColor(
                        applicationContext, R.color.textColorPrimary
                    )
                )
            }
            // submitWifiConfig later reads the SSID back from this view rather than querying Wi-Fi
            // again.
            binding.tvWifiName.text = ssId
            binding.tvWifiName.setTextColor(
                ContextCompat.getColor(
                    applicationContext, R.color.textColorPrimary
                )
            )

            // Uses the same keys that submitWifiConfig writes. The password is restored and Next
            // enabled only when the saved SSID equals the current one; otherwise the field is
            // cleared and Next disabled.
            val ssid = UserInfoManager.getString(ServerConfig.ssidKey, ServerConfig.secretKey)
            val password = UserInfoManager.getString(ServerConfig.passwordKey, ServerConfig.secretKey)
            if (ssid != null && ssid == ssId) {
                binding.etPsd.setText(password)
                binding.etPsd.setSelection(password!!.length)
                binding.btnNext.isEnabled = true
            } else {
                binding.etPsd.setText("")
                binding.btnNext.isEnabled = false
            }

        } catch (e: Exception) {
            LogUtils.error("updateWifiInfo : %s", e.message)
        }
    }

    /**
     * Counts UTF-8 bytes, not characters, and rejects empty text. With limits 1 and 31, 31 ASCII
     * letters pass, while eleven Chinese characters take 33 bytes and fail.
     */
    fun isWifiLengthValid(minLength: Int, maxLength: Int, string: String): Boolean {
        return !TextUtils.isEmpty(string) && string.toByteArray(Charsets.UTF_8).size >= minLength && string.toByteArray(
            Charsets.UTF_8
        ).size <= maxLength
    }

    inner class ClickHandler {
        fun openWifiSettings() {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            startActivity(intent)
        }

        fun togglePasswordVisibility() {
            // The flag records the state just applied: one tap shows the text with the open-eye
            // icon, and the next tap hides it again.
            isPasswordVisible = if (!isPasswordVisible) {
                binding.ivShowPsd.setImageResource(R.mipmap.img_eye_psw_show)
                binding.etPsd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

                true
            } else {
                binding.ivShowPsd.setImageResource(R.mipmap.img_eye_psw_hide)
                binding.etPsd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                false
            }
            val text = binding.etPsd.text
            // Puts the cursor back at the end of the existing text after the input type changes.
            if (text != null && text.isNotEmpty()) {
                binding.etPsd.setSelection(text.length)
            }
        }

        fun submitWifiConfig() {
            val ssId: String = binding.tvWifiName.text.toString()
            val password: String = binding.etPsd.text.toString()
            // Saved and copied into scanDev before the length check, so updateWifiInfo can prefill
            // them the next time this SSID is current.
            UserInfoManager.saveString(ssId, ServerConfig.ssidKey, ServerConfig.secretKey)
            UserInfoManager.saveString(password, ServerConfig.passwordKey, ServerConfig.secretKey)

            scanDev?.ssid = ssId
            scanDev?.password = password

            // Both values must be 1 to 31 UTF-8 bytes long before the confirm dialog appears.
            if (isWifiLengthValid(1, 31, ssId) && isWifiLengthValid(1, 31, password)) {
                this@WifiConfigActivity.confirmWifiInfo()
            } else {
                ToastUtils.show(getString(R.string.config_device_not_support_wifi_length))
            }
        }

        fun onBackClick() {
            finish()
        }
    }

    /**
     * Starts false, so the first toggle reveals the password.
     */
    private var isPasswordVisible = false

    private fun confirmWifiInfo(){
         // Shows the ssid and password held in scanDev; the cancel callback does nothing, so only
         // confirm moves on.
         WarningTipDialog.newInstance()
             .setTitle(getString(R.string.please_confirm_wifi_info))
             .setContent(getString(R.string.please_confirm_wifi_ssid,scanDev?.ssid)+'\n'+ getString(
                 R.string.please_confirm_wifi_psw,scanDev?.password))
             .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                 override fun onCancel() {

                 }
                 override fun onConfirm() {
                     startConnectDevActivity()
                 }
             })
             .show(supportFragmentManager, "showConfigWifiDialog")

    }
}
