/*
 * Shows the devices the signed-in user owns, each with the share-history records that apply to it,
 * and lets the user open a share screen for any device. Data moves in two stages. A resume or a
 * pull-to-refresh asks ShareVM for devices, and onDeviceListResult keeps the owned ones in
 * deviceList and then requests share history. onShareHistoryResult attaches the matching records
 * to those same deviceList entries. deviceList is also read and replaced by the host through the
 * public accessors, and the activity is cast to ShareDeviceActivity throughout, so the fragment
 * depends on that host.
 */
package com.quadanex.mine.ui.share.device

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.quadanex.common.app.base.BaseFragment
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.databean.ShareHistory
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.mine.R
import com.quadanex.mine.adapter.ShareDevicesAdapter
import com.quadanex.mine.databinding.FragmentShareDevicesBinding
import com.quadanex.mine.vm.ShareVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.counter.Counter
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState
import com.hjq.toast.ToastUtils
import app.ui.setupRecyclerView

class ShareDevicesFragment : BaseFragment<ShareVM, FragmentShareDevicesBinding>() {

    /**
     * Null until the first device-list result arrives. onShareHistoryResult dereferences it with
     * !!, so history must follow a stored device list or a setDeviceList call.
     */
    private var deviceList: ArrayList<DeviceInfoResp>? = null
    /**
     * Starts empty, and its data is replaced through setList each time deviceList is rebuilt.
     */
    private val adapter = ShareDevicesAdapter(arrayListOf())

    private fun onDeviceListResult(result: ResultState<List<DeviceInfoResp>>) {
        parseState(result, {
            if (it.isNotEmpty()) {
                deviceList = arrayListOf()
                // Keeps only devices whose owner equals the signed-in user's id; for example, 3
                // returned devices with 2 owned by the user leave 2 in deviceList.
                it.indices.forEach { i ->
                    if (UserInfoManager.getUserInfo()?.userId.equals(it[i].owner)) {
                        deviceList?.add(it[i])
                    }
                }
                adapter.setList(deviceList)
                activity?.runOnUiThread { adapter.notifyDataSetChanged() }
                LogUtils.log("共享设备列表 $deviceList")
                // History is requested only after deviceList is filled, because
                // onShareHistoryResult matches its records against these entries and stops the
                // refresh spinner.
                vm.loadShareHistory()
                if (it.isEmpty()) {
                    (activity as ShareDeviceActivity).onSelectModeChanged(false)
                }
            } else {
                // An empty response clears the list and stops the spinner here, since no history
                // request follows to stop it.
                deviceList = arrayListOf()
                adapter.setList(deviceList)
                requireView().findViewById<SmartRefreshLayout>(R.id.sr_content).finishRefresh()
                (activity as ShareDeviceActivity).onSelectModeChanged(false)
            }
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.sr_content).finishRefresh()
            // Code 1002 shows the localized network_exception text; any other failure shows the
            // server's errorMsg.
            if (it.errCode == 1002) {
                ToastUtils.show(getString(R.string.network_exception))
            } else {
                ToastUtils.show(it.errorMsg)
            }
        })
    }

    private fun onShareHistoryResult(result: ResultState<ShareHistory>) {
        parseState(result, {
            requireView().findViewById<SmartRefreshLayout>(R.id.sr_content).finishRefresh()
            LogUtils.log("共享设备列表 getUserShareListLiveData   ${it.size!!}")
            val dataList = it.records as MutableList<ShareHistoryBean>
            val filteredList = arrayListOf<ShareHistoryBean>()
            // Keeps only type-0 records whose inviteId equals the current user's id.
            if (dataList.isNotEmpty()) {
                dataList.indices.forEach { i ->
                    if (dataList[i].type == 0) {
                        if (UserInfoManager.getUserInfo()?.userId.equals(dataList[i].inviteId)) {
                            filteredList.add(dataList[i])
                        }
                    }
                }
                // With no matching records, the devices' shareLists stay as they were and the
                // activity turns select mode off. An empty records list changes nothing at all.
                if (filteredList.isNotEmpty()) {
                    // For each device, collects the filtered records whose targetId equals its
                    // deviceId and copies the device's photoUrl onto them. For example, device 7
                    // with records targeting 7, 7 and 9 gets a shareList of two and isShare true.
                    deviceList!!.run {
                        indices.forEach { i ->
                            val id = this[i].deviceId
                            val shareSubList = arrayListOf<ShareHistoryBean>()
                            filteredList.indices.forEach { j ->
                                if (id == filteredList[j].targetId) {
                                    filteredList[j].photoUrl = this[i].photoUrl
                                    shareSubList.add(filteredList[j])
                                }
                            }
                            // Every device gets a non-null list here, even an empty one, which
                            // sends later clicks to ShareDeviceListActivity instead of the add
                            // screen.
                            this[i].shareList = shareSubList
                            if (shareSubList.isNotEmpty()) {
                                this[i].isShare = true
                            }
                            // Runs once per device, making the refresh layout visible and telling
                            // the activity to enable select mode.
                            if (deviceList != null && deviceList!!.isNotEmpty()) {
                                LogUtils.log("共享设备列表" + deviceList!!.size)
                                LogUtils.log("共享设备列表$deviceList")
                                requireView().findViewById<SmartRefreshLayout>(R.id.sr_content).visibility = View.VISIBLE
                                (activity as ShareDeviceActivity).onSelectModeChanged(true)
                            }
                        }
                        adapter.setList(deviceList)
                    }
                } else {
                    (activity as ShareDeviceActivity).onSelectModeChanged(false)
                }
            }
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.sr_content).finishRefresh()
            if (it.errCode == 1002) {
                ToastUtils.show(getString(R.string.network_exception))
            } else {
                ToastUtils.show(it.errorMsg)
            }
        })
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        LogUtils.log("setOnRefreshListener 加载计划列表数据")
        vm.loadUserDeviceList()
    }

    /**
     * Written on each click, though the result callbacks below use the captured position
     * parameter.
     */
    private var selectedPosition = 0

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View, position: Int
    ) {
        this.selectedPosition = position
        (adapter.getItem(position) as DeviceInfoResp).run {
            LogUtils.log("选择设备共享 $this ")
            LogUtils.log("选择设备共享 ${this.shareList}) ")
            // A null shareList means history was never attached. The device is wrapped in a
            // one-item list under the key "ShareDeviceList" for the add screen, and history is
            // reloaded in the callback given to Counter.launchForResult.
            if (this.shareList == null) {
                //无共享跳转到共享设置界面
                val list = arrayListOf<DeviceInfoResp>()
                list.add(this)
                Counter.launchForResult(activity, ShareDeviceAddActivity::class.java, Pair("ShareDeviceList", list)) {
                    vm.loadShareHistory()
                }
            } else {
                LogUtils.log("进入共享列表 $this")
                Counter.launchForResult(activity, ShareDeviceListActivity::class.java,
                    Pair("ShareDeviceList", this)) { result: Intent? ->
                    result?.run {
                        // The list screen returns the edited share list under the same key, and it
                        // replaces the device's shareList. When it comes back empty, isShare is
                        // cleared and the row is redrawn through the clicked adapter.
                        val updatedList =
                            getParcelableArrayListExtra<ShareHistoryBean>("ShareDeviceList")
                        updatedList?.run {
                            deviceList?.get(position)?.shareList = this
                            if (this.size == 0) {
                                deviceList?.get(position)?.isShare = false
                                adapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        }
    }

    fun getDeviceList() = this.deviceList

    fun refreshShareHistory() {
        vm.loadShareHistory()
    }

    /**
     * Replacing deviceList does not update the adapter; the rows change only at the next setList.
     */
    fun setDeviceList(list: ArrayList<DeviceInfoResp>?) {
        this.deviceList = list
    }

    /**
     * Switches the adapter's edit mode, sets every device's isSelected to isAll, and then redraws
     * all rows. A null or empty list only changes the mode.
     */
    fun setAllSelected(isEditMode: Boolean, isAll: Boolean) {
        adapter.setEditMode(isEditMode)
        deviceList?.run {
            if (this.isNotEmpty()) {
                this.indices.forEach {
                    deviceList!![it].isSelected = isAll
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so results stop arriving once the view is
     * destroyed. The requireView calls in the handlers depend on that.
     */
    override fun createObserver() {
        vm.userDeviceList.observe(viewLifecycleOwner) {
            onDeviceListResult(it)
        }
        vm.shareHistory.observe(viewLifecycleOwner) {
            onShareHistoryResult(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the add or list screens refetches the devices
        // and, through onDeviceListResult, the share history.
        vm.loadUserDeviceList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        //状态栏间距处理
        view?.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        binding.setClick(ClickCallback())
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_content).setOnRefreshListener {
            onRefresh(it)
        }
        // Only pull-to-refresh is enabled; the list has no paging.
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_content)
            .setEnableLoadMore(false)
        requireView().findViewById<RecyclerView>(R.id.rv_share_list).setupRecyclerView(
            LinearLayoutManager(requireContext()),
            adapter
        )
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            onItemClick(baseQuickAdapter, view, i)
        }
    }


    override fun layoutId(): Int {
        return R.layout.fragment_share_devices
    }

    /**
     * Left empty; loading starts from onResume instead.
     */
    override fun lazyLoadData() {
    }

    // 布局绑定的点击处理对象
    inner class ClickCallback {

    }

}
