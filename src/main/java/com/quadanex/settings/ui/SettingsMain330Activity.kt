/*
 * Shows the settings screen for the current robot and turns taps on it into SettingsVM requests or
 * screen launches. Robot state is read from the shared IotBase fields: refreshSettingsView copies
 * them into the name, firmware, switch, quiet-time and cleaning-record views, and runs on each
 * onResume and on each devProperties update. SettingsClickHandler is handed to the data binding in
 * initView and receives row taps. Each tap either starts another activity or asks SettingsVM to
 * act, sometimes only after a confirmation dialog. Results from SettingsVM come back through the
 * LiveData observers in createObserver, which update the name, show dialogs, or start device
 * removal after a factory reset.
 */
package com.quadanex.settings.ui

import app.util.counter.Counter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivitySettingsMain330Binding
import com.quadanex.settings.ui.consumables.ConsumablesActivity
import com.quadanex.settings.ui.help.RobotHelpAndFeedBackActivity
import com.quadanex.settings.ui.manual.RobotManualBookActivity
import com.quadanex.settings.ui.more.MoreSettingActivity
import com.quadanex.settings.ui.plan330.Plans330Activity
import com.quadanex.settings.ui.quiet.QuietSettingActivity
import com.quadanex.settings.ui.record.CleanRecordActivity
import com.quadanex.settings.ui.robot.RobotSettingActivity
import com.quadanex.settings.ui.security.PrivacySecurityActivity
import com.quadanex.settings.ui.upgrade.RobotUpgradeActivity
import com.quadanex.settings.vm.SettingsVM
import dialog.BottomInputDialog
import kotlinx.coroutines.delay
import com.quadanex.common.utils.LogUtils as Logger
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.parseState
import time.TimeFormatter
import com.hjq.toast.ToastUtils
import app.ui.initClose
import java.nio.charset.Charset

/**
 * Registered with ARouter under this path, so other modules can open the screen by route string
 * instead of by class.
 */
@Route(path = "/settings/settingsMain330")
class SettingsMain330Activity :
        BaseActivity<SettingsVM, ActivitySettingsMain330Binding>() {

    /**
     * Copies the cached IotBase values into the views without requesting anything from the device,
     * so the screen only shows whatever IotBase held at the moment of the call.
     */
    private fun refreshSettingsView() {
        findViewById<TextView>(R.id.tv_robot_name).apply {
            this.text = IotBase.currentRobotInfo.nikeName
        }
        findViewById<TextView>(R.id.tv_setting_robot_version).apply {
            this.text = IotBase.currentDevProperties?.firmware
        }
        findViewById<Switch>(R.id.broken_clean_switch).apply {
            // Setting isChecked here also fires the change listeners set in initView; those
            // listeners ignore it because the switch is not pressed.
            this.isChecked = IotBase.currentDevProperties?.broken_clean == 1
        }
        findViewById<Switch>(R.id.carpet_turbo_switch).apply {
            this.isChecked = IotBase.currentDevProperties?.let { it.privacy?.carpet_turbo == 1 }
                    ?: false
        }
        updateQuietTimeText()
        findViewById<Switch>(R.id.edge_clean_switch).apply {
            // The edge switch is checked only when work_mode is one of these five values; any
            // other value, or null properties, leaves it unchecked.
            this.isChecked = when (IotBase.currentDevProperties?.work_mode) {
                29, 25, 26, 27, 28 -> true
                else -> false
            }
        }
        findViewById<FrameLayout>(R.id.fl_cleaning_record).apply {
            val isRecordPolicies = IotBase.currentDevProperties?.privacy?.record_uploads == 1
            // When record_uploads is 1 the row is dimmed to 35% opacity, matching
            // openCleanRecords, which then shows a dialog instead of the record list.
            this.alpha = if (isRecordPolicies) 0.35f else 1f
        }
    }

    /**
     * Inner class so its handlers can reach this activity's vm, findViewById and dialog helpers;
     * an instance is given to the binding as its presenter in initView.
     */
    inner class SettingsClickHandler {

        fun refreshStatus() {
            // Only sends the request; the views change later, when refreshSettingsView runs again.
            vm.getProperty()
        }

        fun onEdgeCleanToggled() {
            Logger.log("切换沿边${findViewById<Switch>(R.id.edge_clean_switch).isChecked}")
            // With work_mode 0 the room clean starts at once; in any other mode the user must
            // first confirm a dialog that stops the current run before starting the new one.
            when (IotBase.currentDevProperties.work_mode) {
                0 -> {
                    vm.setRoomClean(
                            1,
                            1,
                            arrayListOf()
                    )
                }
                else -> {
                    showEdgeCleanStopCleanTipDialog()
                }
            }
        }

        fun editRobotName() {
            showSetRobotNameDialog()
        }

        fun openCleanRecords() {
            // Uses the same record_uploads test as the dimming in refreshSettingsView, so a dimmed
            // row opens the upload dialog rather than the records.
            val isRecordPolicies = IotBase.currentDevProperties?.privacy?.record_uploads == 1
            if (isRecordPolicies) {
                //未开启云上传
                showUploadRecordsDialog()
            } else {
                Counter.startActivity(this@SettingsMain330Activity, CleanRecordActivity::class.java)
            }
        }

        /**
         * 重置出厂设置
         */
        fun onResetFactoryClicked() {
            // Only the user whose id equals the robot's owner may reset; everyone else gets a
            // no-permission toast and no request is sent.
            if (IotBase.currentRobotInfo.owner == UserInfoManager.getUserInfo()?.userId) {
                showRestFactoryRobotDialog()
            } else {
                val content = getString(R.string.settings_reset_factory_no_permission)
                ToastUtils.show(content)
            }
        }

        /**
         * 打开耗材管理
         */
        fun openConsumables() {
            Counter.startActivity(this@SettingsMain330Activity, ConsumablesActivity::class.java)
        }

        /**
         * 计划任务
         */
        fun openPlans() {
            Counter.startActivity(this@SettingsMain330Activity, Plans330Activity::class.java)
        }

        /**
         * 打开客户帮助与反馈
         */
        fun openHelpFeedback() {
            Counter.startActivity(this@SettingsMain330Activity, RobotHelpAndFeedBackActivity::class.java)
        }

        fun openManualBook() {
            Counter.startActivity(this@SettingsMain330Activity, RobotManualBookActivity::class.java)
        }

        /**
         * 打开更多设置
         */
        fun openMoreSettings() {
            Counter.startActivity(this@SettingsMain330Activity, MoreSettingActivity::class.java)
        }

        /**
         * 打开隐私安全
         */
        fun openPrivacySecurity() {
            Counter.startActivity(this@SettingsMain330Activity, PrivacySecurityActivity::class.java)
        }

        /**
         * 打开勿扰设置
         */
        fun openQuietSettings() {
            Counter.startActivity(this@SettingsMain330Activity, QuietSettingActivity::class.java)
        }

        /**
         * 打开机器设置
         */
        fun openRobotSettings() {
            Counter.startActivity(this@SettingsMain330Activity, RobotSettingActivity::class.java)
        }

        /**
         * 打开机器升级
         */
        fun openRobotUpgrade() {
            Counter.startActivity(this@SettingsMain330Activity, RobotUpgradeActivity::class.java)
        }

    }

    /**
     * 停止清洁提示，切换沿边清扫
     */
    private fun showEdgeCleanStopCleanTipDialog() {

        WarningTipDialog.newInstance()
                .setTitle(getString(R.string.note))
                .setContent(getString(R.string.settings_change_clean_mode_and_stop_tip))
                .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                    override fun onConfirm() {
                        // The order matters: sweep type 0 is sent first, then after 500 ms the
                        // room clean with arguments 1, 1 and an empty list, then after 200 ms a
                        // toast and finish. The error block passed to launch is empty, so a
                        // failure shows nothing.
                        vm.launch({
                            //结束当前清扫
                            vm.setSweepType(0)
                            //延迟500ms
                            delay(500)
                            vm.setRoomClean(1, 1, arrayListOf())
                            delay(200)
                            ToastUtils.show(getString(R.string.settings_edge_clean_start))
                            finish()
                        }, {})
                    }

                    override fun onCancel() {

                    }
                })
                .show(this@SettingsMain330Activity.supportFragmentManager, "showEdgeCleanStopCleanTipDialog")


    }

    /**
     * Kept as a field so the positive-button callback, the modifyNameLiveData observer and
     * onDestroy all reach the same dialog and its typed input.
     */
    private var nickNameDialog: BottomInputDialog? = null

    private fun showFindSweeperDialog() {
        // Built fresh on each findDeviceLiveData emission; its OK button has an empty action.
        BottomInputDialog(this)
                .build()
                .setTitle(getString(R.string.settings_find_sweeper_tip))
                .setPositiveButton(getString(R.string.ok)) {
                }
                .show()
    }

    private fun showRestFactoryRobotDialog() {
        WarningTipDialog.newInstance()
                .setTitle(getString(R.string.settings_reset_factory_confirm))
                .setContent(getString(R.string.settings_reset_factory_confirm_tip))
                .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                    override fun onConfirm() {
                        // Only sends the reset request; removing or unbinding the device waits for
                        // resetFactoryLiveData to report 0 in createObserver.
                        vm.resetFactory()
                    }

                    override fun onCancel() {
                    }
                })
                .show(supportFragmentManager, "showRestFactoryRobotDialog")
    }

    fun showSetRobotNameDialog() {
        nickNameDialog = BottomInputDialog(this).build()
        nickNameDialog?.setTitle(getString(R.string.settings_commons_device_name_modify))
                ?.setHint(getString(R.string.settings_commons_device_name_modify_hint))
                ?.setPositiveButtonAndDismiss(getString(R.string.ok), {
                    val src = nickNameDialog?.input.toString()
                    if (src.isEmpty()) {
                        ToastUtils.show(getString(R.string.setting_nick_name_not_null))
                    } else {

                        // The limit counts GB2312 bytes, not characters: ASCII letters take one
                        // byte and Chinese characters two. A name of 12 Chinese characters (24
                        // bytes) passes, while 13 (26 bytes) is rejected with the limit toast.
                        val len = src.toByteArray(Charset.forName("GB2312")).size
                        Logger.log(" showSetRobotNameDialog $len")

                        if (len > 24) {
                            ToastUtils.show(getString(R.string.settings_commons_device_name_limit))
                        } else {
                            // dismissDialog is called only on this accepted path; the empty-name
                            // and too-long paths do not call it.
                            nickNameDialog?.dismissDialog()
                            logEvent("用户修改设备昵称" + IotBase.currentRobotInfo.nikeName + "<-->" + nickNameDialog?.input)
                            vm.modifyDevName(
                                    nickNameDialog?.input.toString(),
                                    IotBase.currentRobotInfo.deviceId
                            )
                        }
                    }
                }, false)
                ?.setNegativeButton(getString(R.string.cancel), null)
                ?.show()
        // Prefills the current name, but a name of 24 or more characters is replaced by an empty
        // field. This check counts characters, while the confirm check counts GB2312 bytes.
        nickNameDialog?.setInput(IotBase.currentRobotInfo.nikeName.let {
            return@let if (it.length >= 24) {
                ""
            } else {
                it
            }
        })
    }

    private fun showUploadRecordsDialog() {
        BottomInputDialog(this).build()
                .setTitle(getString(R.string.note))
                .setMessage(getString(R.string.settings_commons_upload_records_to_open))
                .setPositiveButton(getString(R.string.settings_commons_to_open)) {
                    //跳转到隐私安全
                    ARouter
                            .getInstance()
                            .build("/settings/privacySecurity")
                            .navigation()
                }
                .setNegativeButton(getString(R.string.cancel)) {
                }.show()
    }

    override fun createObserver() {
        super.createObserver()
        vm.run {
            modifyNameLiveData.observe(this@SettingsMain330Activity) {
                // Takes the new name from the dialog's current input rather than from the LiveData
                // value, so it depends on nickNameDialog still holding what was submitted.
                IotBase.currentRobotInfo?.nikeName = nickNameDialog?.input.toString()
                findViewById<TextView>(R.id.tv_robot_name).text = IotBase.currentRobotInfo?.nikeName
            }
            findDeviceLiveData.observe(this@SettingsMain330Activity) { showFindSweeperDialog() }
            resetFactoryLiveData.observe(this@SettingsMain330Activity) {
                // Only a result of 0 goes on; the owner deletes the device, any other user unbinds
                // their share, and the success toast is shown in both cases.
                if (it == 0) {
                    LogUtils.info("恢复出厂设置  : $it")
                    if (IotBase.currentRobotInfo.owner == UserInfoManager.getUserInfo()?.userId) {
                        vm.deleteDevice(
                                IotBase.currentRobotInfo.deviceId,
                                IotBase.currentRobotInfo.roomId
                        )
                    } else
                        vm.userShareUnbindDevice(
                                IotBase.currentRobotInfo.deviceId,
                                IotBase.currentRobotInfo.roomId
                        )
                    ToastUtils.show(getString(R.string.settings_reset_factory_success))
                }

            }
            deviceResultLiveData.observe(this@SettingsMain330Activity) { res ->
                LogUtils.info("删除设备列表  : $res")
                // On success with true the app routes to the main screen; a failure is only
                // logged, and the user stays here.
                parseState(res, {
                    if (it == true) {
                        ARouter
                                .getInstance()
                                .build("/main/appMain")
                                .navigation()
                    }
                }, {
                    LogUtils.error("删除设备列表  : ${it.errCode} ${it.errorMsg} ${it.errorLog}")
                })

            }
        }
        eventViewModel.run {
            // Each new devProperties value redraws the whole screen from IotBase, not just the
            // changed fields.
            devProperties.observe(this@SettingsMain330Activity) {
                refreshSettingsView()

            }
        }
    }

    /**
     * 初始化View
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.also {
            // Supplies the activity and a new SettingsClickHandler to the generated binding, which
            // the layout's variables use.
            it.setActivity(this)
            it.setPresenter(SettingsClickHandler())
        }
        findViewById<Toolbar>(R.id.toolbar)?.initClose(title.toString(), R.mipmap.ic_arrow_left) {
            onBackPressed()
        }
        findViewById<Switch>(R.id.broken_clean_switch).apply {
            // isPressed separates a user tap from the isChecked assignments in
            // refreshSettingsView; without this test, each refresh would send the shown value back
            // to the device.
            this.setOnCheckedChangeListener { buttonView, _ ->
                if (buttonView.isPressed) {
                    vm.setPropertyBrokenClean(
                            if (findViewById<Switch>(R.id.broken_clean_switch).isChecked) 1 else 0
                    )
                }
            }
        }
        findViewById<Switch>(R.id.carpet_turbo_switch).apply {
            this.setOnCheckedChangeListener { buttonView, _ ->
                if (buttonView.isPressed) {
                    // Sends 1 or 0 from the switch's state after the change, the same as the
                    // broken-clean switch above.
                    vm.setPropertyCarpetTurbo(
                            if (findViewById<Switch>(R.id.carpet_turbo_switch).isChecked) 1 else 0
                    )
                }
            }
        }
        val projectName = IotBase.projectName
        findViewById<FrameLayout>(R.id.fl_broken_clean).let {
            it.requestLayout()
        }
        // Projects outside these four names return here, so fl_carpet_turbo keeps whatever
        // visibility the layout gives it.
        if (projectName !in listOf(
                        "330A",
                        "330G",
                        "3i.330A",
                        "3i.330G"
                )
        ) {
            return
        }
        findViewById<FrameLayout>(R.id.fl_carpet_turbo).apply {
            // For the listed projects the carpet row shows only when carpetPress is 1 and is
            // otherwise removed from the layout.
            this.visibility =
                    if (IotBase.carpetPress == 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * 告知当前布局id
     */
    override fun layoutId(): Int = R.layout.activity_settings_main_330

    override fun onDestroy() {
        // Dismisses the name dialog and drops the reference before the activity goes away.
        nickNameDialog?.let {
            it.dismissDialog()
            nickNameDialog = null
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Asks for fresh properties and redraws right away from the cached values, so the screen
        // shows the old state until new values arrive.
        vm.getProperty()
        refreshSettingsView()
    }

    private fun updateQuietTimeText() {
        // The quiet times are minutes since midnight: 1320 gives 1320 / 60 = 22 hours and 1320 %
        // 60 = 0 minutes, which is 22:00.
        val beginTimeHours: Int = IotBase.currentDevProperties?.quiet_begin_time?.div(60) as Int
        val beginTimeMinutes: Int = IotBase.currentDevProperties?.quiet_begin_time?.rem(60) as Int
        val endTimeHours: Int = IotBase.currentDevProperties?.quiet_end_time?.div(60) as Int
        val endTimeMinutes: Int = IotBase.currentDevProperties?.quiet_end_time?.rem(60) as Int
        val isOpen = IotBase.currentDevProperties?.quiet_is_open == 1
        // When quiet mode is off, the stored times are read but not shown; the closed label
        // replaces them.
        if (isOpen) {
            // TimeFormatter turns each hour and minute pair into display text; the two results are
            // then joined with a dash and the quiet label.
            val startTime = TimeFormatter.format(this, beginTimeHours, beginTimeMinutes)
            val endTime = TimeFormatter.format(this, endTimeHours, endTimeMinutes)
            // Hours and minutes are compared. A 22:00 start and 07:00 end gets the next-day prefix
            // on the end time, and so does a span inside one hour, such as 07:30 to 07:10.
            val finalText =
                    if (beginTimeHours * 60 + beginTimeMinutes > endTimeHours * 60 + endTimeMinutes) {
                        "$startTime-${getString(R.string.settings_quiet_next_day)}$endTime ${getString(R.string.settings_quiet)}"
                    } else {
                        "$startTime-$endTime ${getString(R.string.settings_quiet)}"
                    }
            findViewById<TextView>(R.id.tv_setting_quiet_time).text = finalText
        } else {
            findViewById<TextView>(R.id.tv_setting_quiet_time).text =
                    getString(R.string.settings_quiet_closed)
        }
    }
}
