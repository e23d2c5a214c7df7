package com.quadanex.main.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.app.model.AppApiService
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.BaseTransmitResp
import com.quadanex.common.bean.UpgradeReq
import com.quadanex.common.bean.UpgradeResp
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.UserInfoManager
import me.hgj.jetpackmvvm.state.ResultState
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.launchFlow
import me.hgj.jetpackmvvm.ext.request
import api.ApiService

/**
 * onMqttReply is overridden with an empty body, so every message delivered to this view model is
 * ignored.
 */
class MainVM : FileManagerVM() {
    private val api = HttpClient.getInstance().createService(ApiService::class.java)
    private val upgradeApi = HttpClient.getInstance().createService(AppApiService::class.java)


    private var updateJob: Job? = null

    val transmitResult: MutableLiveData<BaseTransmitResp> = MutableLiveData()

    private val upgradeResult: MutableLiveData<ResultState<UpgradeResp>> = MutableLiveData()

    fun checkFirmwareUpdate() {
        updateJob = launchFlow(
            {
            }
        )
    }

    /**
     * 发起 App 更新检查
     */
    fun checkUpdate() {
        // The username is decrypted and has "86-" removed on the calling thread before request
        // starts. The block only captures the finished string.
        var username = ByteCipher.decrypt(UserInfoManager.getUserInfo()?.username)
        if (username.startsWith("86-")) {
            username = username.replace("86-", "")
        }
        // The upgrade response only reaches upgradeResult, which is private to this class.
        request(
            block = {
                val upgradeReq = UpgradeReq()
                upgradeReq.username = username
                upgradeApi.tryUpgrade(upgradeReq)
                         },
            resultState = upgradeResult
        )
    }

    override fun onMqttReply(msg: Any) {
    }


}
