/*
 * Loads a user's families, room device IDs and devices through request, each call publishing its
 * loading, success or error state into its own LiveData. startLoop swaps any running polling job
 * for a new one that re-requests the device list every 3000 ms, but only while loopEnabled is
 * true.
 */
package com.quadanex.main.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.databean.FamilyDetail
import com.quadanex.common.bean.databean.RoomBindDevice
import com.quadanex.common.bean.databean.RoomDevId
import com.quadanex.common.bean.databean.ShareBindDevice
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.UserInfoManager
import me.hgj.jetpackmvvm.state.ResultState
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.ext.launchFlow
import me.hgj.jetpackmvvm.ext.request
import api.ApiService

class HomeVM : BaseViewModel() {

    private val api = HttpClient.getInstance().createService(ApiService::class.java)

    val loopEnabled = BooleanObservableField(false)

    private var loopJob: Job? = null // 管理协程引用

    // 家庭列表响应
    val familyList = MutableLiveData<ResultState<List<FamilyDetail>>>()

    // 房间设备ID响应
    private val roomDevIds = MutableLiveData<ResultState<RoomDevId>>()

    // 设备列表响应
    val deviceList = MutableLiveData<ResultState<List<DeviceInfoResp>>>()

    /**
     * Shared by unbindSharedDevice and deleteDevice, so an observer cannot tell which of the two
     * operations produced a given result.
     */
    val operationResult = MutableLiveData<ResultState<Boolean>>()

    fun loadFamilyList() {
        request(
            block = {
                val userId = UserInfoManager.getUserInfo()?.userId
                api.getFamilies(userId!!)
            },
            resultState = familyList
        )
    }

    fun loadRoomDevIds(familyId: String) {
        request(
            block = { api.getRoomDevIds(familyId) },
            resultState = roomDevIds
        )
    }

    fun loadUserDevices(isShowDialog: Boolean) {
        request(
            block = {
                val userId = UserInfoManager.getUserInfo()?.userId
                api.getUserDevices(userId!!)
            },
            resultState = deviceList,
            isShowDialog = isShowDialog
        )
    }

    /**
     * 先停止旧的轮询，再按固定间隔刷新设备列表
     */
    fun startLoop() {
        stopLoop() // 先停掉可能残留的 Job

        loopJob = launchFlow(
            {
                // The flag is read on every tick, so setLoopEnabled(false) pauses refreshing
                // without cancelling the job, and the job keeps ticking.
                if (loopEnabled.get()) {
                    // Passing false for isShowDialog lets the periodic refresh run without showing
                    // a dialog every 3 seconds.
                    loadUserDevices(false)
                }
            },
            { },
            duration = 80_000_000L,
            period = 3000L
        )
    }

    fun stopLoop() {
        loopJob?.cancel()
        // Clearing the reference after cancel makes a later stopLoop or startLoop a no-op on the
        // old job.
        loopJob = null
    }

    fun setLoopEnabled(enabled: Boolean) {
        loopEnabled.set(enabled)
    }


    fun unbindSharedDevice(deviceId: String, roomId: String) {
        request(
            block = { api.unbindSharedDevice(ShareBindDevice(deviceId, roomId)) },
            resultState = operationResult,
            isShowDialog = true
        )
    }

    fun deleteDevice(deviceId: String, roomID: String) {
        request(
            block = { api.deleteDevice(RoomBindDevice(deviceId = deviceId, roomId = roomID)) },
            resultState = operationResult,
            isShowDialog = true
        )
    }
}
