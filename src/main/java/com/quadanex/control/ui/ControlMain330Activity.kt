/*
 * Drives one robot's control screen from the shared device state in IotBase. initView subscribes
 * to the device's MQTT topics, attaches the map, builds the suction and water tabs and starts
 * property and map polling in ControlVM. Every devProperties update then redraws the whole screen
 * through refreshStatus. Map bytes are passed to RobotMapApi, and the first properties that carry
 * a firmware code trigger a single OTA lookup, which can open an upgrade dialog.
 * ControlClickHandler turns layout clicks into device commands through the view model, or shows
 * and hides the bottom sheet.
 */
package com.quadanex.control.ui

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.bean.FirmwareOtaReq
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityControlMain330Binding
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.res.ui.JustChangeBgItemView
import ext.hide
import ext.show
import me.hgj.jetpackmvvm.ext.parseState
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import robot.map.RobotMapApi

/**
 * Control screen of the 330 robots: status strip, live map, fault banner, and a bottom sheet with
 * suction, water and the edge and spot modes.
 */
@Route(path = "/control/controlMain330")
class ControlMain330Activity : BaseActivity<ControlVM, ActivityControlMain330Binding>() {

    /**
     * Created on first access and scoped to this activity; createObserver touches it to observe
     * its OSS URL result.
     */
    val fileManagerVM: FileManagerVM by lazy { ViewModelProvider(this)[FileManagerVM::class.java] }

    /**
     * Attached to the map container in initView and released in onDestroy.
     */
    val robotMapApi = RobotMapApi()

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    private lateinit var powerNavigationController: NavigationController
    private lateinit var waterLvNavigationController: NavigationController
    /**
     * Set in initView before initPowerTab and refreshStatus, which both index it; its length must
     * equal the number of power tabs.
     */
    private lateinit var powerNameList: Array<Int>
    private val waterLvNameList = arrayOf(
        R.string.control_home_water_1,
        R.string.control_home_water_2,
        R.string.control_home_water_3
    )

    // the fault the user closed; the banner comes back for another one
    private var dismissedFault = 0
    /**
     * Makes checkFirmware run at most once per activity. It stays false until an update carries a
     * firmware_code.
     */
    private var propertiesRead = false

    override fun layoutId(): Int = R.layout.activity_control_main_330

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setPresenter(ControlClickHandler())

        val robot = IotBase.currentRobotInfo
        // Topic names depend on the product id and serial, so those are set before subDevTopic
        // builds the list; the int array has one entry per topic.
        MqttTopicUtil.getInstance().setDeviceProductIdAndSn(robot.productId, robot.deviceSn)
        val topics = MqttTopicUtil.getInstance().subDevTopic()
        MqttManager.subscribe(topics.toTypedArray(), IntArray(topics.size))

        findViewById<TextView>(R.id.tv_dev_name).text = robot.nikeName
        robotMapApi.attachView(this, findViewById<FrameLayout>(R.id.layout_map))
        // Starts hidden; toggleBottomSheet and collapseBottomSheet change it later.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.fl_bottom_layout_330))
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        // A wind level of 3 drops the middle name, matching initPowerTab, which leaves out the mid
        // tab in the same case. Tab index i then shows powerNameList[i] and sends wind i + 1.
        powerNameList = if (IotBase.windLevel == 3) {
            arrayOf(R.string.control_home_power_quiet, R.string.control_home_power_stand, R.string.control_home_power_strong)
        } else {
            arrayOf(
                R.string.control_home_power_quiet,
                R.string.control_home_power_stand,
                R.string.control_home_power_mid,
                R.string.control_home_power_strong
            )
        }
        // Both controllers must exist before refreshStatus below, which selects tabs on them;
        // reading an unset lateinit would throw.
        initPowerTab()
        initWaterTab()
        bindModeClicks()
        // For these two project names the water tab and its title are hidden.
        if (IotBase.projectName == "330A" || IotBase.projectName == "3i.330A") {
            findViewById<PageNavigationView>(R.id.pnv_water_lv_tab).hide()
            findViewById<LinearLayout>(R.id.fl_water_title_content_330).hide()
        }
        if (!IotBase.isDebug) {
            findViewById<LinearLayout>(R.id.ll_debug_log_330).hide()
        }
        refreshStatus()

        // Starts with one property read and one map fetch, then the two loops in ControlVM take
        // over; onDestroy clears the grid map job.
        vm.getProperty()
        vm.loopGetProperty330()
        vm.getMapByType(0)
        vm.loopGetGridMapJob330()
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.devProperties.observe(this) {
            // Each update resets the view model's loop counter and redraws from
            // IotBase.currentDevProperties, not from the emitted value.
            vm.propertyLoopCount = 0
            refreshStatus()
            if (!propertiesRead && IotBase.currentDevProperties.firmware_code != null) {
                propertiesRead = true
                checkFirmware()
            }
        }
        eventViewModel.message.observe(this) {
            findViewById<TextView>(R.id.tv_debug_scroll_330).append(it + "\n")
        }
        vm.fileBytesLiveData.observe(this) {
            // Null payloads are skipped; any other bytes are queued on the map.
            if (it != null) robotMapApi.queueGlobalData(4016, it, 1)
        }
        fileManagerVM.ossAccessUrlLiveData.observe(this) {
            parseState(it, ControlMain330ActivityOssUrlHandler(this), ControlMain330ActivityUploadErrorHandler(this))
        }
        vm.getFirmwareOtaLiveData().observe(this) {
            parseState(it, ControlMain330ActivityFirmwareInfoHandler(this), ControlMain330ActivityFirmwareErrorHandler)
        }
    }

    override fun onDestroy() {
        // The grid map job is cleared and the map view released before super.onDestroy.
        vm.clearGridMapJob()
        robotMapApi.releaseView()
        super.onDestroy()
    }

    private fun checkFirmware() {
        val firmwareCode = IotBase.currentDevProperties.firmware_code
        // If no user info is stored, the username is null and the request is still sent.
        vm.getFirmwareOtaInfo(
            FirmwareOtaReq(
                firmwareCode,
                "host_fw",
                IotBase.currentRobotInfo.productId,
                IotBase.currentRobotInfo.modeType,
                UserInfoManager.getUserInfo()?.username
            )
        )
    }

    fun showUpgradeDialog(info: FirmwareOtaInfo) {
        // A missing versionName is shown as an empty string. Confirm opens the upgrade page;
        // Cancel does nothing further here.
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.control_upgrade_title))
            .setContent(getString(R.string.control_upgrade_content, info.versionName ?: ""))
            .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                override fun onConfirm() {
                    ARouter.getInstance().build("/settings/upgrade").navigation(this@ControlMain330Activity)
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, "showUpgradeDialog")
    }

    private fun refreshStatus() {
        val properties = IotBase.currentDevProperties
        // The order sets priority: offline first, then going home, paused, cleaning, charging and
        // standby. A paused robot that still counts as working shows paused, because isPause is
        // tested before isWorking.
        val status = when {
            properties.status == -1 -> R.string.control_status_offline
            IotBase.isGoHome() -> R.string.control_status_going_home
            IotBase.isPause() -> R.string.control_status_paused
            IotBase.isWorking() -> R.string.control_status_cleaning
            properties.charge_state == 1 -> R.string.control_status_charging
            else -> R.string.control_status_standby
        }
        findViewById<TextView>(R.id.tv_dev_status).setText(status)

        val quantity = properties.quantity ?: 0
        // Values above 100 have 100 removed, so 185 shows 85; a null quantity shows 0.
        val battery = if (quantity > 100) quantity - 100 else quantity
        findViewById<TextView>(R.id.tv_home_battery).text = getString(R.string.control_battery, battery)
        findViewById<ImageView>(R.id.iv_battery_image)
            .setImageResource(if (properties.charge_state == 1) R.mipmap.ic_battery_charging else R.mipmap.ic_battery)
        findViewById<TextView>(R.id.tv_home_battery_status)
            .setText(if (properties.charge_state == 1) R.string.control_status_charging else R.string.control_battery_title)
        findViewById<TextView>(R.id.tv_home_area).text = (properties.cleaning_area ?: 0).toString()
        findViewById<TextView>(R.id.tv_home_time).text = (properties.cleaning_time ?: 0).toString()

        val working = IotBase.isWorking()
        if (working) findViewById<LinearLayout>(R.id.ll_status_cleaning_330).show()
        else findViewById<LinearLayout>(R.id.ll_status_cleaning_330).hide()
        // The pause icon and text appear only while working and not paused; a paused run shows
        // start again.
        binding.fifthTabIcon.setImageResource(if (working && !IotBase.isPause()) R.mipmap.ic_home_pause else R.mipmap.ic_home_start)
        findViewById<ImageView>(R.id.home_clean_image)
            .setImageResource(if (working && !IotBase.isPause()) R.mipmap.ic_home_pause else R.mipmap.ic_home_start)
        findViewById<TextView>(R.id.home_clean_text)
            .setText(if (working && !IotBase.isPause()) R.string.control_pause else R.string.control_clean)
        findViewById<TextView>(R.id.home_charge_text)
            .setText(if (IotBase.isGoHome()) R.string.control_stop_recharge else R.string.control_recharge)

        val fault = properties.fault ?: 0
        // The banner shows for any non-zero fault except the one the user closed: with 5
        // dismissed, fault 5 stays hidden while fault 7 shows. A fault of 0 hides the banner but
        // keeps dismissedFault, so a later return of fault 5 stays hidden.
        if (fault > 0 && fault != dismissedFault) {
            findViewById<TextView>(R.id.tv_error_title).text = getString(R.string.control_fault_title, fault)
            findViewById<TextView>(R.id.tv_error_content).setText(R.string.control_fault_content)
            findViewById<ConstraintLayout>(R.id.cl_fault_layout).show()
        } else {
            findViewById<ConstraintLayout>(R.id.cl_fault_layout).hide()
        }
        updateModeSelection(
            when (IotBase.getCleanMode()) {
                0x1 -> 0
                0x4 -> 1
                else -> 2
            }
        )
        // Wind is 1-based and clamped to the tab range: with three tabs, a wind of 4 selects index
        // 2 and a wind of 0 selects index 0.
        powerNavigationController.setSelect((properties.wind - 1).coerceIn(0, powerNavigationController.itemCount - 1), false)
        findViewById<TextView>(R.id.txt_power_name).setText(powerNameList[(properties.wind - 1).coerceIn(0, powerNameList.size - 1)])
        // A null water level counts as 0 and clamps to index 0; the fourth, blank water tab is
        // never selected from here.
        val water = ((properties.water ?: 0) - 1).coerceIn(0, 2)
        waterLvNavigationController.setSelect(water, false)
        findViewById<TextView>(R.id.txt_water_lv_name).setText(waterLvNameList[water])
    }

    private fun createTabItem(resourceId: Int, resourceIdNormal: Int, isClick: Boolean): BaseTabItem {
        val item = JustChangeBgItemView(this)
        item.setItemClick(isClick)
        item.setDrawables(resourceId, resourceIdNormal)
        return item
    }

    private fun initPowerTab() {
        val builder = findViewById<PageNavigationView>(R.id.pnv_power_tab).custom()
        builder.addItem(createTabItem(R.mipmap.ic_power_quiet, R.mipmap.ic_power_quiet_grey, true))
        builder.addItem(createTabItem(R.mipmap.ic_power_normal, R.mipmap.ic_power_normal_grey, true))
        if (IotBase.windLevel != 3) {
            builder.addItem(createTabItem(R.mipmap.ic_power_mid_range, R.mipmap.ic_power_mid_range_grey, true))
        }
        builder.addItem(createTabItem(R.mipmap.ic_power_strong, R.mipmap.ic_power_strong_grey, true))
        powerNavigationController = builder.build()
        // A selection sends index + 1 as the wind level, so tab 0 is wind 1.
        powerNavigationController.addSimpleTabItemSelectedListener { index, _ ->
            findViewById<TextView>(R.id.txt_power_name).setText(powerNameList[index])
            vm.setWind(index + 1)
        }
    }

    private fun initWaterTab() {
        val builder = findViewById<PageNavigationView>(R.id.pnv_water_lv_tab).custom()
        builder.addItem(createTabItem(R.mipmap.ic_water_1, R.mipmap.ic_water_1_grey, true))
        builder.addItem(createTabItem(R.mipmap.ic_water_2, R.mipmap.ic_water_2_grey, true))
        builder.addItem(createTabItem(R.mipmap.ic_water_3, R.mipmap.ic_water_3_grey, true))
        // A blank fourth item, added with isClick false, pads the water row; only indexes 0 to 2
        // have names.
        builder.addItem(createTabItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false))
        waterLvNavigationController = builder.build()
        waterLvNavigationController.addSimpleTabItemSelectedListener { index, _ ->
            findViewById<TextView>(R.id.txt_water_lv_name).setText(waterLvNameList[index])
            vm.setWater(index + 1)
        }
    }

    private fun bindModeClicks() {
        // The highlight changes at once, before the device reports back; the next refreshStatus
        // redraws it from the reported clean mode.
        findViewById<LinearLayout>(R.id.ll_mode_edge).setOnClickListener {
            updateModeSelection(0)
            vm.setRoomClean(1, 1, ArrayList())
        }
        findViewById<LinearLayout>(R.id.ll_mode_spot).setOnClickListener {
            updateModeSelection(1)
            vm.startPointClean(1, ArrayList())
        }
    }

    /**
     * 0 highlights edge and 1 highlights spot; any other value greys both.
     */
    private fun updateModeSelection(mode: Int) {
        findViewById<ImageView>(R.id.iv_mode_edge).setImageResource(if (mode == 0) R.mipmap.ic_home_edge else R.mipmap.ic_home_edge_grey)
        findViewById<ImageView>(R.id.iv_mode_spot).setImageResource(if (mode == 1) R.mipmap.ic_home_spot else R.mipmap.ic_home_spot_grey)
        findViewById<TextView>(R.id.tv_mode_edge)
            .setTextColor(resources.getColor(if (mode == 0) R.color.colorAccent else R.color.textColorSecondary))
        findViewById<TextView>(R.id.tv_mode_spot)
            .setTextColor(resources.getColor(if (mode == 1) R.color.colorAccent else R.color.textColorSecondary))
    }

    inner class ControlClickHandler {
        fun onCloseClick() {
            finish()
        }

        fun onSettingsClick() {
            ARouter.getInstance().build("/settings/settingsMain330").navigation(this@ControlMain330Activity)
        }

        fun onCleanToggle() {
            // Makes the same choice as onHomeCleanClick: it pauses only while cleaning and not
            // paused, and starts otherwise.
            vm.deviceClean(if (IotBase.isWorking() && !IotBase.isPause()) "pause_clean" else "start_clean")
        }

        fun onFaultDismiss() {
            // Remembers the current fault, so refreshStatus keeps the banner hidden until a
            // different fault arrives; a null fault is stored as 0.
            dismissedFault = IotBase.currentDevProperties.fault ?: 0
            findViewById<ConstraintLayout>(R.id.cl_fault_layout).hide()
        }

        fun collapseBottomSheet() {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        fun onChargeClick() {
            vm.deviceClean(if (IotBase.isGoHome()) "stop_recharge" else "start_recharge")
        }

        fun onHomeCleanClick() {
            vm.deviceClean(if (IotBase.isWorking() && !IotBase.isPause()) "pause_clean" else "start_clean")
        }

        fun toggleBottomSheet() {
            // Only an expanded sheet is hidden; a hidden, collapsed or any other state expands it.
            bottomSheetBehavior.state = if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                BottomSheetBehavior.STATE_HIDDEN
            } else {
                BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
