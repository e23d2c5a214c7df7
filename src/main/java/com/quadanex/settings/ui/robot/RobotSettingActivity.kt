/*
 * Shows and edits a robot's settings: it reads the cached device state in
 * IotBase.currentDevProperties into the voice switch, the volume text and row visibility, and
 * sends changes through SettingsVM. refreshSettingState runs once in initView and again on every
 * devProperties emission, so the screen follows the device rather than local edits.
 * IotBase.projectName picks which rows appear and how manual control starts. Layout clicks reach
 * the activity through SettingsClickHandler, which initView binds.
 */
package com.quadanex.settings.ui.robot

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import app.ui.initClose
import app.util.counter.Counter

import ext.show

import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivityRobotSettingBinding
import com.quadanex.settings.vm.SettingsVM

import dialog.BottomInputDialog
import dialog.VolumeDialog

import kotlinx.coroutines.delay

import com.hjq.toast.ToastUtils

import me.hgj.jetpackmvvm.ext.launch

/**
 * 机器人设置页面
 */
class RobotSettingActivity : BaseActivity<SettingsVM, ActivityRobotSettingBinding>() {

    /**
     * Raw device volume, before the ×10 used for display. Each refresh overwrites it, and so does
     * the dialog's item listener; confirming the dialog sends whatever value it holds.
     */
    private var volume = 0

    /**
     * Inner so its handlers can call the activity's dialogs and vm; initView binds an instance to
     * the layout.
     */
    inner class SettingsClickHandler {
        fun openCarpetSettings() {
            Counter.startActivity(this@RobotSettingActivity, CarpetSettingActivity::class.java)
        }

        /**
         * The !! in the check throws if no device properties have arrived yet.
         */
        fun onLevelingClick() {
            //充电时该功能不能使用
            if (IotBase.currentDevProperties!!.charge_state != 1) {
                showLevelingCorrectionDialog()
            } else {
                ToastUtils.show(getString(R.string.settings_sweeper_leveling_correction_dialog_tip))
            }
        }

        fun onManualControlClick() {
            val projectName = IotBase.projectName
            // 330 variants open ManualControlActivity themselves when the robot is idle (work_mode
            // 0); other models only send work mode 5 and open no screen here.
            when (projectName) {
                "330A", "330G", "3i.330A", "3i.330G" -> {
                    if (IotBase.currentDevProperties!!.work_mode == 0) {
                        Counter.startActivity(this@RobotSettingActivity, ManualControlActivity::class.java)
                    } else {
                        this@RobotSettingActivity.showCutWorkWarning()
                    }
                }

                else -> {
                    if (IotBase.currentDevProperties!!.work_mode == 0) {
                        vm.setWorkMode(5)
                    } else {
                        this@RobotSettingActivity.showCutWorkWarning()
                    }
                }
            }

        }
        fun onVolumeClick() {
            showVolumeDialog()
        }
    }

    /**
     * 刷新设置界面状态
     */
    private fun refreshSettingState() {
        // 声音判断
        LogUtils.d("Robot 初始化 alarm ${IotBase.currentDevProperties?.alarm}")

        // Checked only when alarm is exactly 1; missing properties leave it unchecked.
        findViewById<Switch>(R.id.setting_voice_switch).isChecked =
            IotBase.currentDevProperties?.alarm == 1

        // 330A variants hide both the volume and leveling rows, and 330G variants hide only
        // volume; other models show volume only while sound is on.
        when (IotBase.projectName) {
            "330A", "3i.330A" -> {
                findViewById<FrameLayout>(R.id.fl_volume_layout).visibility =
                    View.GONE
                findViewById<FrameLayout>(R.id.fl_leveling_correction).visibility =
                    View.GONE
            }

            "330G", "3i.330G" -> {
                findViewById<FrameLayout>(R.id.fl_volume_layout).visibility =View.GONE
            }

            else -> {
                findViewById<FrameLayout>(R.id.fl_volume_layout).visibility =
                    if (findViewById<Switch>(R.id.setting_voice_switch).isChecked) View.VISIBLE else View.GONE
            }
        }

        // 获取当前音量
        this.volume = IotBase.currentDevProperties?.volume ?: 0
        // 界面显示为百分比
        val VALUME = (IotBase.currentDevProperties?.volume ?: 0) * 10
        LogUtils.d("当前音量值  %s",VALUME)

        // Shows volume × 10 as a percentage, e.g. volume 7 reads "70%" and missing properties read
        // "0%".
        findViewById<TextView>(R.id.tv_setting_volume).text = "${VALUME}${"%"}"

        // Unlike the null-tolerant reads above, this !! needs properties present. Because it runs
        // on every refresh, each emission while work_mode is 2 starts ManualControlActivity.
        when (IotBase.currentDevProperties!!.work_mode) {
            2 -> {
                Counter.startActivity(this, ManualControlActivity::class.java)
            }
        }
    }

    /**
     * 重启设备提示
     */
    private fun showRestartDialog() {
        // Opened when calibrationLiveData emits; the positive action is an empty lambda.
        BottomInputDialog(this).build().setTitle(getString(R.string.note))
            .setMessage(getString(R.string.setting_restart_device))
            .setPositiveButton(getString(R.string.ok)) { }
            .show()
    }

    /**
     * 音量设置
     */
    private fun showVolumeDialog() {

        // Starts from the device volume on the same ×10 scale as the label, not from the local
        // field.
        val builder = VolumeDialog(
            this,
            (IotBase.currentDevProperties!!.volume ?: 0) * 10
        )
        builder.show()
        // chargeState is ignored; each selection overwrites the field before any confirm.
        builder.setItemListener { selectVolume ,chargeState->
            volume = selectVolume
        }
        builder.setCancelListener {
            builder.dismiss()
        }
        // Cancel leaves a changed field in place until the next refresh resets it.
        builder.setConfirmListener {
            builder.dismiss()
            vm.setPropertyVolume(volume)
        }
    }

    fun showLevelingCorrectionDialog() {
        BottomInputDialog(this).build().setTitle(getString(R.string.settings_sweeper_leveling_correction))
            .setMessage(getString(R.string.settings_sweeper_leveling_correction_dialog_tip))
            .setPositiveButton(getString(R.string.ok)) {
                // The result comes back through calibrationLiveData, which createObserver turns
                // into the restart prompt.
                vm.setCalibration()
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }


    /**
     * 停止当前工作提示
     */
    fun showCutWorkWarning() {
        WarningTipDialog.newInstance().setContent(getString(R.string.settings_control_will_cut_work))
            .setOnButtonClickListener(object :
                WarningTipDialog.ButtonClickListener {
                override fun onConfirm() {
                    // 330 variants send mode 5 and open the control screen at once. Other models
                    // send 0, wait one second in the view model's coroutine, then send 5 and open
                    // nothing; the empty second lambda does nothing on failure.
                    when (IotBase.projectName) {
                        "330A", "330G",  "3i.330A",  "3i.330G" -> {
                            vm.setWorkMode(5)
                            Counter.startActivity(this@RobotSettingActivity, ManualControlActivity::class.java)
                        }

                        else -> {
                            vm.launch({
                                vm.setWorkMode(0)
                                delay(1000L)
                                vm.setWorkMode(5)
                            }, {})
                        }
                    }
                }

                override fun onCancel() {}
            }).show(supportFragmentManager, "exitLoginTipDialog")
    }

    /**
     * Wires device state to the refresh, calibration to the restart prompt, and logs MQTT replies.
     */
    override fun createObserver() {
        super.createObserver()
        // 设置界面刷新
        eventViewModel.devProperties.observe(this) {
            // 刷新设置界面状态
            refreshSettingState()
        }
        // 显示需要重启
        vm.calibrationLiveData.observe(this) {
            showRestartDialog()
        }

        // The when holds only an empty else, so replies are only logged.
        eventViewModel.mqttResp.observe(this) {
            LogUtils.d("设置界面收到回复 --->>>  topic=${it.topic}")
            when (it.topic) {
                else -> {
                }
            }
        }
    }


    /**
     * The handler must be bound before layout clicks can reach it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setHandler(SettingsClickHandler())

        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.initClose(title.toString(), R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }
        // 只在用户点击时下发声音开关
        findViewById<Switch>(R.id.setting_voice_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed){
                // refreshSettingState sets isChecked in code, which also fires this listener. The
                // isPressed test keeps those device-driven updates from being sent back as alarm
                // commands.
                vm.setPropertyAlarm(if (findViewById<Switch>(R.id.setting_voice_switch).isChecked) 1 else 0)
                when (IotBase.projectName) {
                    "330A", "330G", "3i.330A", "3i.330G" -> {
                        findViewById<FrameLayout>(R.id.fl_volume_layout).setVisibility(
                            View.GONE)
                    }
                    else -> {
                        findViewById<FrameLayout>(R.id.fl_volume_layout).setVisibility(
                            if (findViewById<Switch>(R.id.setting_voice_switch).isChecked  ) View.VISIBLE else View.GONE)
                    }
                }
            }
        }

        // Fills the screen from the cached properties before any devProperties emission arrives.
        refreshSettingState()

        // Runs after the refresh, so hiding the voice row for 330 variants is not undone by it.
        // Only 350Ai reveals the carpet row, through the show extension.
        when (IotBase.projectName) {
            "330A", "330G",  "3i.330A",  "3i.330G" -> {
                findViewById<FrameLayout>(R.id.fl_voice_layout).visibility =
                    View.GONE
            }
            "350Ai" -> {
                findViewById<FrameLayout>(R.id.fl_carpet_mode).show()
            }
            else -> {
            }
        }
    }

    /**
     * Supplies the layout that the binding and findViewById lookups rely on.
     */
    override fun layoutId(): Int {
        return R.layout.activity_robot_setting
    }

}
