/*
 * Shows the firmware upgrade screen for the current robot and follows the upgrade until it
 * finishes. The target firmware comes from the "FirmwareOtaInfo" intent extra, or from a query
 * made through the view model. The view model publishes that query's result to
 * firmwareOtaLiveData. Its versionCode is compared with the device's firmware_code to choose
 * between the new-version view and the already-latest view. After the user confirms, MQTT messages
 * are parsed into OtaProgress, and handleUpgradeState redraws the screen for each state. Device
 * property updates then call checkUpgradeFinished, which shows success once the device reports the
 * target version. firmwareInfo, otaProgress and mUpgradeFinished are the state these paths share.
 */
package com.quadanex.settings.ui.upgrade

import android.os.Bundle
import android.text.TextUtils
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import ext.hide
import ext.show

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.bean.FirmwareOtaReq
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.control.bean.OtaProgress
import com.quadanex.control.bean.OtaVersion
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivityRobotUpgradeBinding
import com.quadanex.settings.vm.UpgradeVM

import com.hjq.toast.ToastUtils

import app.ui.initClose

import me.hgj.jetpackmvvm.ext.parseState

/**
 * ARouter registers this activity under this path so other modules can open it by route instead of
 * by class.
 */
@Route(path = "/settings/upgrade")
class RobotUpgradeActivity : BaseActivity<UpgradeVM, ActivityRobotUpgradeBinding>() {

    /**
     * Target firmware, taken from the intent or a successful query. It is set back to null once
     * success is shown, so later property updates cannot show success again.
     */
    private var firmwareInfo: FirmwareOtaInfo? = null

    /**
     * Last progress parsed from an MQTT message. It is kept so that a firmware query finishing
     * later can apply the same state again.
     */
    private var otaProgress: OtaProgress? = null

    /**
     * Set to true by the downloading, downloaded, installing/installed and wait_install states,
     * and set to false by failed or once success is shown. checkUpgradeFinished shows success only
     * while it is true.
     */
    private var mUpgradeFinished = false

    /**
     * With newVersion 12 and firmware_code "10", the new-version panel is shown. A null info gives
     * 0, which is not greater than the current code, so the already-latest view is shown.
     */
    private fun showFirmwareInfo(firmwareOtaInfo: FirmwareOtaInfo?) {
        val newVersion = firmwareOtaInfo?.versionCode ?: 0
        // A missing firmware_code counts as "0".
        val currentVersion = Integer.parseInt(IotBase.currentDevProperties.firmware_code ?: "0")
        findViewById<TextView>(R.id.tv_firmware_version).text = getString(
            R.string.settings_commons_device_upgrade_current,
            " ${IotBase.currentDevProperties.firmware}"
        )
        // The check is strictly greater, so equal codes also lead to the already-latest view.
        if (newVersion > currentVersion) {
            findViewById<TextView>(R.id.tv_new_version).text = getString(
                R.string.settings_more_firmware_new_version
            ) + " " + firmwareOtaInfo?.versionName

            // Read from the info but not placed in any view here.
            val upgradeMsg = firmwareOtaInfo?.publishDesc

            findViewById<FrameLayout>(R.id.fl_has_new_version).show()
            findViewById<ImageView>(R.id.iv_upgrade_current).hide()
            findViewById<ImageView>(R.id.iv_upgrade_state).show()
            findViewById<TextView>(R.id.tv_upgrade_result).hide()
            findViewById<ImageView>(R.id.iv_upgrade_state).setImageResource(R.mipmap.ic_upgrade_new)
        } else {
            showLatestVersion()
        }
    }

    /**
     * The confirm button sends the OTA command only when the robot is charging and its adjusted
     * battery value is above 30. Every other case ends in a toast.
     */
    private fun showUpgradeConfirmDialog() {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.setting_upgrade_tip))
            .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                override fun onConfirm() {
                    // The return inside this inline run block returns from onConfirm itself, so
                    // the toast below is skipped once the command is sent.
                    run {
                        val quantity = IotBase.currentDevProperties.quantity ?: 0
                        var currentQuantity = quantity
                        // Values above 100 are reduced by 100 before the check. For example, 135
                        // becomes 35 and passes while charging, 130 becomes 30 and fails the > 30
                        // test, and 80 stays 80.
                        if (quantity > 100) {
                            currentQuantity = quantity - 100
                        }
                        val mChargeState = IotBase.currentDevProperties.charge_state
                        // charge_state must equal exactly 1. A null or any other value falls
                        // through to the toast.
                        if (mChargeState != null && mChargeState == 1) {
                            if (currentQuantity > 30) {
                                vm.notifyDevOTA(firmwareInfo!!)
                                return
                            }
                        }
                    }

                    // Reached whenever the charging or battery condition is not met.
                    ToastUtils.show(getString(R.string.settings_commons_device_upgrade_tip))
                }

                override fun onCancel() {

                }
            })
            .show(supportFragmentManager, "showUpgradeDeviceTipDialog")
    }

    /**
     * Overwrites otaProgress with the parsed message and, when parsing gives an object, redraws
     * the screen from its state.
     */
    private fun parseOtaProgress(json: String?, direction: Int) {
        otaProgress = Gson().fromJson<OtaProgress>(json, OtaProgress::class.java)
        if (otaProgress != null) {
            handleUpgradeState(otaProgress!!.state)
        }
    }

    /**
     * Turns the device's OTA state string into a screen layout. A null or unlisted state leaves
     * the screen unchanged.
     */
    private fun handleUpgradeState(state: String?) {
        when (state) {
            "failed" -> {
                findViewById<FrameLayout>(R.id.fl_has_new_version).hide()
                findViewById<Button>(R.id.btn_start_upgrade)
                    .text = getString(R.string.settings_commons_device_upgrade_now)
                findViewById<ImageView>(R.id.iv_upgrade_current).hide()
                findViewById<ImageView>(R.id.iv_upgrade_state).show()
                findViewById<LinearLayout>(R.id.ll_upgrade_progress).hide()
                findViewById<ImageView>(R.id.iv_upgrade_state).setImageResource(R.mipmap.ic_upgrade_failed)
                findViewById<TextView>(R.id.tv_upgrade_result).show()
                findViewById<TextView>(R.id.tv_upgrade_result).text =
                    getString(R.string.setting_upgrade_failed)
                findViewById<TextView>(R.id.tv_upgrade_result)
                    .setTextColor(resources?.getColor(R.color.color_F2A918) ?: 0)
                // Clearing the flag keeps a later matching version report from being shown as a
                // success.
                mUpgradeFinished = false
            }
            "downloading" -> {
                findViewById<ImageView>(R.id.iv_upgrade_state).hide()
                findViewById<ImageView>(R.id.iv_upgrade_current).hide()
                findViewById<LinearLayout>(R.id.ll_upgrade_progress).show()
                // Progress arrives as a numeric string and is cut down to an integer, so "45.7"
                // shows as 45. A null or empty value shows as 0.
                val progress = if (TextUtils.isEmpty(otaProgress?.progress)) 0
                    else otaProgress!!.progress!!.toDouble().toInt()
                // Marks an upgrade as running, so a property update that reports the target
                // version shows success.
                mUpgradeFinished = true
                findViewById<TextView>(R.id.tv_upgrade_progress).text = progress.toString()
                if (firmwareInfo != null) findViewById<TextView>(R.id.tv_new_version).text =
                    getString(
                        R.string.settings_commons_device_upgrading,
                        " ${firmwareInfo?.versionName}"
                    )
                // The button is disabled and relabelled while the download runs. The "idle" path
                // and showLatestVersion can enable it again.
                findViewById<Button>(R.id.btn_start_upgrade).isEnabled = false
                findViewById<Button>(R.id.btn_start_upgrade).text =
                    getString(R.string.settings_commons_device_upgrading_not_exit)
            }
            "downloaded" -> {
                findViewById<ImageView>(R.id.iv_upgrade_state).hide()
                findViewById<ImageView>(R.id.iv_upgrade_current).hide()
                findViewById<LinearLayout>(R.id.ll_upgrade_progress).show()
                // Asks the view model to start loopGetProperty330 once the download is reported
                // complete.
                vm.loopGetProperty330()

                // Shows 100 whatever progress value the message held.
                findViewById<TextView>(R.id.tv_upgrade_progress).text = 100.toString()
                if (firmwareInfo != null) findViewById<TextView>(R.id.tv_new_version).text =
                    getString(
                        R.string.settings_commons_device_upgrading,
                        " ${firmwareInfo?.versionName}"
                    )
                findViewById<Button>(R.id.btn_start_upgrade).isEnabled = false
                findViewById<Button>(R.id.btn_start_upgrade).text =
                    getString(R.string.settings_commons_device_upgrading_not_exit)
                mUpgradeFinished = true
            }
            "installed", "installing" -> {
                findViewById<FrameLayout>(R.id.fl_has_new_version).hide()
                findViewById<ImageView>(R.id.iv_upgrade_current).hide()
                findViewById<ImageView>(R.id.iv_upgrade_state).show()
                findViewById<LinearLayout>(R.id.ll_upgrade_progress).hide()
                // The rotation starts only when the result text is not already the installing
                // text. Repeated installing or installed messages therefore do not restart the
                // animation.
                if (!TextUtils.equals(findViewById<TextView>(R.id.tv_upgrade_result).text, getString(R.string.settings_more_firmware_installing))) {
                    val rotateAnim = AnimationUtils.loadAnimation(this, R.anim.loading_anim)
                    findViewById<ImageView>(R.id.iv_upgrade_state).setImageResource(R.mipmap.ic_upgrade_installing)
                    findViewById<ImageView>(R.id.iv_upgrade_state).startAnimation(rotateAnim)
                }
                findViewById<TextView>(R.id.tv_upgrade_result).show()
                findViewById<TextView>(R.id.tv_upgrade_result).text =
                    getString(R.string.settings_more_firmware_installing)
                findViewById<TextView>(R.id.tv_upgrade_result)
                    .setTextColor(resources?.getColor(R.color.colorAccent) ?: 0)
                mUpgradeFinished = true
            }
            "wait_install" -> {
                findViewById<FrameLayout>(R.id.fl_has_new_version).hide()
                findViewById<Button>(R.id.btn_start_upgrade)
                    .text = getString(R.string.settings_commons_device_upgrade_now)
                findViewById<ImageView>(R.id.iv_upgrade_current).hide()

                // The progress is worked out the same way as for downloading, but its view and
                // container are hidden just below.
                val progress = if (otaProgress?.progress?.isNotEmpty() == true)
                    otaProgress!!.progress!!.toDouble().toInt()
                else 0

                findViewById<TextView>(R.id.tv_upgrade_progress).text = progress.toString()
                findViewById<TextView>(R.id.tv_upgrade_progress).hide()
                findViewById<LinearLayout>(R.id.ll_upgrade_progress).hide()
                findViewById<TextView>(R.id.tv_upgrade_result).show()
                findViewById<TextView>(R.id.tv_upgrade_result)
                    .setTextColor(resources?.getColor(R.color.colorAccent) ?: 0)
                findViewById<TextView>(R.id.tv_upgrade_result).text =
                    getString(R.string.settings_more_firmware_wait_install)
                mUpgradeFinished = true
            }
            "idle" -> {
                // Draws the version comparison again, but only when the target firmware is known.
                if (firmwareInfo != null) showFirmwareInfo(firmwareInfo)
            }
            else -> {}
        }
    }

    /**
     * Shows success when the device's firmware_code equals the target versionCode and an upgrade
     * was in progress. For example, with versionCode 12, firmware_code "12" and the flag set, the
     * success view is shown, the flag is cleared and firmwareInfo is set to null, so the next
     * update does nothing.
     */
    private fun checkUpgradeFinished() {
        LogUtils.i("查询固件信息 versionCode： ${firmwareInfo?.versionCode} ,firmware_code: ${IotBase.currentDevProperties.firmware_code}")
        firmwareInfo?.let { firmwareOtaInfo ->
            val versionCode = firmwareOtaInfo.versionCode ?: 0
            val ver = Integer.parseInt(IotBase.currentDevProperties.firmware_code ?: "0")
            if (versionCode == ver) {
                if (mUpgradeFinished) {
                    mUpgradeFinished = false

                    findViewById<FrameLayout>(R.id.fl_has_new_version).hide()
                    findViewById<Button>(R.id.btn_start_upgrade).text =
                        getString(R.string.settings_commons_device_upgrade_now)
                    findViewById<Button>(R.id.btn_start_upgrade).isEnabled = true
                    findViewById<ImageView>(R.id.iv_upgrade_current).hide()
                    findViewById<ImageView>(R.id.iv_upgrade_state).show()
                    findViewById<ImageView>(R.id.iv_upgrade_state).setImageResource(R.mipmap.ic_upgrade_success)
                    findViewById<TextView>(R.id.tv_upgrade_result).show()
                    findViewById<LinearLayout>(R.id.ll_upgrade_progress).hide()
                    findViewById<TextView>(R.id.tv_upgrade_result).text =
                        getString(R.string.settings_commons_device_upgrade_success)
                    findViewById<TextView>(R.id.tv_upgrade_result)
                        .setTextColor(resources?.getColor(R.color.colorAccent) ?: 0)
                    findViewById<TextView>(R.id.tv_new_version).text =
                        getString(R.string.settings_more_firmware_already_new_version)
                    findViewById<TextView>(R.id.tv_firmware_version).text = getString(
                        R.string.settings_commons_device_upgrade_current,
                        " ${IotBase.currentDevProperties.firmware}"
                    )
                    firmwareInfo = null //升级成功后，重置firmwareInfo
                }
            }
        }
    }

    /**
     * Resets the screen to the already-latest view. The start button is hidden, but it is also
     * enabled again and given its default text so it is ready if shown later.
     */
    private fun showLatestVersion() {
        LogUtils.d("showVersionInfo ..... ")
        findViewById<TextView>(R.id.tv_new_version).text =
            getString(R.string.settings_more_firmware_already_new_version)
        findViewById<TextView>(R.id.tv_firmware_version).text = getString(
            R.string.settings_commons_device_upgrade_current,
            " ${IotBase.currentDevProperties.firmware}"
        )
        findViewById<LinearLayout>(R.id.ll_upgrade_progress).hide()
        findViewById<TextView>(R.id.tv_upgrade_result).hide()
        findViewById<ImageView>(R.id.iv_upgrade_state).hide()
        findViewById<FrameLayout>(R.id.fl_has_new_version).hide()
        findViewById<ImageView>(R.id.iv_upgrade_current).show()
        findViewById<Button>(R.id.btn_start_upgrade).hide()
        findViewById<Button>(R.id.btn_start_upgrade).isEnabled = true
        findViewById<Button>(R.id.btn_start_upgrade).text =
            getString(R.string.settings_commons_device_upgrade_now)
        findViewById<ImageView>(R.id.iv_upgrade_state).hide()
    }

    /**
     * Binds the activity and button handler to the layout, sets up the toolbar and the
     * auto-upgrade switch, and then either uses the firmware passed in or requests it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setPresenter(UpgradeButtonHandler())
        findViewById<Toolbar?>(R.id.toolbar)?.let {
            it.initClose(title.toString(), R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }
        findViewById<Switch>(R.id.auto_upgrade_switch).isChecked =
            IotBase.currentDevProperties?.privacy?.auto_upgrade == 1
        // The isPressed check means only a user tap sends setAutoUpgrade. Changing isChecked in
        // code, as on the line above, sends nothing.
        findViewById<Switch>(R.id.auto_upgrade_switch)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    vm.setAutoUpgrade(if (buttonView.isChecked) 1 else 0)
                }
            }

        // Falls back to the robot info's versionname when the device reports no firmware string.
        findViewById<TextView>(R.id.tv_firmware_version).text = getString(
            R.string.settings_commons_device_upgrade_current, IotBase.currentDevProperties.firmware
                ?: IotBase.currentRobotInfo.versionname
        )

        // When no firmware is passed in, the query below is sent and createObserver's
        // firmwareOtaLiveData observer handles the answer.
        firmwareInfo = intent.getParcelableExtra("FirmwareOtaInfo")
        LogUtils.d("升级界面 初始化: $firmwareInfo")
        if (firmwareInfo == null) {
            val userInfo = UserInfoManager.getUserInfo()
            // The stored username is decrypted, and when it starts with "86-" that text is removed
            // before it is sent as the mobile value.
            var mobile = ByteCipher.decrypt(userInfo?.username)
            if (mobile.isNotEmpty() && mobile.startsWith("86-")) {
                mobile = mobile.replace("86-", "")
            }
            // The request carries the current firmware code (defaulting to "0"), the fixed type
            // "host_fw", the product id, the mode type and the mobile value.
            vm.getFirmwareOtaInfo(
                FirmwareOtaReq(
                    IotBase.currentDevProperties.firmware_code ?: "0",
                    "host_fw",
                    IotBase.currentRobotInfo?.productId,
                    IotBase.currentRobotInfo.modeType,
                    mobile
                )
            )
        } else {
            showFirmwareInfo(firmwareInfo)
        }
    }

    /**
     * Passed to the data binding as its presenter. Its click handler opens the confirm dialog.
     */
    inner class UpgradeButtonHandler() {
        fun onUpgradeClick() {
            showUpgradeConfirmDialog()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Registers observers for the firmware query result, device property updates and the two MQTT
     * streams that carry OTA progress.
     */
    override fun createObserver() {
        super.createObserver()
        vm.firmwareOtaLiveData.observe(this) { firmwareOtaInfo ->
            LogUtils.d("有升级包 $firmwareOtaInfo")
            // parseState sends a successful result to onSuccess and a failure to onError.
            parseState(
                firmwareOtaInfo,
                onSuccess = { data ->
                    vm.loadingChange.dismissDialog.postValue(true)
                    firmwareInfo = data
                    LogUtils.d("有升级包 ${firmwareInfo?.versionCode}  ${IotBase.currentDevProperties.firmware_code}")
                    LogUtils.d("有升级包 $data")
                    if ((firmwareInfo?.versionCode ?: 0) > Integer.parseInt(
                            IotBase.currentDevProperties.firmware_code ?: "0"
                        )
                    ) {
                        // When the device reports firmware code 0, the new-version panel stays
                        // hidden even if the server's version is higher.
                        if (Integer.parseInt(IotBase.currentDevProperties.firmware_code ?: "0") != 0) {
                            LogUtils.d("有升级包 +++ ")
                            findViewById<FrameLayout>(R.id.fl_has_new_version).show()
                            findViewById<ImageView>(R.id.iv_upgrade_current).hide()
                            findViewById<ImageView>(R.id.iv_upgrade_state).show()
                            findViewById<ImageView>(R.id.iv_upgrade_state)
                                .setImageResource(R.mipmap.ic_upgrade_new)
                            findViewById<TextView>(R.id.tv_new_version).text = getString(
                                R.string.settings_commons_device_upgrade_new,
                                firmwareInfo?.versionName
                            )
                        } else {
                            findViewById<FrameLayout>(R.id.fl_has_new_version).hide()
                        }
                    } else {
                        findViewById<FrameLayout>(R.id.fl_has_new_version).hide()
                    }

                    if (otaProgress != null) {
                        // Applies any progress message already received, so the current upgrade
                        // state replaces the plain new-version view.
                        handleUpgradeState(otaProgress?.state)
                    }
                },
                onError = { e ->
                    if (e.errCode == 836) {
                        // Only error code 836 switches to the already-latest view. Other errors
                        // are only logged.
                        showLatestVersion()
                    }
                    LogUtils.d("查询升级接口 " + e.errCode + "， " + e.errorMsg + "， " + e.errorLog)
                }
            )
        }

        // Each property update checks for completion. A view model progress of 80 or more also
        // resets to the already-latest view.
        eventViewModel.devProperties.observe(this) {
            LogUtils.d("升级界面收到 设备属性-->>->    %s", it)
            checkUpgradeFinished()
            if (vm.progress >= 80) {
                showLatestVersion()
            }
        }

        eventViewModel.mqttDevProUpload.observe(this) {
            LogUtils.d("升级界面收到 devStateEvent 推送  $it")
            // The upgrade/post topic pushes progress in its params field.
            if (it.topic == MqttTopicUtil.getInstance()?.getDevOtaInfo("upgrade/post")) {
                dismissLoading()
                LogUtils.d("收到推送  $it")
                parseOtaProgress(it.params.toString(), 0)
            }
        }

        eventViewModel.mqttResp.observe(this) {
            // The get_reply topic carries progress in its data field. The version/post branch
            // below shows the success view directly.
            if (it.topic == MqttTopicUtil.getInstance()?.getDevOtaInfo("upgrade/get_reply")) {
                dismissLoading()
                parseOtaProgress(it.data.toString(), 0)
            } else if (it.topic == MqttTopicUtil.getInstance()?.getDevOtaInfo("version/post")) {
                val otaVersion = Gson().fromJson(it.data.toString(), OtaVersion::class.java)
                findViewById<FrameLayout>(R.id.fl_has_new_version).hide()
                findViewById<Button>(R.id.btn_start_upgrade).text = getString(R.string.settings_commons_device_upgrade_now)
                findViewById<ImageView>(R.id.iv_upgrade_state).show()
                findViewById<ImageView>(R.id.iv_upgrade_state).setImageResource(R.mipmap.ic_upgrade_success)
                findViewById<TextView>(R.id.tv_upgrade_result).show()
                findViewById<TextView>(R.id.tv_upgrade_result).text = getString(R.string.settings_commons_device_upgrade_success)
                findViewById<TextView>(R.id.tv_upgrade_result).setTextColor(resources?.getColor(R.color.colorAccent) ?: 0)
            }
        }
    }

    /**
     * Supplies the layout that the base class inflates for this screen.
     */
    override fun layoutId(): Int = R.layout.activity_robot_upgrade
}
