/*
 * Drives a device's privacy settings and factory reset over MQTT, and loads app privacy data and
 * unbinds devices over HTTP. Each MQTT command is published through requestMqtt and its Job is
 * held in setPropertyJob or resetJob. When a success reply arrives in onMqttReply, that job is
 * cancelled and cleared. The HTTP calls publish ResultState values into LiveData for the view.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData
import app.api.SmartHomeApi
import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.app.model.AppApiService
import com.quadanex.common.bean.AppPrivacyResp
import com.quadanex.common.bean.databean.RoomBindDevice
import com.quadanex.common.bean.databean.ShareBindDevice
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.MqttDataUtils
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.LogUtils
import com.quadanex.settings.R
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestMqtt
import me.hgj.jetpackmvvm.state.ResultState
import com.hjq.toast.ToastUtils

class PrivacySecurityVM: BaseViewModel() {

    /**
     * The custom setter cancels whatever job was held before storing the new one. Any new property
     * request, from either overload, therefore stops the previous one.
     */
    private var setPropertyJob: Job? = null
        set(value) { field?.cancel(); field = value }
    /**
     * Plain field: assigning a new job here does not cancel the earlier one.
     */
    private var resetJob: Job? = null

    private val appService: AppApiService = HttpClient.getInstance().createService(AppApiService::class.java)
    private val deviceService: SmartHomeApi = HttpClient.getInstance().createService(SmartHomeApi::class.java)

    init {
        // created and dropped right away, never kept in a field
        MutableLiveData<Any>()
    }

    /**
     * Filled by getAppPrivacyList with the ResultState of the privacy request.
     */
    val appPrivacyLiveData = MutableLiveData<ResultState<List<AppPrivacyResp>>>()

    /**
     * Only ever receives 0, posted when a successful reset reply arrives while resetJob is held.
     */
    val resetResultLiveData = MutableLiveData<Int>()

    /**
     * Shared by deleteDevice and userShareUnbindDevice, so an observer cannot tell from the value
     * which call produced it.
     */
    val deviceActionResult = MutableLiveData<ResultState<Boolean>>()

    override fun onMqttReply(msg: Any) {
        super.onMqttReply(msg)
        // The cast assumes every reply is an MqttResp; any other type throws here.
        val mqttResp = msg as MqttResp
        val topic = mqttResp.topic
        when(topic){
            MqttTopicUtil.getInstance()?.setDevPropertyReplyTopic() -> {
                // Replies with a nonzero code are ignored, so a looping request keeps running
                // until a code 0 reply arrives.
                if(mqttResp.code == 0){
                    // The null check makes only the first success reply count; later duplicates
                    // find the field already cleared and do nothing.
                    if (setPropertyJob != null) {
                        setPropertyJob?.cancel()
                        setPropertyJob = null
                        loadingChange.dismissDialog.postValue(true)
                        // After a successful set, the properties are read back with a fresh
                        // prop.get.
                        getProperty()
                    }
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("reset_factory") -> {
                if(mqttResp.code == 0){
                    if (resetJob != null) {
                        resetJob?.cancel()
                        resetJob = null
                        resetResultLiveData.postValue(0)
                    }
                }
            }
        }
    }

    fun setPrivacyProperty(mapPrivacy: Boolean, value: Int) {
        val topic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        // Builds nested params, for example mapPrivacy=true and value=1 gives
        // {"privacy":{"map_uploads":1}} under method "prop.set"; false uses the key record_uploads
        // instead.
        val msg: String = if (mapPrivacy) {
            val function = HashMap<String, Any>()
            val method = HashMap<String, Any>()
            function["map_uploads"] = value
            method["privacy"] = function
            Gson().toJson(MqttDevReq("prop.set", params = method))
        } else {
            val function = HashMap<String, Any>()
            val method = HashMap<String, Any>()
            function["record_uploads"] = value
            method["privacy"] = function
            Gson().toJson(MqttDevReq("prop.set", params = method))
        }
        LogUtils.log("setPrivacyProperty_Topic= $topic，msg=$msg")
        // Kept so the reply in onMqttReply can cancel it; a second call cancels the earlier job and
        // replaces the reference.
        setPropertyJob = topic.let {
            requestMqtt({
                MqttManager.publish(it!!, msg)
            }, {
                ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
            }, isLoop = true)
        }
    }

    /**
     * Same flow as the other overload but writes privacy.ai_recognize, and shares setPropertyJob
     * with it.
     */
    fun setPrivacyProperty(value: Int) {
        val topic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val msg = Gson().toJson(MqttDevReq("prop.set", params = HashMap<String, Any>().apply {
            put("privacy", HashMap<String, Any>().apply { put("ai_recognize", value) })
        }))
        LogUtils.log("setPrivacyProperty_Topic= $topic，msg=$msg")
        setPropertyJob = topic.let {
            requestMqtt({
                MqttManager.publish(it!!, msg)
            }, {
                ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
            }, isLoop = true)
        }
    }

    /**
     * Sends "service.reset_factory" with empty params; success is reported only through
     * resetResultLiveData from onMqttReply.
     */
    fun resetFactory() {
        val topic= MqttTopicUtil.getInstance()?.getDevServiceTopic("reset_factory")
        val msg: String = Gson().toJson(MqttDevReq("service.reset_factory", params = HashMap<String, Any>()))
        resetJob = topic.let {
            requestMqtt({
                MqttManager.publish(it!!, msg)
            }, {
                ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
            }, isLoop = true)
        }
    }

    fun getAppPrivacyList() {
        // Requests privacy data with argument 1; the outcome lands in appPrivacyLiveData.
        request({ appService.getPrivacy(1) }, appPrivacyLiveData, true)
    }

    fun getProperty() {
        val topic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
        val function = HashMap<String, Any>()
        // The requested property list comes from MqttDataUtils applied to a freshly constructed
        // DevUploadProperties.
        function["property"] = MqttDataUtils.getDevUploadProPList(DevUploadProperties())
        val msg: String = Gson().toJson(MqttDevReq("prop.get", params = function))
        LogUtils.log("getProP_Topic= $topic，msg=$msg")

        // The job is not kept, so no reply in onMqttReply cancels this request.
        requestMqtt({
            MqttManager.publish(topic!!, msg)
        }, isLoop = false)
    }

    fun deleteDevice(deviceId: String, mRoomId: String) {
        request({
            // Unbinds the device from the given room; the outcome goes to deviceActionResult.
            deviceService.unbindDevice(
                RoomBindDevice(
                    deviceId,
                    roomId = mRoomId
                )
            )
        }, deviceActionResult, true)
    }

    fun userShareUnbindDevice(deviceId: String, roomId: String) {
        // Removes a shared device for the given room, reporting into the same LiveData as
        // deleteDevice.
        request({ deviceService.unshareDevice(ShareBindDevice(deviceId, roomId)) }, deviceActionResult, true)
    }
}
