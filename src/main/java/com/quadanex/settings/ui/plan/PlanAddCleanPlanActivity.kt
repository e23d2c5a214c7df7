/*
 * Screen for creating or editing a clean-plan order. It takes an OrderData from the intent and
 * asks PlanVM for a map, which the map controller parses and draws. The user then works in one of
 * two tabs. The common tab selects rooms on the map and gives them one shared mode, power and
 * water setting. The custom tab keeps a per-room CustomBean list that is edited on separate routed
 * pages and merged back in onActivityResult. The shared state (tabPosition, selectedRoomIds,
 * customList, currentSettings) is read by the tab listener, the map callbacks and saveOrder.
 * saveOrder writes nine-value roomPreference rows into OrderData and returns it as the activity
 * result.
 */
package com.quadanex.settings.ui.plan

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.LogUtils
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.res.ui.JustChangeBgItemView
import com.quadanex.settings.R
import com.quadanex.settings.adapter.CustomRoomAdapter
import com.quadanex.settings.bean.OrderData
import com.quadanex.settings.databinding.ActivityPlanAddCleanPlanBinding
import com.quadanex.settings.vm.PlanVM
import com.mivevo.bean.CleanPlanInfo
import com.mivevo.bean.CustomBean
import com.mivevo.glview.GlobalView
import ext.hide
import ext.show
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import com.quadanex.common.utils.LogUtils as DebugLog
import robot.map.RobotMapApi
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import com.hjq.toast.ToastUtils
import app.ui.initClose
import app.ui.setupRecyclerView

/**
 * 定制清扫
 */
class PlanAddCleanPlanActivity : BaseActivity<PlanVM, ActivityPlanAddCleanPlanBinding>() {

    //模式名字
    private lateinit var modeNameList: Array<Int>

    //吸力名字
    private lateinit var powerNameList: Array<Int>

    //拖地名字
    private lateinit var waterLvNameList: Array<Int>

    //BottomSheet管理类
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    //预约界面的预约类
    private var orderData: OrderData? = null

    //加载地图用的Controller
    private val mapController = RobotMapApi()

    //房间列表管理类
    private var roomAdapter = CustomRoomAdapter(arrayListOf())

    //设置的定制数据
    private var customList: MutableList<CustomBean>? = arrayListOf()

    //重复利用用的对象
    private val currentSettings = CustomBean()

    //Tab切换 普通 定制
    private var tabPosition = 0

    //定制跳页面用的code
    private val sortRequestCode = 101

    //单个房间定制代码
    private val customRequestCode = 102

    //选中的房间
    private val selectedRoomIds: MutableList<Int> = ArrayList()

    //是否需要重新加载地图
    private var shouldReload = true

    /**
     * 点击事件
     */
    inner class PlanActions {

        // 展开或收起底部设置
        fun toggleBottomSheet() {
            // The sheet starts in STATE_HIDDEN (set in initTabs), so the first tap takes the else
            // branch and collapses it instead of expanding. Only the collapsed-to-expanded path
            // swaps in the white background; the collapse path leaves the background to the state
            // callback in initTabs.
            if (bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
                findViewById<LinearLayout>(R.id.fl_bottom_layout).setBackgroundResource(R.drawable.home_button_clean_start_white)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // 保存
        fun submitPlan() {
            // preferType records the tab (0 common, 1 custom), and loadOrderData reads it back to
            // reopen the same tab when the order is edited.
            orderData?.preferType = tabPosition
            saveOrder()
        }

        //排序
        fun sortRooms() {
            // The sort page receives the current customList, and the reordered list comes back
            // under sortRequestCode.
            openRoomSort()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_plan_add_clean_plan
    }

    override fun createObserver() {
        super.createObserver()
        // Each byte array the view model delivers is queued into the map controller with the
        // arguments 4016 and 1, and any map listener is then cleared.
        vm.fileBytesLiveData.observe(this, Observer { bs ->
            LogUtils.d("地图下载   ${bs?.size} ")
            mapController.queueGlobalData(4016, bs, 1)
            mapController.setMapListener(null)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The layout's click bindings call into PlanActions, so its method names must match the
        // bindings in the layout.
        binding.setLifecycleOwner(this)
        binding.setProxyClick(PlanActions())
        findViewById<Toolbar>(R.id.toolbar)?.let { bar ->
            bar.initClose(title.toString(), R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }

        //当前预约
        @Suppress("DEPRECATION")
        orderData = intent.getSerializableExtra("OrderData") as OrderData
        // The cast of the "OrderData" extra above throws if the extra is missing. isEdit defaults
        // to false, and in that case loadOrderData ignores any stored roomPreference.
        val isEdit = intent.getBooleanExtra("isEdit", false)
        LogUtils.d("当前预约 $orderData")

        // A missing order or preferType falls back to 0, the common tab.
        tabPosition = orderData?.preferType ?: 0
        // The loading indicator is dismissed later, by the parse callbacks registered in
        // initMapView.
        showLoading()

        //初始化
        initTabs()
        // initTabs runs first so that the tab listener exists before the tab is selected below.
        // The map view must be attached before getMapByType can deliver bytes into it.
        initMapView()

        // The downloaded map bytes come back through fileBytesLiveData, which createObserver hands
        // to the map controller.
        vm.getMapByType(3)

        // addTab already selects the first tab when the list is empty, before the listener is
        // added. For tabPosition 0, select() therefore reaches onTabReselected rather than
        // onTabSelected.
        findViewById<TabLayout>(R.id.tl_control_tab).getTabAt(tabPosition)?.select()
        //配置已选数据
        loadOrderData(isEdit)

        LogUtils.d("定制清扫 $customList")
    }

    /**
     * 配置已选数据
     */
    private fun loadOrderData(isEdit: Boolean) {
        // preferType is read again here, so tabPosition comes from the order even if a tab event
        // changed it in between.
        tabPosition = orderData?.preferType ?: 0
        findViewById<TabLayout>(R.id.tl_control_tab).getTabAt(tabPosition)?.select()

        //编辑界面 赋值当前设置数据
        if (isEdit && orderData?.roomPreference != null) {
            // In the common tab every row adds its room id, while mode, wind and water are
            // overwritten row by row. The last row wins: rows with mode 1 and then mode 2 leave
            // currentSettings.mode at 2.
            if (tabPosition == 0) {
                val rooms = orderData!!.roomPreference!!
                // Rows follow saveOrder's layout: 0 room id, 1 name, 2 unused, 3 mode, 4 wind, 5
                // water, 6 repeat, 7 cleanOrder, 8 checked. Every numeric slot is cast to Double,
                // so the loaded values must be Doubles or the cast throws.
                rooms.forEach {
                    //已选的房间
                    selectedRoomIds.add((it[0] as Double).toInt())
                    //取设置值
                    currentSettings.mode = (it[3] as Double).toInt()
                    currentSettings.wind = (it[4] as Double).toInt()
                    currentSettings.water = (it[5] as Double).toInt()
                }
            } else {
                // The custom tab rebuilds customList from scratch, so each stored row becomes one
                // CustomBean that keeps its checked flag and order.
                customList = arrayListOf()
                val rooms = orderData!!.roomPreference!!
                rooms.forEach {
                    //已选的房间
                    selectedRoomIds.add((it[0] as Double).toInt())
                    //定制房间设置
                    val customBean = CustomBean()
                    customBean.roomId = (it[0] as Double).toInt()
                    customBean.name = it[1].toString()

                    //取设置值
                    customBean.mode = (it[3] as Double).toInt()
                    customBean.wind = (it[4] as Double).toInt()
                    customBean.water = (it[5] as Double).toInt()

                    customBean.repeat = (it[6] as Double).toInt()
                    customBean.cleanOrder = (it[7] as Double).toInt()
                    customBean.checked = (it[8] as Double).toInt()
                    customList!!.add(customBean)
                }
            }
        }

        // 绑定UI
        setModeTabs(currentSettings.mode, currentSettings.wind, currentSettings.water)
        // The mode row above and these two rows all start from currentSettings. The last argument
        // is the item click flag: it is false for the power row when the mode is 2, and false for
        // the water row when the mode is 0.
        bindPowerTabs(currentSettings.wind, currentSettings.mode != 2)
        bindWaterTabs(currentSettings.water, currentSettings.mode != 0)

        // In the common tab customList is normally still the empty initial list, so the adapter
        // shows no rows.
        roomAdapter.setList(customList)
        LogUtils.d("定制数据 %s", customList)
        roomAdapter.notifyDataSetChanged()
    }

    private fun initMapView() {
        // The map is drawn inside fl_map_layout, and every later mapController call works on that
        // view.
        mapController.attachView(this, findViewById<FrameLayout>(R.id.fl_map_layout))
        // 2、设置解析完成回调
        mapController.setParseCallback(object : RobotMapApi.ParseCallback {
            // shouldReload is set back to true by onResume. Only the first parse start after that
            // refreshes the view and hides the loading indicator, and the flag stops repeat
            // refreshes during the same session.
            override fun onParseStart() {
                if (shouldReload) {
                    shouldReload = false
                    dismissLoading()
                    mapController.refreshView()
                }
            }

            override fun onParseEnd() {
                // Once the load state reads 3, any map job still held by the view model is
                // cancelled and cleared so that it stops running.
                if (mapController.getLoadState() == 3 && vm.mapJob != null) {
                    vm.mapJob?.cancel()
                    vm.mapJob = null
                }
                LogUtils.d("定制数据 地图解析完成 %s", tabPosition)
                when (tabPosition) {
                    1 -> {
                        // Nothing is pushed to the map until the parsed plan info has a room list.
                        if (mapController.getCleanPlanInfo() != null && mapController.getCleanPlanInfo()!!.cleanRoomList != null) {
                            LogUtils.d("定制数据 1111---  %s", customList)
                            // When customList is null, a default bean is made for every map room,
                            // with mode, wind and water set to 1.
                            if (customList == null) {
                                customList = arrayListOf()
                                val cleanRooms = mapController.getCleanPlanInfo()!!.cleanRoomList!!
                                cleanRooms.forEach {
                                    val customBean = CustomBean()
                                    customBean.roomId = it.roomId.toInt()
                                    customBean.name = it.cleanName
                                    customBean.mode = 1
                                    customBean.wind = 1
                                    customBean.water = 1
                                    customList!!.add(customBean)
                                }
                            }
                            // The custom beans and the selected ids are sent to the map, and clean
                            // mode 18 is applied. The custom tab always pairs with 18, and the
                            // common tab with 26.
                            mapController.setCustomBeans(customList, 1)
                            mapController.setPetIds(selectedRoomIds)
                            mapController.setCleanMode(18, true)
                            // The adapter is refreshed through runOnUiThread, because it must be
                            // touched on the UI thread.
                            runOnUiThread {
                                roomAdapter.setList(customList)
                                roomAdapter.notifyDataSetChanged()
                            }
                        }
                    }

                    else -> {
                        // The common tab shows the selected rooms under clean mode 26 and then
                        // checks whether the map is current.
                        mapController.setPetIds(selectedRoomIds)
                        mapController.setCleanMode(26, true)

                        val infoResp = vm.getMapInfoResp()
                        LogUtils.d("请求图  时间戳 ${infoResp?.timestamp ?: "null"}")
                        LogUtils.d("请求图  解析后 地图里面的时间戳   ${mapController.getTimestamp()}")
                        // A newer map is downloaded only when the parsed timestamp is older than
                        // the view model's. For example, 100 against 120 triggers a download of
                        // type 2 if mapType is nonzero, else type 1. A missing map info counts as
                        // 0, so no download happens.
                        if (mapController.getTimestamp() < (vm.getMapInfoResp()?.timestamp ?: 0)) {
                            vm.downloadMap(if ((vm.getMapInfoResp()?.mapType ?: 0) != 0) 2 else 1)
                        }
                    }
                }

                // The loading indicator is dismissed after every parse, whichever branch ran.
                dismissLoading()
            }
        })

        // 3、房间点击监听
        mapController.setRoomListener(object : GlobalView.RoomListener {
            override fun onRoomClicked(ids: IntArray, event: Byte, command: Int) {

            }

            // Map taps mean different things per tab. The custom tab adds or removes per-room
            // settings, and the common tab toggles plain selection.
            override fun onRoomTapped(roomId: Byte, roomName: String?, isSelected: Boolean) {
                when (tabPosition) {
                    1 -> {
                        // A newly selected room is not added here. It opens the custom page with
                        // default values 1, and the room joins customList only when that page
                        // returns a result.
                        if (isSelected) {
                            val customBean = CustomBean()
                            customBean.roomId = roomId.toInt()
                            customBean.name = roomName ?: ""
                            customBean.mode = 1
                            customBean.wind = 1
                            customBean.water = 1
                            openCustomRoomPage(customBean)
                        } else {
                            //删除已选房间
                            if (customList != null) {
                                // Every entry with the tapped room id is removed. The count < size
                                // check keeps the index inside the list after a removal has shrunk
                                // it.
                                for (count in 0 until customList!!.size) {
                                    if (count < customList!!.size && customList!![count].roomId == roomId.toInt()) {
                                        customList!!.removeAt(count)
                                    }
                                }
                            }

                            // After a deselect, the map and the list are both refreshed from the
                            // trimmed customList.
                            mapController.setCustomBeans(customList, 1)
                            runOnUiThread {
                                roomAdapter.setList(customList)
                                roomAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                    else -> {
                        // The common tab only updates selectedRoomIds and the room's clean state
                        // through setRoomSelect.
                        setRoomSelect(roomId, isSelected)
                    }
                }

            }
        })
    }

    /**
     * The positions of these name arrays match the tab item indices. Mode uses 0 to 2, power 0 to
     * 3 and water 0 to 2, so every stored index must stay within those ranges.
     */
    private fun initTabs() {

        // 模式Tab标签
        modeNameList = arrayOf(
            R.string.control_home_status_clean,
            R.string.control_home_status_clean_and_mop,
            R.string.control_home_status_mop
        )

        // 吸力大小
        powerNameList = arrayOf(
            R.string.control_home_power_quiet,
            R.string.control_home_power_stand,
            R.string.control_home_power_mid,
            R.string.control_home_power_strong
        )

        // 拖地时拖布的水量大小
        waterLvNameList = arrayOf(
            R.string.control_home_water_1,
            R.string.control_home_water_2,
            R.string.control_home_water_3
        )

        // 清扫方案
        val tabStrings = arrayOf(
            getString(R.string.control_home_common),
            getString(R.string.control_home_custom)
        )

        // Tab positions 0 and 1 are the same values kept in tabPosition and in preferType.
        findViewById<TabLayout>(R.id.tl_control_tab).addTab(findViewById<TabLayout>(R.id.tl_control_tab).newTab().setText(tabStrings[0]), 0)
        findViewById<TabLayout>(R.id.tl_control_tab).addTab(findViewById<TabLayout>(R.id.tl_control_tab).newTab().setText(tabStrings[1]), 1)
        findViewById<TabLayout>(R.id.tl_control_tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                LogUtils.d("点击切换 普通和定制 onTabReselected  ${tab.position}")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                LogUtils.d("点击切换 普通和定制 onTabUnselected ${tab.position}")
            }

            // Switching tabs swaps the two config layouts and re-renders the map. Custom beans are
            // shown only in tab 1, and tab 0 clears them by passing an empty list.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabPosition = tab.position
                findViewById<View>(R.id.layout_clean_custom).visibility = if (tab.position == 1) View.VISIBLE else View.GONE
                findViewById<View>(R.id.layout_clean_config).visibility = if (tab.position == 1) View.GONE else View.VISIBLE
                LogUtils.d("点击切换 普通和定制  tabPosition  $tabPosition , %s", customList)
                // Existing custom beans are drawn only when there are any, but clean mode 18 is
                // set either way, and area editing is turned off.
                if (tabPosition == 1) {
                    findViewById<CardView>(R.id.cv_clean_sort).show()
                    findViewById<LinearLayout>(R.id.ll_custom_clean_none).hide()

                    if (!customList.isNullOrEmpty()) {
                        mapController.setCustomBeans(customList, 1)
                    }
                    mapController.setCleanMode(18, true)
                    mapController.setAreaEditMode(false)
                } else {
                    findViewById<CardView>(R.id.cv_clean_sort).hide()
                    // The empty-state hint shows whenever customList is null or empty.
                    findViewById<LinearLayout>(R.id.ll_custom_clean_none).visibility = if (customList.isNullOrEmpty()) View.VISIBLE else View.GONE
                    mapController.setCustomBeans(arrayListOf(), 1)
                    mapController.setAreaEditMode(false)
                    mapController.setCleanMode(26, true)
                    //已选房间
                    if (selectedRoomIds.size > 0) {
                        // The ids are narrowed to Byte to match the map's room ids, and the
                        // narrowing keeps only the low 8 bits. For example, 130 becomes -126,
                        // which is also what onRoomTapped's Byte id gives back through toInt().
                        val list1: MutableSet<Byte> = HashSet()
                        for (i in selectedRoomIds.indices) {
                            list1.add(selectedRoomIds[i].toByte())
                        }
                        mapController.setRoomSelection(list1, 26)
                    } else if (selectedRoomIds.size > 0) {
                        val list1: MutableSet<Byte> = HashSet()
                        for (i in selectedRoomIds.indices) {
                            list1.add(selectedRoomIds[i].toByte())
                        }
                        mapController.setRoomSelection(list1, 26)
                    }
                }
            }
        })
        findViewById<TabLayout>(R.id.tl_control_tab).setSelectedTabIndicator(0)

        findViewById<RecyclerView>(R.id.rv_custom_list_view).setupRecyclerView(LinearLayoutManager(this), roomAdapter)
        // The adapter row is passed to the custom page as it is, and the edited copy comes back
        // through onActivityResult under customRequestCode.
        roomAdapter.setOnItemClickListener { adapter, view, position ->
            val customBean = roomAdapter.data[position]
            openCustomRoomPage(customBean)
        }
        // Each child click re-reads all adapter rows and collects the checked rooms into
        // settingList, which the code only logs.
        roomAdapter.setOnItemChildClickListener { adapter, view, position ->
            val settingList = mutableListOf<MutableList<Int>>()
            for (room in roomAdapter.data) {
                if (room.checked == 1) {
                    val customList = mutableListOf<Int>()
                    customList.apply {
                        add(room.roomId)
                        add(room.mode)
                        add(room.wind)
                        add(room.water)
                        add(room.repeat)
                        add(room.cleanOrder)
                        add(room.checked)
                    }
                    settingList.add(customList)
                }
            }

            LogUtils.d("设置定制数据 $settingList")
            settingList.size
            // From this point customList is the adapter's own data list, so later changes to
            // customList also change the rows the adapter holds.
            customList = roomAdapter.data
            mapController.setCustomBeans(customList, 1)
            mapController.setCleanMode(18, true)
            roomAdapter.setList(customList)
            roomAdapter.notifyDataSetChanged()
        }

        // 显示底部 Sheet
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<LinearLayout>(R.id.fl_bottom_layout))

        // The sheet starts hidden, and the first toggle moves it to collapsed.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            // Dragging and expanded share the white background. The sort card shows only in the
            // custom tab with a non-empty list; collapsing makes the background transparent and
            // hides the card.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_EXPANDED -> {
                        findViewById<LinearLayout>(R.id.fl_bottom_layout).setBackgroundResource(R.drawable.home_button_clean_start_white)
                        if (tabPosition == 1 && !customList.isNullOrEmpty()) {
                            findViewById<CardView>(R.id.cv_clean_sort).show()
                            findViewById<LinearLayout>(R.id.ll_custom_clean_none).hide()
                        } else {
                            findViewById<CardView>(R.id.cv_clean_sort).hide()
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        findViewById<LinearLayout>(R.id.fl_bottom_layout).setBackgroundColor(Color.TRANSPARENT)
                        findViewById<CardView>(R.id.cv_clean_sort).hide()
                    }
                    else -> {
                    }
                }
            }
        })
    }

    // 创建Bottom Navigation Tab
    private fun createTabItem(resourceId: Int, checkedResourceId: Int, isText: Boolean): BaseTabItem {
        // isText is passed to setItemClick. The placeholder items are the ones built with false.
        return JustChangeBgItemView(this).also {
            it.setItemClick(isText)
            it.setDrawables(resourceId, checkedResourceId)
        }
    }

    /**
     * 房间选中状态更新
     */
    private fun setRoomSelect(roomId: Byte, isSelected: Boolean) {
        // A tap is ignored until the map has parsed plan info with at least one room.
        LogUtils.i("setRoomSelect roomId : $roomId, select : $isSelected")
        val planMap: CleanPlanInfo = mapController.getCleanPlanInfo() ?: return
        val rooms = planMap.cleanRoomList
        if (rooms.isNullOrEmpty()) {
            return
        }
        // Only the room whose id matches changes state. Tapping room 5 once adds 5 to
        // selectedRoomIds, and tapping it again removes it.
        rooms.forEach { cleanRoom ->
            if (cleanRoom.roomId == roomId) {
                //房间数据
                cleanRoom.setCleanState((if (isSelected) 1 else 0).toByte())
                //更新集合
                when (isSelected) {
                    true -> {
                        // The contains check keeps each id in the list at most once.
                        if (!selectedRoomIds.contains(roomId.toInt())) {
                            selectedRoomIds.add(roomId.toInt())
                        }
                    }
                    false -> {
                        // The index check keeps i inside the list after a removal has shortened
                        // it.
                        for (i in selectedRoomIds.indices) {
                            if (i < selectedRoomIds.size && selectedRoomIds[i] == roomId.toInt()) {
                                selectedRoomIds.removeAt(i)
                            }
                        }
                    }
                }
            }
        }
        LogUtils.i("setRoomSelect mRoomSelectList : $selectedRoomIds")
    }

    // 模式选择
    private fun setModeTabs(index: Int, wetHard: Int, waterLevel: Int) {

        // Three mode items are built, plus a fourth placeholder item whose click flag is false.
        val navigationBuilder = findViewById<PageNavigationView>(R.id.pnv_mode_tab).custom()

        // 只清扫
        navigationBuilder.addItem(createTabItem(R.mipmap.ic_sweep, R.mipmap.ic_sweep_grey, true))
        // 扫拖
        navigationBuilder.addItem(
            createTabItem(
                R.mipmap.ic_sweep_and_mop,
                R.mipmap.ic_sweep_and_mop_grey, true
            )
        )
        // 只拖地
        navigationBuilder.addItem(createTabItem(R.mipmap.ic_mop, R.mipmap.ic_mop_grey, true))
        // 占位符
        navigationBuilder.addItem(createTabItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false))

        val controller = navigationBuilder.build()
        // A pick updates the mode text and currentSettings.mode. It then rebuilds the power and
        // water rows, so their click flags follow the new mode.
        controller.addSimpleTabItemSelectedListener { chosenIndex, _ ->
            findViewById<TextView>(R.id.txt_mode_name).setText(modeNameList[chosenIndex])
            currentSettings.mode = chosenIndex
            // The power and water rows are rebuilt from the latest picks held in
            // currentSettings.
            bindPowerTabs(currentSettings.wind, chosenIndex != 2)
            bindWaterTabs(currentSettings.water, chosenIndex != 0)
        }
        // index must be 0 to 2, because modeNameList has three entries and the text lookup below
        // uses the same index.
        controller.setSelect(index, false)
        findViewById<TextView>(R.id.txt_mode_name).setText(modeNameList[index])
    }

    // 吸力大小
    private fun bindPowerTabs(selectIndex: Int, isVisible: Boolean) {
        // There are four power items, one for each entry of powerNameList. Each call runs custom()
        // on the same view again, and the rows are rebuilt from there.
        val controller = findViewById<PageNavigationView>(R.id.pnv_power_lv_tab).custom()
        controller.addItem(createTabItem(R.mipmap.ic_power_quiet, R.mipmap.ic_power_quiet_grey, isVisible))
        controller.addItem(createTabItem(R.mipmap.ic_power_normal, R.mipmap.ic_power_normal_grey, isVisible))
        controller.addItem(createTabItem(R.mipmap.ic_power_mid_range, R.mipmap.ic_power_mid_range_grey, isVisible))
        controller.addItem(createTabItem(R.mipmap.ic_power_strong, R.mipmap.ic_power_strong_grey, isVisible))

        controller.build().let {
            it.addSimpleTabItemSelectedListener { chosenIndex, _ ->
                findViewById<TextView>(R.id.txt_power_lv_name).setText(powerNameList[chosenIndex])
                currentSettings.wind = chosenIndex
            }
            // selectIndex must be 0 to 3, or the powerNameList lookup throws.
            it.setSelect(selectIndex, false)
            findViewById<TextView>(R.id.txt_power_lv_name).setText(powerNameList[selectIndex])
        }
    }

    // 拖地的水量大小
    private fun bindWaterTabs(selectIndex: Int, isVisible: Boolean) {
        // Three water items are built, plus a placeholder that matches the mode row's width.
        val controller = findViewById<PageNavigationView>(R.id.pnv_water_tab).custom()
        controller.addItem(createTabItem(R.mipmap.ic_water_1, R.mipmap.ic_water_1_grey, isVisible))
        controller.addItem(createTabItem(R.mipmap.ic_water_2, R.mipmap.ic_water_2_grey, isVisible))
        controller.addItem(createTabItem(R.mipmap.ic_water_3, R.mipmap.ic_water_3_grey, isVisible))
        controller.addItem(createTabItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false))

        controller.build().let {
            it.addSimpleTabItemSelectedListener { chosenIndex, _ ->
                findViewById<TextView>(R.id.txt_water_name).setText(waterLvNameList[chosenIndex])
                currentSettings.water = chosenIndex
            }
            // Values of 10 or more drop 10, and the result is then clamped to 0 to 2. For example,
            // 12 becomes 2, 15 becomes 5 and then 2, and -1 becomes 0.
            var mSelectIndex = selectIndex
            if (selectIndex >= 10) {
                mSelectIndex -= 10
            }
            if (mSelectIndex > 2) mSelectIndex = 2
            if (mSelectIndex < 0) mSelectIndex = 0

            it.setSelect(mSelectIndex, false)
            findViewById<TextView>(R.id.txt_water_name).setText(waterLvNameList[mSelectIndex])
        }
    }

    /***********对话弹框**************/

    //暂时没有房间的弹框
    private fun showNoRoomDialog() {
        // saveOrder has already filled orderData with the single placeholder row and isGlobal 1.
        // Confirm returns that order and closes the page, and cancel leaves the page open.
        WarningTipDialog.newInstance()
                .setTitle(getString(R.string.note))
                .setContent(getString(R.string.settings_plan_no_room_selected_tip))
                .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                    override fun onConfirm() {
                        setResult(
                            Activity.RESULT_OK, Intent()
                                .putExtra("OrderData", orderData)
                                .putExtra("isEdit", false)
                        )
                        finish()
                    }

                    override fun onCancel() {
                    }

                })
                .show(supportFragmentManager, "NoRoomSelectTipDialog")
    }

    /**************房间跳转处理***************/

    private fun openCustomRoomPage(customBean: CustomBean) {
        // The edited bean comes back under customRequestCode and is merged into customList by
        // roomId.
        ARouter.getInstance().build("/control/customRoom")
                .withParcelable("CustomBean", customBean)
                .navigation(this@PlanAddCleanPlanActivity, customRequestCode)
    }

    /**
     * customList must be a non-null ArrayList here, or the cast throws before navigation.
     */
    private fun openRoomSort() {
        //房间排序
        ARouter.getInstance().build("/control/customRoomSort")
                .withParcelableArrayList("CustomList", customList as ArrayList<CustomBean>)
                .navigation(this@PlanAddCleanPlanActivity, sortRequestCode)
    }

    /**
     * 房间排序和单个房间定制 回调
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The sort page and the single-room page both report back here, told apart by the request
        // code.
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A returned sort list replaces customList as a whole, so its order becomes the
            // display order.
            sortRequestCode -> {
                if (data != null && data.hasExtra("CustomList")) {
                    val list = data.getParcelableArrayListExtra<CustomBean>("CustomList")
                    LogUtils.d("排序后的房间信息 $list")
                    customList = list!!
                    roomAdapter.setList(customList)
                    roomAdapter.notifyDataSetChanged()
                }
            }
            // A result without the "CustomBean" extra, such as a back press, changes nothing.
            customRequestCode -> {
                if (data == null || !data.hasExtra("CustomBean")) {
                    return
                }
                val customBean = data.extras?.getParcelable<CustomBean>("CustomBean")
                var isHasRoom = false
                if (customList != null)
                    DebugLog.log("设置定制数据 前  $customList")
                // An existing room is updated in place and always marked checked. For example, if
                // room 3 is already listed, its fields are overwritten and checked becomes 1.
                customList?.forEach {
                    if (it.roomId == customBean!!.roomId) {
                        it.name = customBean.name
                        it.mode = customBean.mode
                        it.wind = customBean.wind
                        it.water = customBean.water
                        it.repeat = customBean.repeat
                        it.cleanOrder = customBean.cleanOrder
                        it.checked = 1
                        isHasRoom = true
                    }
                }
                // A room not yet in the list is appended as a copy that keeps the checked value
                // returned by the page.
                if (!isHasRoom) {
                    val roomCustom = CustomBean()
                    roomCustom.roomId = customBean!!.roomId
                    roomCustom.name = customBean.name
                    roomCustom.mode = customBean.mode
                    roomCustom.wind = customBean.wind
                    roomCustom.water = customBean.water
                    roomCustom.repeat = customBean.repeat
                    roomCustom.cleanOrder = customBean.cleanOrder
                    roomCustom.checked = customBean.checked
                    customList!!.add(roomCustom)
                }
                DebugLog.log("设置定制数据 修改后  $customList")
                // The map and the list are refreshed only after the merge, so both show the same
                // beans.
                mapController.setCustomBeans(customList, 1)
                roomAdapter.setList(customList)
                roomAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from a routed page sets this flag so that the next parse start refreshes the
        // map view again.
        shouldReload = true
    }

    /**
     * 保存并退出
     */
    private fun saveOrder() {
        // The common tab writes one row per selected room, and the custom tab one row per checked
        // bean.
        if (tabPosition == 0) {//普通的界面
            val customSettings = arrayListOf<MutableList<Any>>()
            if (selectedRoomIds.size > 0) {
                // Each selected id is matched against the map's rooms, and ids with no matching
                // room add no row. If the map has no room list, the return inside the inline
                // forEach leaves saveOrder without setting a result.
                selectedRoomIds.forEach { roomId ->
                    for (cleanRoom in mapController.getCleanPlanInfo()?.cleanRoomList ?: return) {
                        if (roomId == cleanRoom.roomId.toInt()) {
                            customSettings.add(
                                mutableListOf(
                                    roomId,
                                    cleanRoom.cleanName,
                                    0,
                                    currentSettings.mode,
                                    currentSettings.wind,
                                    currentSettings.water,
                                    0,
                                    0,
                                    0
                                )
                            )
                            break
                        }
                    }
                }
                orderData?.roomPreference = customSettings
                // roomCount equals the number of rows written.
                orderData?.roomCount = customSettings.size
                //设置是否全屋
                orderData?.isGlobal = if (mapController.getCleanPlanInfo()?.cleanRoomList?.size == selectedRoomIds.size) 1 else 0
                // isGlobal is 1 only when every map room was selected: four map rooms with four
                // selected gives 1, and three gives 0.
                setResult(
                    Activity.RESULT_OK, Intent()
                        .putExtra("OrderData", orderData)
                        .putExtra("isEdit", false)
                )
                finish()
            } else {
                //显示暂时没有房间的弹框
                customSettings.add(
                    mutableListOf(
                        0,
                        "room",
                        0,
                        currentSettings.mode,
                        currentSettings.wind,
                        currentSettings.water,
                        0,
                        0,
                        0
                    )
                )
                // With no room selected, a single row with id 0 marks a whole-home plan, and the
                // dialog then asks before returning it.
                orderData?.isGlobal = 1
                orderData?.roomPreference = customSettings
                orderData?.roomCount = customSettings.size
                showNoRoomDialog()
            }
        } else {//定制的界面
            // A null customList leaves the page open with no result.
            if (customList == null) {
                return
            }
            val customSettings = arrayListOf<MutableList<Any>>()
            // Only beans with checked == 1 become rows, and each keeps its repeat, cleanOrder and
            // checked values in slots 6 to 8.
            customList!!.forEach { room ->
                if (room.checked == 1) {
                    customSettings.add(
                        mutableListOf(
                            room.roomId,
                            room.name as String,
                            0,
                            room.mode,
                            room.wind,
                            room.water,
                            room.repeat,
                            room.cleanOrder,
                            room.checked
                        )
                    )
                }
            }
            orderData?.roomPreference = customSettings
            // roomCount equals the number of checked rows, and isGlobal compares that count with
            // the map's room count.
            orderData?.roomCount = customSettings.size
            //设置是否全屋
            orderData?.isGlobal = if (mapController.getCleanPlanInfo()?.cleanRoomList?.size == customSettings.size) 1 else 0

            //检验是否有房间选中
            var isHasRoom = false
            // The order object is already updated at this point, but it is returned only when at
            // least one room is checked.
            for (item in customList!!) {
                if (item.checked == 1) {
                    isHasRoom = true
                    break
                }
            }
            if (isHasRoom) {
                setResult(
                    Activity.RESULT_OK, Intent()
                        .putExtra("OrderData", orderData)
                        .putExtra("isEdit", false)
                )
                finish()
            } else {
                // With no checked room the page stays open and shows a toast.
                ToastUtils.show(getString(R.string.control_home_custom_none))
            }
        }

    }


}
