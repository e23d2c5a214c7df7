/*
 * Shows the user's devices in a list on the home screen, and sends a tapped device to a control
 * screen or opens a delete dialog for it. initView builds the adapter and list, wires the
 * listeners, enables the view model's polling and asks for families. createObserver chains the
 * results: the first family loads its room devices, and each device result replaces the adapter's
 * items. Before navigating, a tap writes shared IotBase state (project name, current robot info,
 * version settings) for the control screen to read. Polling runs only while the fragment is
 * resumed and visible.
 */
package com.quadanex.main.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.view.SuperViewHolder
import com.google.gson.Gson
import com.quadanex.common.app.base.BaseFragment
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.device.DeviceInfo
import com.quadanex.common.device.DeviceInfoVersion
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.main.R
import com.quadanex.main.adapter.HomeDevAdapter
import com.quadanex.res.ui.adapter.ListBaseAdapter
import com.quadanex.main.databinding.FragmentHomeMainBinding
import com.quadanex.main.vm.HomeVM
import com.quadanex.res.ui.SwipeMenuView
import dialog.BottomDeleteDialog
import com.quadanex.common.utils.LogUtils as Logger
import me.hgj.jetpackmvvm.ext.parseState
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.ToastUtils
import com.google.gson.reflect.TypeToken

/**
 * ARouter looks up this fragment by this path.
 */
@Route(path = "/main/homeMain")
class HomeFragment : BaseFragment<HomeVM, FragmentHomeMainBinding>() {
    //设备列表
    private var deviceList: MutableList<DeviceInfoResp> = ArrayList()

    //列表适配器
    private var adapter: HomeDevAdapter? = null

    /**
     * Reads binding on every access, so it is only usable while the view binding exists.
     */
    private val refreshLayout get() = binding.refreshLayout
    /**
     * Found by id on each access rather than held.
     */
    private val rv_home_list_view get() = binding.root.findViewById<LRecyclerView>(R.id.rv_home_list_view)

    @SuppressLint("NewApi")
    private fun initListeners() {
        refreshLayout.setOnRefreshListener {
            // Reload waits 2500 ms. finishRefresh runs first, so the spinner stops whether or not
            // the requests succeed.
            refreshLayout.postDelayed({
                refreshLayout.finishRefresh()
                LogUtils.debug("刷新设备列表 ")
                vm.loadFamilyList()
                vm.loadUserDevices(true)
            }, 2500)
        }
        // Load-more is off because each refresh reloads the whole device list.
        refreshLayout.setEnableLoadMore(false)

        // The adapter must already exist; initView creates it before calling initListeners.
        adapter!!.setListener(object : ListBaseAdapter.ItemEventListener {
            override fun onSwitchChanged(isChecked: Boolean) {
            }

            override fun onItemClick(position: Int) {
                val itemList = adapter!!.getItems()
                // An empty list has no item at position, so the click is ignored.
                if (null == itemList || itemList.isEmpty()) {
                    return
                }
                val deviceInfo = adapter!!.getItems()[position] as DeviceInfoResp
                logEvent("用户点击设备" + deviceInfo.productName)
                LogUtils.debug("用户点击设备  $deviceInfo")
                // Maps the product name to a project key. Each check tests the value left by the
                // earlier ones, and a replaced key matches no later check, so the first match
                // wins. "Q-330G" becomes "330G" and "robot-350" becomes "350Ai". The checks are
                // case-sensitive, so "M1S" stays unchanged.
                var projectName = deviceInfo.productName
                if (projectName.contains("330A"))
                {
                    projectName = "330A"
                }
                if (projectName.contains("330G"))
                {
                    projectName = "330G"
                }
                if (projectName.contains("350"))
                {
                    projectName = "350Ai"
                }
                if (projectName.contains("m1s"))
                {
                    projectName = "M1s"
                }
                // Global state that the when below and the control screens read.
                IotBase.projectName = projectName
                LogUtils.debug("onClickItem:IotBase.projectName " + IotBase.projectName)
                // Every field marked with !! must be non-null, or the click throws. isConnected is
                // true only when status equals 1.
                IotBase.currentRobotInfo =
                    DeviceInfo(
                        deviceInfo.deviceId!!,
                        deviceInfo.sn!!,
                        deviceInfo.nickname!!,
                        deviceInfo.mac!!,
                        deviceInfo.versions!!
                        ,
                        productId = deviceInfo.productId!!,
                        modeType = deviceInfo.productName,
                        roomId = deviceInfo.roomId!!,
                        owner = deviceInfo.owner!!,
                        isConnected = deviceInfo.status == 1
                    )

                // versions is parsed as a JSON list, and only its first entry supplies the version
                // and wind or carpet values. A parse error or an empty list is caught and logged,
                // which leaves IotBase.windLevel and carpetPress at their previous values.
                try{
                    // The anonymous TypeToken subclass keeps the generic List type so Gson can
                    // read it.
                    val typeToken: TypeToken<List<DeviceInfoVersion>> =
                        object : TypeToken<List<DeviceInfoVersion>>() {
                        }
                    val versionList= Gson().fromJson<List<DeviceInfoVersion>>(deviceInfo.versions, typeToken.type)
                    val version=versionList[0] as DeviceInfoVersion
                    IotBase.currentRobotInfo.versionCode = version.version
                    IotBase.currentRobotInfo.versionname = version.versionName
                    IotBase.windLevel = version.data.windLevel
                    IotBase.carpetPress = version.data.carpetPress
                    LogUtils.debug("onClickItem: windLevel "+version.data.windLevel+"  carpetPress  "+version.data.carpetPress)
                }catch (e:Exception){
                    Logger.error("onClickItem "+e.message)
                }
                LogUtils.info("onClickItem: " + IotBase.currentRobotInfo)
                // The 330A and 330G keys open the 330 control screen; every other key opens the
                // general one.
                when (IotBase.projectName) {
                    "330A"->{

                        ARouter.getInstance()
                            .build("/control/controlMain330")
                            .navigation()
                    }
                    "3i.330A"->{

                        ARouter.getInstance()
                            .build("/control/controlMain330")
                            .navigation()
                    }
                    "3i.330G"->{

                        ARouter.getInstance()
                            .build("/control/controlMain330")
                            .navigation()
                    }
                    "330G"->{

                        ARouter.getInstance()
                            .build("/control/controlMain330")
                            .navigation()
                    }

                    else -> {
                        ARouter.getInstance()
                            .build("/control/controlMain")
                            .navigation()
                    }
                }
            }

            override fun onDeleteClick(
                position: Int,
                holder: SuperViewHolder?
            ) {
                // Items are stored untyped, so the item is cast back to DeviceInfoResp.
                val data: Any = adapter!!.getItems()[position]
                onDeleteRequested(data as DeviceInfoResp, holder)

            }
        })
    }

    /**
     * Passed to the layout's data binding for the add-device button.
     */
    inner class AddDeviceClickHandler {
        fun onAddDeviceClick() {
            logEvent("用户点击添加设备")
            ARouter.getInstance().build("/device/configDeviceSelect")
                .navigation()
        }
    }

    override fun initView(saveInstanceState: Bundle?) {
        binding.setClickHandler(AddDeviceClickHandler())

        adapter = HomeDevAdapter(context)
        // Starts the adapter on the field's empty list until the first device result arrives.
        adapter!!.setItems(deviceList!!)
        rv_home_list_view.setHeaderViewColor(
            R.color.color_white,
            R.color.color_black,
            R.color.color_black
        )

        rv_home_list_view.setFooterViewColor(
            R.color.color_white,
            R.color.color_black,
            R.color.color_black
        )

        // LRecyclerViewAdapter wraps the adapter so the list can show its header and footer views.
        rv_home_list_view.adapter = LRecyclerViewAdapter(adapter)
        rv_home_list_view.layoutManager = LinearLayoutManager(activity)
        rv_home_list_view.setRefreshProgressStyle(0)
        // The list's own pull-refresh and load-more are off, because refreshLayout handles
        // refreshing.
        rv_home_list_view.setPullRefreshEnabled(false)
        rv_home_list_view.setLoadMoreEnabled(false)
        adapter!!.notifyDataSetChanged()

        resetDeviceList()
        initListeners()

        // Polling is enabled before the first family load starts the chain that leads to device
        // loading.
        vm.setLoopEnabled(true)
        vm.loadFamilyList()

    }

    override fun layoutId(): Int {
        return R.layout.fragment_home_main
    }

    /**
     * Either dialog button closes the row's swipe menu. The positive button then deletes the
     * device or unbinds it.
     */
    private fun onDeleteRequested(deviceInfo: DeviceInfoResp, holder: SuperViewHolder?) {
        val bottomDeleteDialog = BottomDeleteDialog(activity).build()
        bottomDeleteDialog.setMessage(
            getString(
                R.string.home_device_delete,
                deviceInfo.nickname
            )
        ).setPositiveButton(getString(R.string.device_delete), { view ->
            holder?.itemView.let {
                (it as SwipeMenuView).close()
                LogUtils.debug("删除设备 ${UserInfoManager.getUserInfo()?.userId} , ${deviceInfo.owner}")
                // Only the owner deletes the device; anyone else unbinds the share. If no user
                // info is stored, the comparison fails, so unbind is used.
                if (deviceInfo.owner.equals(UserInfoManager.getUserInfo()?.userId)) {
                    vm.deleteDevice(deviceInfo.deviceId!!, deviceInfo.roomId!!)
                } else {
                    vm.unbindSharedDevice(deviceInfo.deviceId!!, deviceInfo.roomId!!)
                }
            }
        })
            .setNegativeButton(
                getString(R.string.cancel),
                { view -> holder?.itemView.let { (it as SwipeMenuView).close() } })
            .show()

    }

    private fun resetDeviceList() {
        deviceList = ArrayList()
    }

    /**
     * Show and hide in a shared container do not call onResume or onPause, so the hidden state
     * starts and stops polling here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            vm.startLoop()
        } else {
            vm.stopLoop()
        }
    }

    override fun onPause() {
        super.onPause()
        vm.stopLoop()
    }

    override fun onResume() {
        super.onResume()
        // A fragment that resumes while hidden must not start polling.
        if (!isHidden) {
            vm.startLoop()
        }
    }

    //创建LiveData数据观察者
    override fun createObserver() {
        // Only the first family is used. It loads that family's room devices and saves its
        // details.
        vm.familyList.observe(this) {
            parseState(it,
                {
                    LogUtils.debug("家庭列表 $it")
                    if (it.size > 0) {
                        vm.loadRoomDevIds(it.get(0).id ?: "")
                        UserInfoManager.saveFamilyDetail(it.get(0))
                    }
                },
                { ToastUtils.show(it.errorMsg) }
            )
        }

        vm.deviceList.observe(this) {
            parseState(it, { info ->
                LogUtils.debug("获取设备列表 用户ID: " + UserInfoManager.getUserInfo()?.userId)
                LogUtils.debug("获取设备列表 : " + info)
                // Each result replaces the whole item list and then redraws it.
                adapter!!.setItems(info)
                adapter!!.notifyDataSetChanged()
            }, { ex ->
                LogUtils.error("获取设备列表 异常 ${ex.errCode} ${ex.errorMsg} ${ex.errorLog}")
            })
        }

        // Fed by both deleteDevice and unbindSharedDevice. A true result reloads devices and shows
        // a toast; a false result does nothing.
        vm.operationResult.observe(this) {
            LogUtils.debug("删除设备列表  : " + it)
            parseState(it, {
                if (it == true) {
                    vm.loadUserDevices(true)
                    ToastUtils.show(getString(R.string.del_success))
                }
            }, { ex ->
                LogUtils.error("删除设备列表  :" + ex.errCode + " " + ex.errorMsg + " " + ex.errorLog)
            })
        }

    }
}
