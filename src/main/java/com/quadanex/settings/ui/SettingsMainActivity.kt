/*
 * Drives the robot settings main screen by showing the current robot's state from the shared
 * IotBase objects and turning menu taps into device commands and navigation. Layout clicks reach
 * MenuClickHandler, which checks device properties (privacy upload flags, charge state, station
 * action, fault, working state) before it shows a toast, a confirmation dialog, a SettingsVM call
 * or a route. Data comes in through onResume and the eventViewModel.devProperties observer, and
 * both end in refreshUi. Replies on the set-property MQTT topic make vm.getProperty read state
 * again. Some commands need several steps, and these run inside vm.launch with fixed delays
 * between the calls. Views are found once and kept in viewCache, and the rename dialog is held in
 * a field so that its text can be read after the rename reply.
 */
package com.quadanex.settings.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar

import app.ui.initClose

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivitySettingsMainBinding
import com.quadanex.settings.ui.ai.AiRecognitionActivity
import com.quadanex.settings.ui.consumables.ConsumablesActivity
import com.quadanex.settings.ui.help.RobotHelpAndFeedBackActivity
import com.quadanex.settings.ui.more.MoreSettingActivity
import com.quadanex.settings.ui.plan.PlansActivity
import com.quadanex.settings.ui.quiet.QuietSettingActivity
import com.quadanex.settings.ui.record.CleanRecordActivity
import com.quadanex.settings.ui.robot.RobotSettingActivity
import com.quadanex.settings.ui.security.PrivacySecurityActivity
import com.quadanex.settings.ui.upgrade.RobotUpgradeActivity
import com.quadanex.settings.vm.SettingsVM

import app.util.counter.Counter

import dialog.BottomInputDialog

import ext.hide

import kotlinx.coroutines.delay

import com.hjq.toast.ToastUtils

import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.parseState

import time.TimeFormatter

import com.alibaba.android.arouter.launcher.ARouter

/**
 * The activity is registered with ARouter under /settings/settingsMain, so other modules can open
 * it by path instead of by class.
 */
@Route(path = "/settings/settingsMain")
class SettingsMainActivity : BaseActivity<SettingsVM, ActivitySettingsMainBinding>() {

    override fun layoutId(): Int = R.layout.activity_settings_main

    override fun initView(savedInstanceState: Bundle?) {
        binding.setLifecycleOwner(this)
        // MenuClickHandler is the layout's presenter, so every clickable row and switch in the
        // layout calls one of its methods rather than a listener set in code.
        binding.setPresenter(MenuClickHandler())

        // 自定义 Toolbar 返回
        findViewById<Toolbar>(R.id.toolbar)?.let {
            // The toolbar title comes from the activity's own title, and the left-arrow icon acts
            // as back.
            val title = this.title.toString()
            it.initClose(title, R.mipmap.ic_arrow_left) { onBackPressed() }
        }

        // The project named M1s hides the mop-cleaning, mop-drying and water-electrolysis rows;
        // every other project keeps them visible.
        if (IotBase.projectName == "M1s") {
            (findCachedView(R.id.fl_clean_mop) as FrameLayout).hide()
            (findCachedView(R.id.fl_dry_mop) as FrameLayout).hide()
            (findCachedView(R.id.fl_water_elect) as FrameLayout).hide()
        }
    }

    override fun createObserver() {
        super.createObserver()
        vm.modifyNameLiveData.observe(this) {
            // The rename reply carries no name, so the new nickname is read back from the
            // still-held input dialog. It is written into the shared robot info before the label
            // is set from it.
            IotBase.currentRobotInfo?.nikeName = dialog?.getInput().toString()
            (findCachedView(R.id.tv_robot_name) as TextView).text = IotBase.currentRobotInfo?.nikeName
        }
        // Each find-device reply shows the find-sweeper tip dialog, whatever the reply value is.
        vm.findDeviceLiveData.observe(this){
            showFindSweeperTip()
        }
        // Any pushed property change redraws the whole screen from IotBase, not only the field
        // that changed.
        eventViewModel.devProperties.observe(this) {
            refreshUi()
        }
        eventViewModel.mqttResp.observe(this) {
            LogUtils.info("设置界面收到回复 --->>>  topic=${it.topic}")
            // Only replies on the set-device-property reply topic cause a fresh property read;
            // replies on any other topic are only logged. A switch change sent through vm gets
            // back into the UI along this path.
            if (it.topic == MqttTopicUtil.getInstance()?.setDevPropertyReplyTopic()) {   //设置设备属性回复
                vm.getProperty()
            }
        }
        vm.resetFactoryLiveData.observe(this) {
            //恢复出厂设置
            if (it != null && it == 0) {
                LogUtils.info("恢复出厂设置  : $it")
                // After a successful reset, the owner deletes the device, and a user it was shared
                // with only unbinds it. Both calls use the current robot's device and room ids.
                // The success toast shows at once, before either call returns.
                if (IotBase.currentRobotInfo!!.owner == UserInfoManager.getUserInfo()?.userId) {
                    vm.deleteDevice(IotBase.currentRobotInfo!!.deviceId, IotBase.currentRobotInfo!!.roomId)
                } else
                    vm.userShareUnbindDevice(IotBase.currentRobotInfo!!.deviceId, IotBase.currentRobotInfo!!.roomId)
                ToastUtils.show(getString(R.string.settings_reset_factory_success))
            }
        }

        vm.deviceResultLiveData.observe(this) {
            //删除设备列表
            LogUtils.info("删除设备列表  : $it")
            // A deletion result of true routes back to the main app screen, a result of false
            // stays here, and errors are only logged.
            parseState(it, {

                if (it == true) {
                    ARouter.getInstance().build("/main/appMain").navigation()
                }
            }, { error ->
                LogUtils.error("删除设备列表  : ${error.errCode} ${error.errorMsg} ${error.errorLog}")

            })
        }
    }

    private fun updateQuietTime() {
        // The quiet begin and end values are treated as minutes from midnight, so dividing by 60
        // gives the hour and the remainder gives the minute. For example, 1350 becomes 22:30 and
        // 420 becomes 7:00.
        val beginHour = IotBase.currentDevProperties?.quiet_begin_time?.div(60) as Int
        val beginMinute = IotBase.currentDevProperties?.quiet_begin_time?.rem(60) as Int
        val endHour = IotBase.currentDevProperties?.quiet_end_time?.div(60) as Int
        val endMinute = IotBase.currentDevProperties?.quiet_end_time?.rem(60) as Int
        if (IotBase.currentDevProperties?.quiet_is_open == 1) {
            val begin = TimeFormatter.format(this, beginHour, beginMinute)
            val end = TimeFormatter.format(this, endHour, endMinute)
            // 开始时间晚于结束时间时，结束时间在次日
            val timeText = if (beginHour > endHour || (beginHour == endHour && beginMinute > endMinute)) {
                begin + "-" + getString(R.string.settings_quiet_next_day) + end + " " + getString(R.string.settings_quiet)
            } else {
                begin + "-" + end + " " + getString(R.string.settings_quiet)
            }
            (findCachedView(R.id.tv_setting_quiet_time) as TextView).text = timeText
        } else {
            (findCachedView(R.id.tv_setting_quiet_time) as TextView).text = getString(R.string.settings_quiet_closed)
        }

    }

    /**
     * Rewrites every label, switch state and row dimming from IotBase on each call, so it can run
     * any number of times. It reads only cached state and sends nothing to the device.
     */
    private fun refreshUi() {
        (findCachedView(R.id.tv_robot_name) as TextView).text = IotBase.currentRobotInfo?.nikeName
        (findCachedView(R.id.tv_setting_robot_version) as TextView).text = IotBase.currentDevProperties?.firmware
        (findCachedView(R.id.repeat_clean_switch) as Switch).isChecked = IotBase.currentDevProperties?.repeat_state == 1
        (findCachedView(R.id.edge_clean_switch) as Switch).isChecked = IotBase.getCleanMode() == 1
        (findCachedView(R.id.water_elect_switch) as Switch).isChecked = IotBase.currentDevProperties?.electrolysis == 1
        (findCachedView(R.id.tv_settings_plan_count) as TextView).text = getString(R.string.settings_plan_clean_task_count, IotBase.currentDevProperties?.order_total?.total.let { if (it == 0) getString(R.string.settings_plan_none) else it.toString() })
        updateQuietTime()

        (findCachedView(R.id.fl_cleaning_record) as FrameLayout).alpha = if (IotBase.currentDevProperties?.privacy?.record_uploads == 1) 0.35f else 1f
        (findCachedView(R.id.fl_map_list) as FrameLayout).alpha = if (IotBase.currentDevProperties?.privacy?.map_uploads == 1) 0.35f else 1f
        (findCachedView(R.id.fl_wall_seeting) as FrameLayout).alpha = if (IotBase.currentDevProperties?.privacy?.map_uploads == 1) 0.35f else 1f
        (findCachedView(R.id.fl_area_edit) as FrameLayout).alpha = if (IotBase.currentDevProperties?.privacy?.map_uploads == 1) 0.35f else 1f
        (findCachedView(R.id.fl_plans) as FrameLayout).alpha = if (IotBase.currentDevProperties?.privacy?.map_uploads == 1) 0.35f else 1f
        (findCachedView(R.id.fl_create_map) as FrameLayout).alpha = if (IotBase.currentDevProperties?.privacy?.map_uploads == 1) 0.35f else 1f
        (findCachedView(R.id.fl_reset_map) as FrameLayout).alpha = if (IotBase.currentDevProperties?.privacy?.map_uploads == 1) 0.35f else 1f
    }
    /**
     * Cache from view id to view for this activity, filled lazily by findCachedView and never
     * cleared.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Returns the cached view for an id, or looks it up once and stores it. An id with no view
     * returns null and is not cached, so it is searched again on the next call. Callers cast with
     * a non-null as, so they expect the id to exist in this layout.
     */
    fun findCachedView(@IdRes id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) return cached

        val view = findViewById<View>(id) ?: return null
        viewCache[id] = view
        return view
    }
    /**
     * Builds a new input dialog each time and stores it in the dialog field, replacing any earlier
     * one. The modifyNameLiveData observer later reads the submitted name from that field.
     */
    fun showDeviceNameDialog() {
        dialog = BottomInputDialog(this@SettingsMainActivity).build()
        dialog?.setTitle(getString(R.string.settings_commons_device_name_modify))
            ?.setHint(getString(R.string.settings_commons_device_name_modify_hint))
            ?.setPositiveButton(getString(R.string.ok)) { _ ->

                logEvent("用户修改设备昵称${IotBase.currentRobotInfo?.nikeName}<-->${dialog?.getInput()}")
                // Empty text shows a toast and returns without sending anything. Any non-empty
                // text, even spaces only, goes to vm.modifyDevName.
                if (dialog?.getInput().toString().isEmpty()) {
                    ToastUtils.show(getString(R.string.settings_map_name_not_empty))
                    return@setPositiveButton
                }
                vm.modifyDevName(dialog?.getInput().toString(), IotBase.currentRobotInfo.deviceId)
            }
            ?.setNegativeButton(getString(R.string.cancel), null)
            ?.show()
        if (IotBase.currentRobotInfo != null) {
            IotBase.currentRobotInfo?.nikeName
        }
    }
    /**
     * Holds only the rename dialog; the other BottomInputDialogs are locals and are not tracked or
     * dismissed here.
     */
    private var dialog: BottomInputDialog? = null

    // 页面点击事件
    inner class MenuClickHandler() {
        fun onRobotNameClick() {
            showDeviceNameDialog()
        }

        /**
         * With record_uploads equal to 1, the records screen stays closed and the dialog's confirm
         * button routes to the privacy screen instead. Otherwise the records screen opens.
         */
        fun onCleanRecordClick() {
            if (IotBase.currentDevProperties?.privacy?.record_uploads == 1) {
                // 清扫记录上报开关开启时，先弹出弹窗
                val dialog = BottomInputDialog(this@SettingsMainActivity).build()
                dialog.setTitle(getString(R.string.note))
                    .setMessage(getString(R.string.settings_commons_upload_records_to_open))
                    .setPositiveButton(getString(R.string.settings_commons_to_open)) { _ ->

                        ARouter.getInstance().build("/settings/privacySecurity").navigation()
                    }
                    .setNegativeButton(getString(R.string.cancel)) { _ ->

                    }
                    .show()
            } else {
                Counter.startActivity(this@SettingsMainActivity, CleanRecordActivity::class.java)
            }

        }

        /**
         * This is the same map_uploads gate as the other map rows; once it is clear, checkAreaEdit
         * applies the map and device-state checks.
         */
        fun onAreaEditClick() {
            if (IotBase.currentDevProperties?.privacy?.map_uploads == 1) {
                // 地图上报开关开启时，先弹出弹窗
                val dialog = BottomInputDialog(this@SettingsMainActivity).build()
                dialog.setTitle(getString(R.string.note))
                    .setMessage(getString(R.string.settings_commons_upload_maps_to_open))
                    .setPositiveButton(getString(R.string.settings_commons_to_open)) { _ ->
                        ARouter.getInstance().build("/settings/privacySecurity").navigation()
                    }
                    .setNegativeButton(getString(R.string.cancel)) { _ ->

                    }
                    .show()
            } else {
                checkAreaEdit()
            }

        }

        /**
         * Mop cleaning goes through checkCleanMop, which can refuse with a toast before any
         * confirmation appears.
         */
        fun onCleanMopClick() {
            //拖布清洗
            checkCleanMop()
        }

        /**
         * Once the map upload gate is clear, the map list opens by its ARouter route rather than
         * by class.
         */
        fun onMapListClick() {
            if (IotBase.currentDevProperties?.privacy?.map_uploads == 1) {
                // 地图上报开关开启时，先弹出弹窗
                val dialog = BottomInputDialog(this@SettingsMainActivity).build()
                dialog.setTitle(getString(R.string.note))
                    .setMessage(getString(R.string.settings_commons_upload_maps_to_open))
                    .setPositiveButton(getString(R.string.settings_commons_to_open)) { _ ->

                        ARouter.getInstance().build("/settings/privacySecurity").navigation()
                    }
                    .setNegativeButton(getString(R.string.cancel)) { _ ->

                    }
                    .show()
            } else {
                ARouter.getInstance().build("/maps/mapList").navigation()
            }

        }

        /**
         * Sends the switch's current state with no working-state check, unlike
         * onRepeatCleanSwitchClick.
         */
        fun onRepeatCleanSwitchChanged() {
            // This handler and the click handler below both send repeat_state, checked as 1 and
            // unchecked as 0.
            vm.setPropertyRepeat(if (!(findCachedView(R.id.repeat_clean_switch) as Switch).isChecked) 0 else 1)
        }

        /**
         * While the robot is working, the change waits for a confirmation that first sets sweep
         * type 0. While idle, the checked state is sent at once.
         */
        fun onRepeatCleanSwitchClick() {
            if (IotBase.isWorking()) {
                showRepeatCleanStopCleanTipDialog()
            } else {
                vm.setPropertyRepeat(if ((findCachedView(R.id.repeat_clean_switch) as Switch).isChecked) 1 else 0)
            }

        }

        fun onAirDryClick() {
            //主动烘干
            checkAirDryMop()
        }

        fun onResetMapClick() {
            //重置地图
            showResetMapDialog()
        }

        fun onFindRobotClick() {
            //查找扫地机
            vm.findDevice()
        }

        fun onWallEditClick() {
            if (IotBase.currentDevProperties?.privacy?.map_uploads == 1) {
                // 地图上报开关开启时，先弹出弹窗
                val dialog = BottomInputDialog(this@SettingsMainActivity).build()
                dialog.setTitle(getString(R.string.note))
                    .setMessage(getString(R.string.settings_commons_upload_maps_to_open))
                    .setPositiveButton(getString(R.string.settings_commons_to_open)) { _ ->

                        ARouter.getInstance().build("/settings/privacySecurity").navigation()
                    }
                    .setNegativeButton(getString(R.string.cancel)) { _ ->

                    }
                    .show()
            } else {
                checkWallEdit()
            }

        }

        /**
         * Turning the switch off always sends sweep type 0. Turning it on sends type 2 only when
         * work_mode is 0; any other work mode, or missing properties, goes through the
         * confirmation dialog first.
         */
        fun onEdgeCleanSwitchClick() {
            LogUtils.info("切换沿边" + (findCachedView(R.id.edge_clean_switch) as Switch).isChecked)
            if (!(findCachedView(R.id.edge_clean_switch) as Switch).isChecked)
                vm.setSweepType(0)
            else if (IotBase.currentDevProperties?.work_mode != 0) {
                showEdgeCleanStopCleanTipDialog()
            } else
                vm.setSweepType(if ((findCachedView(R.id.edge_clean_switch) as Switch).isChecked) 2 else 0)

        }

        /**
         * The checks run in order, and the first one that fails shows its toast: 5 or more maps,
         * then either fault value 2112 or 2110, then a charge_state other than 1. With no
         * properties the map count counts as 0. Only a robot whose charge_state is 1 reaches the
         * create-map dialog.
         */
        fun onMapBuildClick() {
            //创建地图
            //读取地图数量
            if ((IotBase.currentDevProperties?.map_num ?: 0) >= 5) {
                ToastUtils.show(getString(R.string.settings_map_build_num_limit_5))
                return
            }
            if (IotBase.currentDevProperties?.fault == 2112 || IotBase.currentDevProperties?.fault == 2110) {
                ToastUtils.show(getString(R.string.settings_map_build_ing))
                return
            }
            if (IotBase.currentDevProperties?.charge_state != 1) {
                ToastUtils.show(getString(R.string.settings_map_build_tip))
            } else {
                showCreateMapDialog()
            }
        }

        /**
         * Only the robot's owner, matched by user id, gets the reset confirmation; anyone else
         * gets the no-permission toast.
         */
        fun onResetFactoryClick() {
            //恢复出厂设置
            if (IotBase.currentRobotInfo!!.owner == UserInfoManager.getUserInfo()?.userId) {
                showResetFactoryDialog()
            } else
                ToastUtils.show(getString(R.string.settings_reset_factory_no_permission))

        }

        fun openQuietSettings() {
            Counter.startActivity(this@SettingsMainActivity, QuietSettingActivity::class.java)
        }

        fun openConsumables() {
            Counter.startActivity(this@SettingsMainActivity, ConsumablesActivity::class.java)
        }

        /**
         * The plans screen uses the same map_uploads gate as the map rows, because the plans row
         * is dimmed by that flag in refreshUi.
         */
        fun openPlans() {
            if (IotBase.currentDevProperties?.privacy?.map_uploads == 1) {
                // 地图上报开关开启时，先弹出弹窗
                val dialog = BottomInputDialog(this@SettingsMainActivity).build()
                dialog.setTitle(getString(R.string.note))
                    .setMessage(getString(R.string.settings_commons_upload_maps_to_open))
                    .setPositiveButton(getString(R.string.settings_commons_to_open)) { _ ->

                        ARouter.getInstance().build("/settings/privacySecurity").navigation()
                    }
                    .setNegativeButton(getString(R.string.cancel)) { _ ->

                    }
                    .show()
            } else {
                Counter.startActivity(this@SettingsMainActivity, PlansActivity::class.java)
            }

        }

        fun openPrivacySecurity() {
            Counter.startActivity(this@SettingsMainActivity, PrivacySecurityActivity::class.java)
        }

        fun openRobotSettings() {
            Counter.startActivity(this@SettingsMainActivity, RobotSettingActivity::class.java)
        }

        fun openAiRecognition() {
            Counter.startActivity(this@SettingsMainActivity, AiRecognitionActivity::class.java)
        }

        fun openMoreSettings() {
            Counter.startActivity(this@SettingsMainActivity, MoreSettingActivity::class.java)
        }

        fun openHelpAndFeedback() {
            Counter.startActivity(this@SettingsMainActivity, RobotHelpAndFeedBackActivity::class.java)
        }

        fun openRobotUpgrade() {
            Counter.startActivity(this@SettingsMainActivity, RobotUpgradeActivity::class.java)
        }
    }

    /**
     * Wall setting is opened with request code 1003. When a result with code 1003 comes back
     * carrying the isReStart extra, setCleanMode(1) sends control value 1 in the current mode, the
     * counterpart of the value 2 sent before leaving.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1003 && data != null && data.hasExtra("isReStart")) {
            setCleanMode(1)

        }
    }

    /**
     * Dismisses and clears the rename dialog so that it is not left attached to a finished
     * activity. The local dialogs are not handled here.
     */
    override fun onDestroy() {
        if (dialog != null) {
            dialog?.dismissDialog()
            dialog = null
        }
        super.onDestroy()
    }

    /**
     * Asks for fresh properties and redraws at once from the cached ones. The devProperties
     * observer redraws again when they change.
     */
    override fun onResume() {
        super.onResume()
        vm.getProperty()
        refreshUi()
    }

    // 按当前清扫模式下发清扫指令
    private fun setCleanMode(cleanOrMopAirDry: Int) {
        // Picks the command by clean mode. Mode 1 sends a room clean with clean type 1, mode 4 a
        // point clean, mode 6 a zone clean, and any other mode a room clean with clean type 0.
        // Every room list is empty. For example, mode 6 with value 2 calls setZoneClean(2).
        when (IotBase.getCleanMode()) {
            1 -> vm.setRoomClean(
                cleanType = 1,
                ctrlValue = cleanOrMopAirDry,
                roomIs = arrayListOf()
            )

            4 -> vm.setPointClean(cleanOrMopAirDry)
            6 -> vm.setZoneClean(cleanOrMopAirDry)
            else -> vm.setRoomClean(cleanType = 0, ctrlValue = cleanOrMopAirDry, roomIs = arrayListOf())
        }
    }


    /**
     * The checks run in order and each failure shows a toast: current map id 0, either of the two
     * fault values, then returning home. After that, a working or paused robot gets the
     * stop-cleaning dialog and an idle one opens area setting directly.
     */
    private fun checkAreaEdit() {
        if (IotBase.currentDevProperties?.current_map_id == 0) {
            ToastUtils.show(getString(R.string.settings_map_none_not_support_mode))
            return
        } else if (IotBase.currentDevProperties?.fault == 2112 || IotBase.currentDevProperties?.fault == 2110) {
            ToastUtils.show(getString(R.string.settings_map_build_ing))
            return
        } else if (IotBase.isGoHome()) {
            ToastUtils.show(getString(R.string.settings_map_recharging_not_work))
        } else {
            if (IotBase.isWorking() || IotBase.isPause()) {
                showAreaEditStopCleanTipDialog()
            } else {
                ARouter.getInstance().build("/maps/areaSetting").navigation()
            }
        }
    }

    /**
     * Same checks as checkAreaEdit, except that only a working robot gets the dialog; a paused one
     * goes straight to wall setting with isPauseClean false.
     */
    private fun checkWallEdit() {
        if (IotBase.currentDevProperties?.current_map_id == 0) {
            ToastUtils.show(getString(R.string.settings_map_none_not_support_mode))
            return
        } else if (IotBase.currentDevProperties?.fault == 2112 || IotBase.currentDevProperties?.fault == 2110) {
            ToastUtils.show(getString(R.string.settings_map_build_ing))
            return
        } else if (IotBase.isGoHome()) {
            ToastUtils.show(getString(R.string.settings_map_recharging_not_work))
        } else {
            if (IotBase.isWorking()) {
                showWallEditStopCleanTipDialog()
            } else {
                ARouter.getInstance().build("/maps/wallSetting").withBoolean("isPauseClean", false).navigation()
            }
        }
    }

    /**
     * A charge_state of 0 or a station_act of 1 blocks mop cleaning with a toast. Missing
     * properties pass both checks and reach the dialog.
     */
    private fun checkCleanMop() {
        if (IotBase.currentDevProperties?.charge_state == 0) {
            ToastUtils.show(getString(R.string.setting_air_dry_mop_hint))
            return
        } else if (IotBase.currentDevProperties?.station_act == 1) {
            ToastUtils.show(getString(R.string.home_clean_mop_title))
            return
        }
        showCleanMopDialog()
    }

    /**
     * Confirming asks the station for action 1 with control value 1; cancel does nothing.
     */
    private fun showCleanMopDialog() {
        BottomInputDialog(this@SettingsMainActivity).build().setMessage(getString(R.string.setting_clean_mop_dialog))
            .setPositiveButton(getString(R.string.ok)) { dialog ->
                vm.startStationAction(
                    stationAct = 1,
                    ctrlValue = 1
                )

            }.setNegativeButton(getString(R.string.cancel)) { dialog ->

            }.show()
    }

    /**
     * Uses the same charge_state check as mop cleaning. A station_act of 1 is refused, and a
     * station_act of 2 opens the dialog in its stop form.
     */
    private fun checkAirDryMop() {

        if (IotBase.currentDevProperties?.charge_state == 0) {
            ToastUtils.show(getString(R.string.setting_air_dry_mop_hint))
            return
        } else if (IotBase.currentDevProperties?.station_act == 1) {
            ToastUtils.show(getString(R.string.fault_title_2015))
            return
        }
        showAirDryMopDialog(IotBase.currentDevProperties?.station_act == 2)
    }

    /**
     * isStop switches both the message and the value sent with station action 2: 0 when stopping
     * and 1 when starting.
     */
    private fun showAirDryMopDialog(isStop: Boolean) {
        var dialogMessage: String = getString(R.string.setting_air_dry_mop_dialog);
        if (isStop) {
            dialogMessage = getString(R.string.setting_stop_air_dry_mop_dialog)
        }
        BottomInputDialog(this@SettingsMainActivity).build()
            .setMessage(dialogMessage)
            .setPositiveButton(getString(R.string.ok)) { dialog ->
                vm.startStationAction(2, if (isStop) 0 else 1)
            }
            .setNegativeButton(getString(R.string.cancel)) { _ ->

            }
            .show()

    }

    /**
     * Confirming sends sweep type 0, waits one second in the view-model's coroutine, then opens
     * area setting, so the map screen opens only after that command has been issued.
     */
    private fun showAreaEditStopCleanTipDialog() {
        val dpAreaEditStopCleanTip = WarningTipDialog.newInstance()
        dpAreaEditStopCleanTip.setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_change_clean_repeat_and_stop_tip))
            .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                override fun onConfirm() {
                    vm.launch({
                        vm.setSweepType(0)
                        delay(1000)
                        ARouter.getInstance().build("/maps/areaSetting").navigation()
                    }, {})
                }

                override fun onCancel() {

                }
            })
            .show(
                supportFragmentManager,
                "showAreaEditStopCleanTipDialog"
            )
    }
    /**
     * Confirming sends control value 2 through setCleanMode. Two seconds later it opens wall
     * setting with isPauseClean true and request code 1003, the code onActivityResult checks for.
     */
    private fun showWallEditStopCleanTipDialog() {

        val dpWallEditStopCleanTip = WarningTipDialog.newInstance()
        dpWallEditStopCleanTip.setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_walls_set_pause_clean))
            .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                override fun onConfirm() {
                    setCleanMode(2)
                    vm.launch({
                        delay(2000)
                        ARouter.getInstance().build("/maps/wallSetting")
                            .withBoolean("isPauseClean", true).navigation(this@SettingsMainActivity, 1003)
                    }, {})

                }

                override fun onCancel() {

                }
            })
            .show(
                supportFragmentManager,
                "showWallEditStopCleanTipDialog"
            )
    }

    /**
     * Confirming reads the edge switch again when pressed, so it sends 2 only if the switch is
     * still checked.
     */
    private fun showEdgeCleanStopCleanTipDialog() {
        val dpEdgeCleanStopCleanTipDialog = WarningTipDialog.newInstance()
        dpEdgeCleanStopCleanTipDialog.setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_change_clean_mode_and_stop_tip))
            .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                override fun onConfirm() {
                    vm.setSweepType(if ((findCachedView(R.id.edge_clean_switch) as Switch).isChecked) 2 else 0)

                }

                override fun onCancel() {

                }
            })
            .show(
                supportFragmentManager,
                "showEdgeCleanStopCleanTipDialog"
            )

    }

    /**
     * Confirming sends sweep type 0, waits a second, then sends repeat_state as the switch shows
     * it after the wait: 1 when checked and 0 when not.
     */
    private fun showRepeatCleanStopCleanTipDialog() {
        val dpRepeatCleanStopCleanTipDialog = WarningTipDialog.newInstance()
        dpRepeatCleanStopCleanTipDialog.setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_change_clean_repeat_and_stop_tip))
            .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                override fun onConfirm() {
                    vm.launch({
                        vm.setSweepType(0)
                        delay(1000)
                        vm.setPropertyRepeat(if ((findCachedView(R.id.repeat_clean_switch) as Switch).isChecked) 1 else 0)
                    }, {})

                }

                override fun onCancel() {

                }
            })
            .show(
                supportFragmentManager,
                "showEdgeCleanStopCleanTipDialog"
            )

    }

    /**
     * A title and a single OK button whose handler does nothing; it only tells the user that the
     * find command went out.
     */
    private fun showFindSweeperTip() {
        val dialog = BottomInputDialog(this@SettingsMainActivity).build()
        dialog.setTitle(getString(R.string.settings_find_sweeper_tip))
            .setPositiveButton(getString(R.string.ok)) { _ ->
            }
            .show()
    }

    /**
     * Confirming sends buildMap(1), waits half a second, then starts a room clean with clean type
     * 0, control value 1 and no rooms.
     */
    private fun showCreateMapDialog() {
        val dpCreateMap = WarningTipDialog.newInstance()
        dpCreateMap.setTitle(getString(R.string.settings_create_map))
            .setContent(getString(R.string.settings_create_map_tip))
            .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                override fun onConfirm() {
                    vm.launch({

                        vm.buildMap(1)
                        delay(500)
                        vm.setRoomClean(0, 1, arrayListOf())
                    }, {})
                }

                override fun onCancel() {

                }
            })
            .show(
                supportFragmentManager,
                "createMapRobotDialog"
            )
    }


    /**
     * Confirming calls vm.resetMap; nothing on this screen observes a result from it.
     */
    private fun showResetMapDialog() {
        val dpResetMap = WarningTipDialog.newInstance()
        dpResetMap.setTitle(getString(R.string.settings_reset_map))
            .setContent(getString(R.string.settings_reset_map_tip))
            .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                override fun onConfirm() {
                    vm.resetMap()
                }

                override fun onCancel() {

                }
            })
            .show(
                supportFragmentManager,
                "resetMapRobotDialog"
            )
    }

    /**
     * Confirming calls vm.resetFactory. The outcome arrives on resetFactoryLiveData, whose
     * observer deletes or unbinds the device when the result is 0.
     */
    private fun showResetFactoryDialog() {
        val dpResetFactory = WarningTipDialog.newInstance()
        dpResetFactory.setTitle(getString(R.string.settings_reset_factory_confirm))
            .setContent(getString(R.string.settings_reset_factory_confirm_tip))
            .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                override fun onConfirm() {
                    vm.resetFactory()
                }

                override fun onCancel() {

                }
            })
            .show(
                supportFragmentManager,
                "showRestFactoryRobotDialog"
            )
    }

}
