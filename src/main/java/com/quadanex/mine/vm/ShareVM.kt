/*
 * Wraps the MineApi sharing calls in a view model: each public method hands a request block to the
 * framework's request helper, which posts the loading, success or error state into one matching
 * LiveData that the screen observes. The methods do not depend on each other and can be called in
 * any order. The only shared inputs are the api service and the user and family data cached in
 * UserInfoManager.
 */
package com.quadanex.mine.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.databean.AbandonShare
import com.quadanex.common.bean.databean.ShareHistory
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.UserInfoManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import com.quadanex.common.bean.databean.ShareDevToUser as ShareDeviceReq
import api.MineApi as Api
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 我的VM
 */
class ShareVM : BaseViewModel() {

    /**
     * The service is created once per view model instance and reused by every request method
     * below.
     */
    private val api = HttpClient.getInstance().createService(Api::class.java)

    init {
        // Created but never read
        MutableLiveData<Any>()
    }

    //共享历史
    val shareHistory = MutableLiveData<ResultState<ShareHistory>>()
    val shareDevResult = MutableLiveData<ResultState<Boolean>>()
    val replyResult = MutableLiveData<ResultState<Boolean>>()
    //解除共享返回
    val deleteResult = MutableLiveData<ResultState<Void>>()
    val userDeviceList = MutableLiveData<ResultState<List<DeviceInfoResp>>>()

    fun deleteShare(userId: String) {
        request({
            api.deleteShare(
                userId
            )
        }, deleteResult, true)
    }

    /**
     * Load share history.
     */
    fun loadShareHistory() {
        request({
            // Paging is fixed to the first page with at most 100 entries of type 0, so history
            // records beyond the hundredth are not loaded.
            val abandonShare = AbandonShare(type = 0, pageNo = 1, pageSize = 100)
            api.getShareHistory(abandonShare)
        }, shareHistory, true)
    }

    fun loadUserDeviceList() {
        request({
            api.getUserDevices(UserInfoManager.getUserInfo()?.userId!!)
        }, userDeviceList, true)
    }

    fun replyFamilyShare(it: ShareHistoryBean, type: Int) {
        request({
            // If no family detail is cached, id and familyName are sent as null; the caller's type
            // argument goes into isAccept, while the record's own type goes into type.
            val abandonShare = AbandonShare(
                id = UserInfoManager.getFamilyDetail()?.id,
                familyName = UserInfoManager.getFamilyDetail()?.familyName,
                inviteId = it.inviteId,
                targetId = it.targetId,
                type = it.type,
                isAccept = type)
            api.replyFamilyShare(abandonShare)
        }, replyResult, true)
    }

    fun shareDevToOther(userName: String, beInvited: String, deviceId: List<String>) {
        request({
            api.shareDevice(ShareDeviceReq(beInvited, deviceId as MutableList<String>), userName)
        }, shareDevResult, true)
    }
}
