/*
 * Shows an AI recognition switch whose checked state is read from IotBase.currentDevProperties
 * instead of being kept in the activity, and sends changes through the view model's
 * setPrivacyProperty. Turning the switch on sends 1 at once. Turning it off first asks for
 * confirmation: confirming sends 0, and cancelling calls refreshSwitch. Each devProperties update
 * observed on eventViewModel calls refreshSwitch again, so the switch follows what the device
 * reports. The inner navigator is handed to the binding and opens the introduction screen.
 */
package com.quadanex.settings.ui.ai

import android.os.Bundle
import android.widget.Switch
import androidx.appcompat.widget.Toolbar
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivityAiRecognitionBinding
import com.quadanex.settings.vm.PrivacySecurityVM
import app.util.counter.Counter
import dialog.BottomInputDialog
import app.ui.initClose

class AiRecognitionActivity : BaseActivity<PrivacySecurityVM, ActivityAiRecognitionBinding>() {
    override fun layoutId(): Int = R.layout.activity_ai_recognition

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setHandler(IntroduceNavigator())
        // 初始化Toolbar
        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.initClose(title.toString(), R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }
        // 初始化开关状态
        refreshSwitch()
        // 处理开关切换
        findViewById<Switch>(R.id.ai_recognition_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                // The isPressed check above lets only user taps reach here, so isChecked changes
                // made by refreshSwitch are not sent back to the device.
                if (isChecked) {
                    vm.setPrivacyProperty(1)
                } else {
                    // The switch already shows off at this point. Cancelling sends nothing and
                    // calls refreshSwitch to show the device state again.
                    showCloseDialog()
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // 设备属性更新感知
        eventViewModel.devProperties.observe(this) { devProperties ->
            onDevPropertiesChanged(devProperties)
        }
    }

    /**
     * 设备属性变化处理
     */
    private fun onDevPropertiesChanged(devProperties: DevProperties?) {
        LogUtils.log("隐私安全 设备属性-->>->    %s", devProperties)
        // 更新开关状态
        refreshSwitch()
    }

    /**
     * 刷新开关状态
     */
    private fun refreshSwitch() {
        val engiSwitch = findViewById<Switch>(R.id.ai_recognition_switch)
        val privacy = IotBase.currentDevProperties.privacy
        // A null privacy, or any ai_recognize other than 1, shows off. For example, ai_recognize 0
        // or 2 both leave the switch unchecked.
        engiSwitch.isChecked = (privacy != null && privacy.ai_recognize == 1)
    }

    /**
     * 弹窗确认关闭 AI 识别
     */
    private fun showCloseDialog() {
        // Confirming sends 0 and leaves the switch off. It is set again only when the next
        // devProperties update calls refreshSwitch.
        BottomInputDialog(this).build()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.settings_ai_recognition_close_tip))
            .setPositiveButton(getString(R.string.settings_commons_close)) { view ->
                vm.setPrivacyProperty(0)
            }
            .setNegativeButton(getString(R.string.cancel)) {
                // 恢复开关状态
                refreshSwitch()
            }
            .show()
    }

    // inner class 可以持有 Activity 引用，从而获取 Context
    inner class IntroduceNavigator {
        /**
         * Reachable through the binding, since initView passes an instance to setHandler.
         */
        fun openIntroduce() {
            Counter.startActivity(this@AiRecognitionActivity, AiRecognitionIntroduceActivity::class.java)
        }
    }
}
