/*
 * Shows the privacy and security settings for the current robot: switches for map and record
 * uploads, links to the user agreement and privacy policy, an AI recognition entry, and withdrawal
 * of privacy authorization. Switch state is read from IotBase.currentDevProperties and refreshed
 * whenever eventViewModel reports new device properties, while user taps go through confirm
 * dialogs to vm.setPrivacyProperty. Withdrawing authorization runs a chain: vm.resetFactory, then
 * on a reset result of 0 either vm.deleteDevice or vm.userShareUnbindDevice, then
 * vm.deviceActionResult is handed to MainPageNavigator or DeleteErrorLogger. The layout's handler
 * is a PrivacyNavigator, whose link methods read the URL fields chosen in initView.
 */
package com.quadanex.settings.ui.security

import app.util.counter.Counter
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Switch
import androidx.appcompat.widget.Toolbar
import app.ui.initClose
import ext.hide
import ext.show
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LocaleHelper
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivityPrivacySecurityBinding
import com.quadanex.settings.ui.ai.AiRecognitionActivity
import com.quadanex.settings.vm.PrivacySecurityVM
import dialog.BottomInputDialog
import me.hgj.jetpackmvvm.ext.parseState
import com.hjq.toast.ToastUtils

@Route(path = "/settings/privacySecurity")
class PrivacySecurityActivity : BaseActivity<PrivacySecurityVM, ActivityPrivacySecurityBinding>() {

    //用户协议
    private var userAgreementUrl = ""

    //隐私政策
    private var privacyPolicyUrl = ""

    override fun layoutId(): Int = R.layout.activity_privacy_security

    /**
     * Binds the activity and a PrivacyNavigator as the layout handler, and sets up the toolbar
     * close button. It then syncs both switches and wires their listeners, and finally picks the
     * visible rows and legal URLs by IotBase.projectName and language.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setHandler(PrivacyNavigator())//设置接口-点击事件

        findViewById<Toolbar?>(R.id.toolbar)?.let {
            it.initClose(title.toString(), R.mipmap.ic_arrow_left) { onBackPressed() }
        }
        //地图/记录滑动开关
        refreshPrivacySwitches()
        //地图开关
        findViewById<Switch>(R.id.upload_maps_switch).apply {
            // The isPressed check lets only user taps open a dialog. refreshPrivacySwitches also
            // sets isChecked from code, which fires this listener, but those calls are ignored
            // here.
            setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    if (isChecked) {//打开
                        showOpenConfirmDialog(true)
                    } else {//关闭
                        showCloseConfirmDialog(true)
                    }
                }
            }
        }

        //记录开关
        findViewById<Switch>(R.id.upload_records_switch).apply {
            // Same pattern as the map switch but with isMap false, so both dialogs act on record
            // uploads.
            setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    if (isChecked) {//打开
                        showOpenConfirmDialog(false)
                    } else {//关闭
                        showCloseConfirmDialog(false)
                    }
                }
            }
        }
        //根据语言和项目，设置AI识别和隐私协议
        when (IotBase.projectName) {
            "330A" -> {
                // On 330A the map upload row is hidden, but its switch is still bound and
                // refreshed.
                findViewById<FrameLayout>(R.id.fl_upload_maps).hide()
                // For any language other than zh the 330G documents are used; for zh both URL
                // fields keep their initial values.
                if (LocaleHelper.getSupportedLanguage() != "zh") {
                    privacyPolicyUrl =
                        "https://legal.vendor.example/user-privacy/330G/330GPrivacyPolicy.html"
                    userAgreementUrl =
                        "https://legal.vendor.example/user-privacy/330G/SoftwareLicenseAndServiceAgreement.html"
                }
            }
            "350Ai" -> {
                // 350Ai shows the AI recognition row and uses its own documents for every
                // language.
                findViewById<FrameLayout>(R.id.fl_ai_recognition).show()
                userAgreementUrl =
                    "https://legal.vendor.example/RCV-home/CRT350_User_Agreement.html"
                privacyPolicyUrl =
                    "https://legal.vendor.example/RCV-home/CRT350privacy.html"
            }
            else -> {
                // Other projects use the same language rule as 330A but keep the map upload row
                // visible.
                if (LocaleHelper.getSupportedLanguage() != "zh") {
                    privacyPolicyUrl =
                        "https://legal.vendor.example/user-privacy/330G/330GPrivacyPolicy.html"
                    userAgreementUrl =
                        "https://legal.vendor.example/user-privacy/330G/SoftwareLicenseAndServiceAgreement.html"
                }
            }
        }

    }

    override fun createObserver() {
        // Three observers: device property changes resync the switches, a factory-reset result
        // triggers removal of the device, and the removal result is routed to navigation or error
        // logging.
        super.createObserver()
        //监听设备属性改变-实体类数据
        eventViewModel.devProperties.observe(this) {
            LogUtils.info("隐私安全 设备属性-->>->    %s", it)
            refreshPrivacySwitches()
        }

        //恢复出厂返回后再删除设备--删除设备接口
        vm.resetResultLiveData.observe(this) {
            // A null result is skipped, and any nonzero code does nothing, not even a toast.
            it?.let {
                if (it == 0) {//0：成功
                    LogUtils.info("恢复出厂设置  : $it")
                    // When the robot's owner equals the logged-in userId, the device is deleted
                    // outright; otherwise only the user's share is unbound. Both calls use the
                    // current robot's deviceId and roomId.
                    if (IotBase.currentRobotInfo.owner ==
                        UserInfoManager.getUserInfo()?.userId
                    ) {
                        vm.deleteDevice(
                            IotBase.currentRobotInfo.deviceId,
                            IotBase.currentRobotInfo.roomId
                        )
                    } else {
                        vm.userShareUnbindDevice(
                            IotBase.currentRobotInfo.deviceId,
                            IotBase.currentRobotInfo.roomId
                        )
                    }
                    // The success toast appears as soon as the removal request is made, before its
                    // result arrives.
                    ToastUtils.show(getString(R.string.settings_reset_factory_success))
                }
            }
        }
        //删除设备 结果回调
        vm.deviceActionResult.observe(this) {
            LogUtils.info("删除设备列表  : $it")
            // parseState passes a success value to MainPageNavigator, which navigates only on
            // true, and an AppException to DeleteErrorLogger.
            parseState(it, MainPageNavigator, DeleteErrorLogger)
        }
    }

    /**
     * 导航
     */
    inner class PrivacyNavigator {
        //AI识别
        fun openAiRecognition() {
            Counter.startActivity(this@PrivacySecurityActivity, AiRecognitionActivity::class.java)
        }

        //隐私政策
        fun openPrivacyPolicy() {
            // Sends the URL chosen in initView under the PrivacyUrl key, or the field's initial
            // value if no branch set it.
            ARouter.getInstance().build("/login/privacyPolicy")
                .withString("PrivacyUrl", privacyPolicyUrl)
                .navigation()
        }

        //用户协议
        fun openUserAgreement() {
            // Same as openPrivacyPolicy, but under the UserAgreement key.
            ARouter.getInstance().build("/login/userAgreement")
                .withString("UserAgreement", userAgreementUrl)
                .navigation()
        }

        //隐私授权
        fun withdrawAuthorization() {
            //撤回隐私授权弹窗
            showWithdrawDialog()
        }
    }

    /**
     * 刷新上传数据开关状态
     */
    private fun refreshPrivacySwitches() {
        // A value of 0 means uploads are on, matching setPrivacyProperty(isMap, 0) in the open
        // dialog. Any other value, or a null privacy object, shows the switch off. Example:
        // map_uploads 0 checks the map switch, and record_uploads 1 leaves the record switch
        // unchecked.
        findViewById<Switch>(R.id.upload_maps_switch).isChecked =
            IotBase.currentDevProperties.privacy?.map_uploads == 0
        findViewById<Switch>(R.id.upload_records_switch).isChecked =
            IotBase.currentDevProperties.privacy?.record_uploads == 0
    }

    /**
     * 确认关闭弹窗
     */
    private fun showCloseConfirmDialog(isMap: Boolean) {
        // Confirming sends 1 to turn the chosen upload off. Cancel resyncs both switches from the
        // stored device properties, which flips the tapped switch back on.
        BottomInputDialog(this).build()
            .setTitle(getString(R.string.note))
            .setMessage(
                if (isMap) getString(R.string.settings_commons_upload_maps_close)
                else getString(R.string.settings_commons_upload_records_close)
            )
            .setPositiveButton(getString(R.string.settings_commons_close)) {
                vm.setPrivacyProperty(isMap, 1)
            }
            .setNegativeButton(getString(R.string.cancel)) {
                //恢复开关状态
                refreshPrivacySwitches()
            }.show()
    }

    /**
     * 确认打开弹窗
     */
    private fun showOpenConfirmDialog(isMap: Boolean) {
        // Confirming sends 0 to turn the chosen upload on.
        BottomInputDialog(this).build()
            .setTitle(getString(R.string.note))
            .setMessage(
                if (isMap) getString(R.string.settings_commons_upload_maps_open)
                else getString(R.string.settings_commons_upload_records_open)
            )
            .setPositiveButton(getString(R.string.ok)) {
                vm.setPrivacyProperty(isMap, 0)
            }.show()
    }

    /**
     * 撤回隐私授权
     */
    private fun showWithdrawDialog() {
        // Only the robot's owner may start a factory reset; anyone else gets a no-permission toast
        // and nothing is sent. A finished reset continues in the resetResultLiveData observer.
        BottomInputDialog(this).build()
            .setTitle(getString(R.string.settings_commons_withdraw_authorization_agree))
            .setMessage(getString(R.string.settings_commons_withdraw_authorization_tip))
            .setPositiveButton(
                getString(R.string.ok), {
                    val isOwner =
                        IotBase.currentRobotInfo.owner == UserInfoManager.getUserInfo()?.userId
                    if (isOwner) {
                        vm.resetFactory()
                    } else {
                        ToastUtils.show(getString(R.string.settings_reset_factory_no_permission))
                    }
                }
            ).setNegativeButton(getString(R.string.cancel)) {
                //do nothing
            }.show()
    }
}
