/*
 * Shows the robot's serial number, MAC address and time zone, and lets the user send the phone's
 * current time zone to the device. Confirming the dialog calls the view model to set the property.
 * When an MQTT reply arrives on the set-property reply topic, the activity shows a toast and
 * requests properties again. The refreshed properties come back through the devProperties
 * observer, which redraws the info.
 */
package com.quadanex.settings.ui.more

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivityMoreSettingBinding
import com.quadanex.settings.vm.SettingsVM
import java.util.TimeZone
import com.quadanex.common.utils.LogUtils as Logger
import com.hjq.toast.ToastUtils
import app.ui.initClose

class MoreSettingActivity : BaseActivity<SettingsVM, ActivityMoreSettingBinding>() {

    private fun onDevPropertiesUpdated(view: MoreSettingActivity, it: DevProperties) {
        view.showDeviceInfo()
    }

    private fun onMqttResponse(view: MoreSettingActivity, it: MqttResp) {
        LogUtils.log("设置界面收到回复 --->>>  topic=" + it.topic)
        // 设置设备属性回复
        if (it.topic == MqttTopicUtil.getInstance()?.setDevPropertyReplyTopic()) {
            ToastUtils.show(view.getString(R.string.set_success))
            // Re-reads the properties so the time zone shown matches the device; the new values
            // arrive through the devProperties observer, which calls showDeviceInfo.
            view.vm.getProperty()
        }
    }

    // 格式化时区偏移量
    private fun formatTimeZone(timeZone: Int): String {
        Logger.debug("getTimeZone  $timeZone ,${IotBase.currentDevProperties.time_zone}")
        // 计算相对于UTC的时区
        val timeZoneOffsetMinutes = Math.abs(timeZone / 60) // 将秒转换为分钟
        val hours = timeZoneOffsetMinutes / 60
        val minutes = timeZoneOffsetMinutes % 60
        // 格式化时区显示
        val formattedHours = String.format("%02d", hours)
        val formattedMinutes = String.format("%02d", minutes)
        return if (timeZone > 0) {
            "GMT+$formattedHours:$formattedMinutes"
        } else if (timeZone < 0) {
            "GMT-$formattedHours:$formattedMinutes"
        } else {
            "GMT"
        }
    }

    private fun showDeviceInfo() {
        findViewById<TextView>(R.id.tv_robot_id).text = IotBase.currentRobotInfo.deviceSn
        findViewById<TextView>(R.id.tv_robot_mac).text = IotBase.currentRobotInfo.deviceMac
        // 格式化时区
        val timeZone = formatTimeZone(IotBase.currentDevProperties.time_zone)
        findViewById<TextView>(R.id.tv_time_zone).text = timeZone
    }

    private fun showTimeZoneDialog() {
        val time_zone = TimeZone.getDefault()
        //获取当前时区偏移量
        val timeZone = time_zone.getOffset(System.currentTimeMillis()) / 1000
        val timeZoneStr = formatTimeZone(timeZone)
        // 显示弹窗提示
        val dialog = WarningTipDialog.newInstance().setContent(getString(R.string.settings_commons_more_set_time_zone_tip, timeZoneStr))
        dialog.setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
            override fun onConfirm() {
                // Sends the offset captured when the dialog was built, not one recomputed at
                // confirm time.
                vm.setPropertyTimeZone(timeZone)
            }

            override fun onCancel() {
            }
        })
        dialog.show(supportFragmentManager, "setTimeZoneTipDialog")
    }

    override fun createObserver() {
        super.createObserver()
        val view = this
        // Both observers are tied to this activity's lifecycle.
        eventViewModel.devProperties.observe(this) { it ->
            onDevPropertiesUpdated(view, it)
        }
        eventViewModel.mqttResp.observe(this) { it ->
            onMqttResponse(view, it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        // Click handlers in the layout call methods on this proxy.
        binding.setProxy(MoreSettingActions())
        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.initClose(title.toString(), R.mipmap.ic_arrow_left) { onBackPressed() }
        }
        // Fills the views from the cached IotBase values right away, before any update arrives.
        showDeviceInfo()
    }

    override fun layoutId(): Int {
        return R.layout.activity_more_setting
    }

    // 布局中绑定的点击事件
    inner class MoreSettingActions {

        fun openPrivacyPolicy() {
            ARouter.getInstance().build("/login/privacyPolicy")
                .navigation()
        }

        fun onTimeZoneClick() {
            showTimeZoneDialog()
        }
    }
}
