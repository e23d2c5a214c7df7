/*
 * Drives the robot control screen. On start it subscribes to the current device's MQTT topics,
 * attaches the map renderer to the page placeholder, builds the mode, suction and water tab rows,
 * and starts the view model's property and map polling loops. Each property update from
 * eventViewModel.devProperties redraws the status texts and, when needed, the common/custom tab.
 * The first update that carries a firmware code also fetches the preference and checks for
 * firmware. Preference rooms are converted against the parsed map, shown in the list and handed to
 * the renderer on its own event queue, while ProxyClick turns layout taps into view-model
 * commands.
 */
package com.quadanex.control.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.setupRecyclerView
import app.util.counter.Counter
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.mivevo.bean.CustomBean
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.bean.FirmwareOtaReq
import com.quadanex.common.bean.mqtt.GetPreferenceResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.control.R
import com.quadanex.control.adapter.CustomRoomAdapter
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.dialog.MoppingSetTipDialog
import com.quadanex.control.view.SegmentedGroup
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.res.ui.JustChangeBgItemView
import ext.hide
import ext.show
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.GhostFragment
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import robot.map.RobotMapApi

/**
 * Control screen of every robot outside the 330 family: live map, the working-mode buttons, the
 * common clean settings and the custom rooms.
 */
@Route(path = "/control/controlMain")
class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>() {

    /**
     * Same object as the base class's vm; every command below goes through this name.
     */
    val controlVM: ControlVM get() = vm

    /**
     * Stays null until a preference with a room list arrives. clean() and openRoomSort() treat
     * null as an empty list, and onMapParsed() rebuilds it when it is null or empty.
     */
    var customRooms: MutableList<CustomBean>? = null

    /**
     * Starts with an empty list; showRooms() replaces the list each time a preference or a parsed
     * map arrives.
     */
    val roomAdapter = CustomRoomAdapter(ArrayList())

    /**
     * One renderer per activity: it is attached in initView, fed map bytes, zones and custom beans
     * while the screen lives, and released in onDestroy.
     */
    val robotMapApi = RobotMapApi()

    // the preference type chosen on the tabs (0 common, 1 custom)
    var cleanCustomType = 0

    /**
     * Kept after showRooms() has used it, so a later map parse can convert the same rooms again.
     */
    private var preference: GetPreferenceResp? = null
    /**
     * Latch that makes the preference fetch and firmware check run once, on the first property
     * update whose firmware_code is not null.
     */
    private var propertiesRead = false
    /**
     * Starts at 0, so a robot already at type 0 never triggers the tab sync in refreshStatus(),
     * while one at type 1 does on the first refresh.
     */
    private var robotCustomType = 0
    /**
     * True only while code selects a tab, so the tab listener skips that change instead of sending
     * it back as a user choice.
     */
    private var tabsUpdating = false

    /**
     * Indexed by wind minus one, so wind 1..4 maps to index 0..3; for example wind 3 gives index
     * 2, the mid level.
     */
    private val powerNameList = arrayOf(
        R.string.control_home_power_quiet,
        R.string.control_home_power_stand,
        R.string.control_home_power_mid,
        R.string.control_home_power_strong
    )
    /**
     * Indexed by water minus one: water 1..3 maps to index 0..2.
     */
    private val waterNameList = arrayOf(
        R.string.control_home_water_1,
        R.string.control_home_water_2,
        R.string.control_home_water_3
    )
    /**
     * Indexed by mode directly (0..2), in the same order as the three items of the mode tab row.
     */
    private val modeNameList = arrayOf(
        R.string.control_home_status_clean,
        R.string.control_home_status_clean_and_mop,
        R.string.control_home_status_mop
    )

    override fun layoutId(): Int = R.layout.activity_control_main

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setProxyClick(ProxyClick())

        val robot = IotBase.currentRobotInfo
        // The product id and serial must be set before subDevTopic() so the topic list is built
        // for this robot.
        MqttTopicUtil.getInstance().setDeviceProductIdAndSn(robot.productId, robot.deviceSn)
        val topics = MqttTopicUtil.getInstance().subDevTopic()
        // The second array holds a zero for each topic, so both arrays have the same length.
        MqttManager.subscribe(topics.toTypedArray(), IntArray(topics.size))

        findViewById<TextView>(R.id.first_toolbar_text1).text = robot.nikeName
        robotMapApi.attachView(this, findViewById<FrameLayout>(R.id.page_placeholder))
        // runOnUiThread keeps onMapParsed()'s view work on the main thread, whatever thread
        // reports the end of parsing.
        robotMapApi.setParseCallback(object : RobotMapApi.ParseCallback {
            override fun onParseStart() {
            }

            override fun onParseEnd() {
                runOnUiThread { onMapParsed() }
            }
        })

        findViewById<RecyclerView>(R.id.rv_custom_list_view).setupRecyclerView(LinearLayoutManager(this), roomAdapter)
        // A tap opens that row's room settings; a long press opens the sort page for the whole
        // list, and returning true consumes the press.
        roomAdapter.setOnItemClickListener { _, _, position -> openCustomRoom(roomAdapter.data[position]) }
        roomAdapter.setOnItemLongClickListener { _, _, _ ->
            openRoomSort()
            true
        }

        // Only a pressed button sends setSweepType, so a check set from code sends nothing. rb_02
        // sends 1 and any other button sends 0.
        findViewById<SegmentedGroup>(R.id.segment_group).setOnCheckedChangeListener { group, checkedId ->
            if (group.findViewById<android.view.View>(checkedId)?.isPressed == true) {
                controlVM.setSweepType(if (checkedId == R.id.rb_02) 1 else 0)
            }
        }
        val tabMode = findViewById<TabLayout>(R.id.tab_mode)
        // Tab position 0 is common and 1 is custom, which matches the values of cleanCustomType.
        tabMode.addTab(tabMode.newTab().setText(R.string.control_home_common))
        tabMode.addTab(tabMode.newTab().setText(R.string.control_home_custom))
        tabMode.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tabsUpdating) return
                cleanCustomType = tab.position
                showPage()
                // While the robot works, a type change first asks to stop cleaning; otherwise the
                // new type goes to the robot at once.
                if (IotBase.isWorking()) {
                    showStopCleanTip()
                } else {
                    controlVM.setPreferenceType(cleanCustomType)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // These read IotBase.currentDevProperties as they stand now; later updates reach the texts
        // through refreshStatus().
        setupModeTab()
        setupPowerTab()
        setupWaterTab()
        refreshStatus()

        // One property read now, then the polling loops; the grid map job is cleared again in
        // onDestroy.
        controlVM.getProperty()
        controlVM.loopGetProperty()
        controlVM.getMapByType(0)
        controlVM.loopGetGridMapJob()
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.devProperties.observe(this) {
            // Each property push resets the view model's poll counter before the screen is
            // redrawn.
            controlVM.propertyLoopCount = 0
            refreshStatus()
            if (!propertiesRead && IotBase.currentDevProperties.firmware_code != null) {
                propertiesRead = true
                controlVM.getPreference(false)
                checkFirmware()
            }
        }
        controlVM.fileBytesLiveData.observe(this) {
            // Null emissions are skipped, so only real map bytes reach the renderer.
            if (it != null) robotMapApi.queueGlobalData(4016, it, 1)
        }
        controlVM.getPreferenceLiveData().observe(this) {
            // Stored first because showRooms() reads the field rather than the emitted value.
            preference = it
            showRooms()
        }
        controlVM.getFirmwareOtaLiveData().observe(this) {
            // parseState sends a success to the info handler, which holds this activity, and a
            // failure to the error handler.
            parseState(it, ControlMainActivityFirmwareInfoHandler(this), ControlMainActivityFirmwareErrorHandler)
        }
    }

    override fun onDestroy() {
        // The grid map loop and the renderer are stopped before the base class tears down.
        controlVM.clearGridMapJob()
        robotMapApi.releaseView()
        super.onDestroy()
    }

    /**
     * Hides the loading image and animation once the map has drawn. If no rooms were built yet, it
     * converts the stored preference again now that the renderer has a map; showRooms() returns at
     * once when no preference has arrived.
     */
    private fun onMapParsed() {
        findViewById<ImageView>(R.id.iv_control_map_image).hide()
        findViewById<LottieAnimationView>(R.id.lottie_animation_view).hide()
        if (customRooms.isNullOrEmpty()) showRooms()
    }

    private fun showRooms() {
        // With no preference or no room list, customRooms, the list and the empty-state view are
        // left as they were.
        val rows = preference?.room ?: return
        customRooms = controlVM.convertRooms(rows, robotMapApi).toMutableList()
        roomAdapter.setList(customRooms)
        showRoomPreferences()
        // An empty conversion shows the no-custom-clean view; any rooms hide it.
        if (customRooms.isNullOrEmpty()) findViewById<LinearLayout>(R.id.ll_custom_clean_none).show()
        else findViewById<LinearLayout>(R.id.ll_custom_clean_none).hide()
    }

    private fun showPage() {
        // Type 1 shows the custom panel and its page label; any other value shows the common
        // panel.
        if (cleanCustomType == 1) {
            findViewById<LinearLayout>(R.id.panel_root_layout).hide()
            findViewById<FrameLayout>(R.id.clean_custom).show()
            findViewById<TextView>(R.id.txt_page_02).show()
        } else {
            findViewById<LinearLayout>(R.id.panel_root_layout).show()
            findViewById<FrameLayout>(R.id.clean_custom).hide()
            findViewById<TextView>(R.id.txt_page_02).hide()
        }
    }

    private fun refreshStatus() {
        val properties = IotBase.currentDevProperties
        // Checked in order, so the first match wins: offline when status is -1, then going home,
        // paused, cleaning, charging when charge_state is 1, else standby. A paused robot on
        // charge therefore shows paused.
        val status = when {
            properties.status == -1 -> R.string.control_status_offline
            IotBase.isGoHome() -> R.string.control_status_going_home
            IotBase.isPause() -> R.string.control_status_paused
            IotBase.isWorking() -> R.string.control_status_cleaning
            properties.charge_state == 1 -> R.string.control_status_charging
            else -> R.string.control_status_standby
        }
        findViewById<TextView>(R.id.first_toolbar_text4).setText(status)
        // The pause icon and label appear only while the robot works and is not paused; otherwise
        // the button offers to start.
        binding.secondIcon.setImageResource(if (IotBase.isWorking() && !IotBase.isPause()) R.mipmap.ic_home_pause else R.mipmap.ic_home_start)
        findViewById<TextView>(R.id.txt_working_mode02)
            .setText(if (IotBase.isWorking() && !IotBase.isPause()) R.string.control_pause else R.string.control_clean)
        findViewById<TextView>(R.id.txt_working_mode03)
            .setText(if (IotBase.isGoHome()) R.string.control_stop_recharge else R.string.control_recharge)
        // Clamped so any wind value gives a name: wind 0 gives -1 and then 0 (quiet), and wind 7
        // gives 6 and then 3 (strong).
        findViewById<TextView>(R.id.txt_power).setText(powerNameList[(properties.wind - 1).coerceIn(0, 3)])
        // A null water level counts as 0, and 0 - 1 = -1 clamps to the first level.
        findViewById<TextView>(R.id.txt_water).setText(waterNameList[((properties.water ?: 0) - 1).coerceIn(0, 2)])

        // the tabs follow the robot's type when the robot changes it
        if (properties.custom_type != robotCustomType) {
            robotCustomType = properties.custom_type
            cleanCustomType = robotCustomType
            // The flag guards only this select() call, so the robot's own change is never sent
            // back to it as a preference type.
            tabsUpdating = true
            findViewById<TabLayout>(R.id.tab_mode).getTabAt(cleanCustomType.coerceIn(0, 1))?.select()
            tabsUpdating = false
            showRoomPreferences()
        }
        showPage()
    }

    // the renderer's rooms belong to the map's GL thread
    private fun showRoomPreferences() {
        // A copy of the list and the type is taken now, so a later setList or tab change does not
        // alter what the queued event passes. If globalView is null, nothing is queued.
        val rooms = ArrayList(customRooms ?: ArrayList())
        val type = cleanCustomType
        robotMapApi.globalView?.queueEvent { robotMapApi.setCustomBeans(rooms, type) }
    }

    private fun checkFirmware() {
        val firmwareCode = IotBase.currentDevProperties.firmware_code
        // Asks for firmware info with the robot's firmware code, product id and mode type, and the
        // user name (null when there is no user info). The answer comes back through
        // getFirmwareOtaLiveData().
        controlVM.getFirmwareOtaInfo(
            FirmwareOtaReq(
                firmwareCode,
                "host_fw",
                IotBase.currentRobotInfo.productId,
                IotBase.currentRobotInfo.modeType,
                UserInfoManager.getUserInfo()?.username
            )
        )
    }

    fun callFirmwareUpgrade(info: FirmwareOtaInfo) {
        // A null versionName shows as an empty string in the text. Confirming opens the upgrade
        // page, and cancelling does nothing.
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.control_upgrade_title))
            .setContent(getString(R.string.control_upgrade_content, info.versionName ?: ""))
            .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                override fun onConfirm() {
                    ARouter.getInstance().build("/settings/upgrade").navigation(this@ControlMainActivity)
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, "callFirmwareUpgrade")
    }

    /**
     * Called after the tab listener has already set cleanCustomType and shown the new page, so
     * confirming keeps that page and cancelling has to undo it.
     */
    private fun showStopCleanTip() {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.control_stop_clean_tip))
            .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                override fun onConfirm() {
                    // The mode change runs in the view model's scope, and its result goes to the
                    // acknowledgement handler.
                    controlVM.launch({ changeCleanModeAfterStopTip() }, ControlMainActivityStopCleanTipAck)
                }

                override fun onCancel() {
                    // Goes back to the robot's own type under tabsUpdating, so the reverted tab
                    // sends nothing, then redraws the page.
                    cleanCustomType = IotBase.currentDevProperties.custom_type
                    tabsUpdating = true
                    findViewById<TabLayout>(R.id.tab_mode).getTabAt(cleanCustomType.coerceIn(0, 1))?.select()
                    tabsUpdating = false
                    showPage()
                }
            })
            .show(supportFragmentManager, "showStopCleanTip")
    }

    // the room's own page, then its preference row goes to the robot (ControlMainActivityCustomSettingsResult)
    private fun openCustomRoom(bean: CustomBean) {
        val fragmentManager = supportFragmentManager
        val ghost = GhostFragment()
        // The counter is raised before each launch, so every GhostFragment gets a fresh request
        // code to match its result.
        Counter.setValue(Counter.INSTANCE, Counter.getValue() + 1)
        ghost.init(
            Counter.getValue(),
            Intent(this, CustomCleanSettingsActivity::class.java).putExtra("CustomBean", bean as Parcelable),
            ControlMainActivityCustomSettingsResult(fragmentManager, ghost, this)
        )
        // commitAllowingStateLoss lets the fragment be added even after the activity state has
        // been saved.
        fragmentManager.beginTransaction().add(ghost, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    }

    private fun openRoomSort() {
        val fragmentManager = supportFragmentManager
        val ghost = GhostFragment()
        Counter.setValue(Counter.INSTANCE, Counter.getValue() + 1)
        ghost.init(
            Counter.getValue(),
            Intent(this, CustomSortRoomActivity::class.java).putExtra("CustomList", ArrayList(customRooms ?: ArrayList())),
            ControlMainActivitySortRoomResultHandler(fragmentManager, ghost, this)
        )
        fragmentManager.beginTransaction().add(ghost, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    }

    /**
     * Builds one icon slot for a tab row; click false is used only for the blank fourth slot of
     * the water row.
     */
    private fun createTabItem(selectedDrawable: Int, unSelectedDrawable: Int, click: Boolean): BaseTabItem {
        val item = JustChangeBgItemView(this)
        item.setItemClick(click)
        item.setDrawables(selectedDrawable, unSelectedDrawable)
        return item
    }

    private fun setupModeTab() {
        val builder = findViewById<PageNavigationView>(R.id.pnv_mode_tab).custom()
        builder.addItem(createTabItem(R.mipmap.ic_sweep, R.mipmap.ic_sweep_grey, true))
        builder.addItem(createTabItem(R.mipmap.ic_sweep_and_mop, R.mipmap.ic_sweep_and_mop_grey, true))
        builder.addItem(createTabItem(R.mipmap.ic_mop, R.mipmap.ic_mop_grey, true))
        val navigationController = builder.build()
        // The item index is the mode sent to the robot; the initial selection below uses the
        // robot's mode clamped to 0..2.
        navigationController.addSimpleTabItemSelectedListener { index, _ ->
            findViewById<TextView>(R.id.txt_mode_name).setText(modeNameList[index])
            controlVM.setSweepMode(index)
        }
        val mode = IotBase.currentDevProperties.mode.coerceIn(0, 2)
        navigationController.setSelect(mode, false)
        findViewById<TextView>(R.id.txt_mode_name).setText(modeNameList[mode])
    }

    private fun setupPowerTab() {
        val builder = findViewById<PageNavigationView>(R.id.pnv_power_lv_tab).custom()
        builder.addItem(createTabItem(R.mipmap.ic_power_quiet, R.mipmap.ic_power_quiet_grey, true))
        builder.addItem(createTabItem(R.mipmap.ic_power_normal, R.mipmap.ic_power_normal_grey, true))
        builder.addItem(createTabItem(R.mipmap.ic_power_mid_range, R.mipmap.ic_power_mid_range_grey, true))
        builder.addItem(createTabItem(R.mipmap.ic_power_strong, R.mipmap.ic_power_strong_grey, true))
        val navigationController = builder.build()
        navigationController.addSimpleTabItemSelectedListener { index, _ ->
            findViewById<TextView>(R.id.txt_power_lv_name).setText(powerNameList[index])
            // Item index 0..3 is sent as wind 1..4, the inverse of the name lookup.
            controlVM.setWind(index + 1)
        }
        val wind = (IotBase.currentDevProperties.wind - 1).coerceIn(0, 3)
        navigationController.setSelect(wind, false)
        findViewById<TextView>(R.id.txt_power_lv_name).setText(powerNameList[wind])
    }

    private fun setupWaterTab() {
        val builder = findViewById<PageNavigationView>(R.id.pnv_water_tab).custom()
        builder.addItem(createTabItem(R.mipmap.ic_water_1, R.mipmap.ic_water_1_grey, true))
        builder.addItem(createTabItem(R.mipmap.ic_water_2, R.mipmap.ic_water_2_grey, true))
        builder.addItem(createTabItem(R.mipmap.ic_water_3, R.mipmap.ic_water_3_grey, true))
        // The fourth slot draws an empty shape and is built with click false, so the row has four
        // slots but three water levels.
        builder.addItem(createTabItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false))
        val navigationController = builder.build()
        navigationController.addSimpleTabItemSelectedListener { index, _ ->
            findViewById<TextView>(R.id.txt_water_name).setText(waterNameList[index])
            // Item index 0..2 is sent as water level 1..3.
            controlVM.setWater(index + 1)
        }
        val water = ((IotBase.currentDevProperties.water ?: 0) - 1).coerceIn(0, 2)
        navigationController.setSelect(water, false)
        findViewById<TextView>(R.id.txt_water_name).setText(waterNameList[water])
    }

    /**
     * Its methods are bound to the layout's buttons through setProxyClick in initView.
     */
    inner class ProxyClick {
        fun close() {
            finish()
        }

        fun settings() {
            ARouter.getInstance().build("/settings/settingsMain").navigation(this@ControlMainActivity)
        }

        fun createMap() {
            WarningTipDialog.newInstance()
                .setTitle(getString(R.string.note))
                .setContent(getString(R.string.control_create_map_tip))
                .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                    override fun onConfirm() {
                        // Confirming resets the rooms in the view model's scope; cancelling leaves
                        // everything as it was.
                        controlVM.launch({ resetRoomsAfterMapTip() }, ControlMainActivityCreateMapTipAck)
                    }

                    override fun onCancel() {
                    }
                })
                .show(supportFragmentManager, "createMapTip")
        }

        fun clean() {
            // Ids of the rooms whose checked flag is 1; with no list, the result is empty.
            val rooms = customRooms?.filter { it.checked == 1 }?.map { it.roomId } ?: emptyList()
            // Cases are checked in order. A working robot pauses, and a paused one resumes. An
            // idle robot on the custom tab with checked rooms, for example rooms 3 and 5, gets
            // setRoomClean(0, 1, [3, 5]). Any other idle robot starts a full clean.
            when {
                IotBase.isWorking() && !IotBase.isPause() -> controlVM.deviceClean("pause_clean")
                IotBase.isPause() -> controlVM.deviceClean("start_clean")
                cleanCustomType == 1 && rooms.isNotEmpty() -> controlVM.setRoomClean(0, 1, rooms)
                else -> controlVM.deviceClean("start_clean")
            }
        }

        fun recharge() {
            // Toggles: while going home, the tap stops the return; otherwise it sends the robot
            // home.
            controlVM.deviceClean(if (IotBase.isGoHome()) "stop_recharge" else "start_recharge")
        }

        // the first tap puts a zone on the map, the next one sends the zones and starts cleaning them
        fun zoneClean() {
            // Keeps area entries with more than two values whose second value is 1. For an entry
            // [a, 1, x1, y1, x2, y2], the values after the first two, x1 to y2, are added to the
            // flat point list sent below.
            val zones = robotMapApi.areaDataNew.filter { it.size > 2 && it[1].toInt() == 1 }
            if (zones.isEmpty()) {
                // With no such zone, the map switches to zone-drawing mode and the method returns
                // without sending anything.
                robotMapApi.setCleanMode(27, true)
                robotMapApi.queryAreaSizeWithMode(true, 1)
                return
            }
            controlVM.setZonePoints(zones.flatMap { it.drop(2) })
        }

        // cleans around the point set on the map, or where the robot stands when none is set
        fun spotClean() {
            val point = robotMapApi.settingNavigationPoses?.firstOrNull()
            // Only the first navigation pose is used; with none, an empty point list is sent.
            controlVM.startPointClean(1, if (point == null) ArrayList() else listOf(point.x, point.y))
        }

        fun washMop() {
            controlVM.startStationAction(1, 1)
        }

        // the robot tells where it and its dock are
        fun locate() {
            controlVM.getCurrentRobotPoint()
            controlVM.getCurrentChargePoint()
        }

        fun mopRoute() {
            MoppingSetTipDialog.createInstance()
                .setOnButtonClickListener(object : MoppingSetTipDialog.OnButtonClickListener {
                    override fun onConfirm(mopRoute: Int?) {
                        // A null choice from the dialog sends nothing.
                        if (mopRoute != null) controlVM.setMoppingRoute(mopRoute)
                    }
                })
                .show(supportFragmentManager, "MoppingSetTipDialog")
        }
    }
}
