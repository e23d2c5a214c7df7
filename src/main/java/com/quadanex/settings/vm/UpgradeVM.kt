/*
 * A view model that runs firmware upgrades for a device. It fetches OTA package info over HTTP
 * into a LiveData, then talks to the device over MQTT by publishing JSON requests to topics built
 * by MqttTopicUtil. Each publish goes through requestMqtt, and its Job is kept in a field until
 * onMqttReply sees the matching reply topic. Replies chain the next step: an acknowledged upgrade
 * command starts a progress query, and an acknowledged auto-upgrade setting starts a property
 * read. loopGetProperty330 instead polls properties on a timer and counts rounds in progress.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.app.model.AppApiService
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.bean.FirmwareOtaReq
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.DevUploadProperties330
import com.quadanex.common.bean.mqtt.MqttDataUtils
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser
import com.quadanex.common.utils.LogUtils
import com.quadanex.settings.R
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestMqtt
import me.hgj.jetpackmvvm.ext.launchRepeat
import com.hjq.toast.ToastUtils
import com.quadanex.common.utils.LogUtils as Logger
import me.hgj.jetpackmvvm.state.ResultState

class UpgradeVM : BaseViewModel() {
    /**
     * Created once per view model instance from the shared HttpClient.
     */
    private val upgradeApi: AppApiService = HttpClient.getInstance().createService(
        AppApiService::class.java
    )
    /**
     * Filled by request in getFirmwareOtaInfo with the ResultState of the HTTP call; observers
     * read the outcome here.
     */
    val firmwareOtaLiveData = MutableLiveData<ResultState<FirmwareOtaInfo>>()
    /**
     * Each job field marks a request still awaiting its reply. The reply branches in onMqttReply act only
     * while the matching field is non-null, then clear it, so a duplicate or late reply posts
     * nothing.
     */
    private var notifyJob: Job? = null
    private var progressJob: Job? = null
    private var autoUpgradeJob: Job? = null
    /**
     * Set only by loopGetProperty330; onMqttReply never clears it, so only the loop's own limit or
     * a restart ends it.
     */
    private var loopJob: Job? = null
    private var propertyJob: Job? = null

    fun getFirmwareOtaInfo(firmwareOtaResp: FirmwareOtaReq) {
        request({ upgradeApi.tryFirmwareUpgrade(firmwareOtaResp) }, firmwareOtaLiveData, true)
    }

    private fun cancelJob(job: Job?) {
        // Null-safe, so callers can pass a field that was never set.
        job?.cancel()
    }

    /**
     * 针对mqtt消息的处理
     */
    override fun onMqttReply(msg: Any) {
        super.onMqttReply(msg)
        // Callers must pass a MqttResp; any other type throws ClassCastException here.
        val mqttResp = msg as MqttResp
        val topic = mqttResp.topic

        // Each reply topic is compared against a freshly built topic string, and only the first
        // matching branch runs.
        if (topic == MqttTopicUtil.getInstance()?.getDevPropertyReplyTopic()) {
            if (mqttResp.code == 0) {
                propertyJob?.let {
                    cancelJob(it)
                    propertyJob = null
                    loadingChange.dismissDialog.postValue(true)
                }
            }
        } else if (topic == MqttTopicUtil.getInstance()?.setDevPropertyReplyTopic()) {
            if (mqttResp.code == 0) {
                autoUpgradeJob?.let {
                    cancelJob(it)
                    autoUpgradeJob = null
                    loadingChange.dismissDialog.postValue(true)
                    // Chains a property read, which sets propertyJob so its reply is then handled
                    // by the first branch.
                    getProperty()
                }
            }
        } else if (topic == MqttTopicUtil.getInstance()
                ?.getDevOtaInfo("upgrade/get_reply")
        ) {
            if (mqttResp.code == 0) {
                progressJob?.let {
                    cancelJob(it)
                    progressJob = null
                    loadingChange.dismissDialog.postValue(true)
                }
            }
        } else if (topic == MqttTopicUtil.getInstance()
                ?.getDevOtaInfo("upgrade/set_reply")
        ) {
            // Unlike the other branches, this one does not check mqttResp.code, so any reply on
            // this topic moves on to the progress query.
            LogUtils.info("升级指令发送成功")
            notifyJob?.let {
                cancelJob(it)
                notifyJob = null
                getDevOtaProgress()
            }
        }
    }

    /**
     * Counts polling rounds in loopGetProperty330; it is reset to 0 only when the limit is hit, so
     * a restarted loop continues the old count.
     */
    var progress = 0

    /**
     * 获取升级进度
     */
    fun getDevOtaProgress() {
        val deviceTopic =
            MqttTopicUtil.getInstance()?.getDevOtaInfo("upgrade/get")
        val map = HashMap<String, Any?>()

        val data = MqttDevReq("ota.progress.get", params = map)
        val msg = Gson().toJson(data)
        LogUtils.info("getDevOtaProgress_Topic= $deviceTopic，msg=$msg")
        // Drops any earlier progress request, so progressJob refers to the newest one that
        // onMqttReply will clear.
        cancelJob(progressJob)
        progressJob = requestMqtt({
            MqttManager.publish(deviceTopic!!, msg)
        }, { }, isLoop = false)
    }

    /**
     * 通知升级
     */
    fun notifyDevOTA(mFirmwareOtaInfo: FirmwareOtaInfo) {
        val deviceTopic = MqttTopicUtil.getInstance()?.getDevOtaInfo("upgrade/set")
        val map = HashMap<String, Any?>()

        // Null fields become empty strings, and versionCode becomes the string "0", so every key
        // still appears in the JSON.
        map["productModelCode"] =
            mFirmwareOtaInfo.productModelCode ?: ""
        map["packageSize"] =
            mFirmwareOtaInfo.packageSize ?: ""
        map["packageType"] =
            mFirmwareOtaInfo.packageType ?: ""
        map["versionName"] =
            mFirmwareOtaInfo.versionName ?: ""
        map["versionCode"] =
            (mFirmwareOtaInfo.versionCode ?: 0).toString()
        map["packageUrl"] =
            mFirmwareOtaInfo.packageUrl ?: ""
        map["md5"] = mFirmwareOtaInfo.md5 ?: ""
        // signed is true only when feature equals 1; null or any other value gives false, and
        // silence follows the same rule.
        map["signed"] = (mFirmwareOtaInfo.feature ?: 0) == 1
        map["silence"] = (mFirmwareOtaInfo.silence ?: 0) == 1

        val data = MqttDevReq("ota.upgrade.set", params = map)
        val msg = Gson().toJson(data)
        LogUtils.info("notifyDevOTA_Topic= $deviceTopic，msg=$msg")
        cancelJob(notifyJob)
        // deviceTopic!! throws if MqttTopicUtil has no instance; the error callback shows a
        // network toast.
        notifyJob = requestMqtt({ MqttManager.publish(deviceTopic!!, msg) }, {
            ToastUtils.show(IotApp.appContext.getString(R.string.network_exception_and_check_network))
        }, isLoop = true)
    }

    fun setAutoUpgrade(status: Int) {
        val deviceTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val upgradeMap = HashMap<String, Any?>()
        val finalMap = HashMap<String, Any?>()
        // Builds the nested payload {"privacy":{"auto_upgrade":status}} sent with method prop.set.
        upgradeMap["auto_upgrade"] = status
        finalMap["privacy"] = upgradeMap
        val data = MqttDevReq("prop.set", params = finalMap)
        val msg = Gson().toJson(data)
        LogUtils.info("setAutoUpgrade_Topic= $deviceTopic，msg=$msg")
        cancelJob(autoUpgradeJob)
        autoUpgradeJob = requestMqtt({ MqttManager.publish(deviceTopic!!, msg) }, {
            ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
        }, isLoop = true)
    }

    fun getProperty() {
        val getPropTopic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
        val map = HashMap<String, Any?>()
        map["property"] = MqttDataUtils.getDevUploadProPList(
            DevUploadProperties()
        )
        val data = MqttDevReq("prop.get", params = map)
        val msg = Gson().toJson(data)
        Logger.info("getProP_Topic= $getPropTopic，msg=$msg")
        // The reply arrives on the property reply topic, where the first branch of onMqttReply
        // clears propertyJob.
        propertyJob = requestMqtt({ MqttManager.publish(getPropTopic!!, msg) }, isLoop = false)
    }

    /**
     * 获取属性
     */
    fun loopGetProperty330() {
        // Stops any running loop first, so repeated calls do not stack polling jobs.
        cancelJob(loopJob)
        loopJob = null
        // Each round publishes a prop.get for the DevUploadProperties330 list and posts a message
        // with the current round count.
        loopJob = launchRepeat(block = {
            val map = HashMap<String, Any?>()
            map["property"] = MqttDataUtils.getDevUploadProPList(
                DevUploadProperties330()
            )
            val devOtaPorTopic =
                MqttTopicUtil.getInstance()?.getDevPropertyTopic()
            val data = MqttDevReq("prop.get", params = map)
            val msg = Gson().toJson(data)
            MqttMessageParser.eventViewModel.message.postValue(
                "发布--> 获取属性" + progress
            )
            MqttManager.publish(devOtaPorTopic!!, msg)

            if (progress >= 80) {
                // Starting from 0, rounds 1 to 80 raise progress to 80; round 81 still publishes,
                // then sees 80 >= 80, resets the count and shows the network toast.
                progress = 0
                // Cancelling loopJob from inside its own block ends the repetition.
                cancelJob(loopJob)
                loopJob = null
                ToastUtils.show(IotApp.appContext.getString(R.string.network_exception_and_check_network))
            } else {
                progress++
            }
        }, {}, 100, 3000L)
    }
}
