/*
 * Builds device commands as MqttDevReq objects with a prop.get, prop.set or service.* method,
 * serializes them with Gson and hands a publish block to requestMqtt. Each Job that requestMqtt
 * returns is kept in a per-command field. When a reply arrives, onMqttReply() matches its topic to
 * that field, cancels the Job, clears the field and posts to the loading dialog or a LiveData. A
 * successful property write or quiet-time reply calls getProperty() to read the device state back.
 * Unbinding, renaming, the manual and FAQ lookups go through the api field, and the PDF goes
 * through DownLoadManager, each reporting through its own LiveData.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData
import app.api.SmartHomeApi
import app.response.FaqDetailResp
import com.google.gson.Gson
import com.quadanex.cleanrobot.bean.FaqResp
import com.quadanex.common.IotApp
import com.quadanex.common.bean.databean.RoomBindDevice
import com.quadanex.common.bean.databean.ShareBindDevice
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.MqttDataUtils
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.LocaleHelper
import com.quadanex.common.utils.LogUtils
import com.quadanex.settings.R
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.state.ResultState
import com.hjq.toast.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.download.FileTool
import me.hgj.jetpackmvvm.ext.download.DownloadResultState
import me.hgj.jetpackmvvm.ext.download.downLoadExt
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestMqtt
import me.hgj.jetpackmvvm.ext.download.DownLoadManager

/**
 * Sends device commands over MQTT and tracks each pending one in its own Job field until the
 * matching reply topic arrives in onMqttReply(). It also runs the HTTP calls for unbinding, renaming, the
 * manual and FAQs. Results reach the UI through the LiveData fields.
 */
class SettingsVM : BaseViewModel() {

    /**
     * Each of these Job fields holds one pending command of one kind, so null means nothing of
     * that kind is waiting. Except for setPropertyJob, they use the default setter. Assigning a
     * new Job to one of them drops the reference to the previous Job without cancelling it, and
     * the reply handler can then cancel only the newest.
     */
    private var quietTimeJob: Job? = null
    /**
     * Started by getProperty() with isLoop = false, unlike the command methods, which pass true.
     * It is cleared only by a prop.get reply with code 0.
     */
    private var propertyJob: Job? = null
    private var setPropertyJob: Job? = null
        set(value) { field?.cancel(); field = value }
    private var findDeviceJob: Job? = null
    private var resetFactoryJob: Job? = null
    private var resetMapJob: Job? = null
    private var buildMapJob: Job? = null
    private var calibrationJob: Job? = null
    private var roomCleanJob: Job? = null
    private var zoneCleanJob: Job? = null
    private var setPointCleanJob: Job? = null
    private var stationActionJob: Job? = null

    /**
     * One retrofit-style service instance per view model, used by every HTTP method below inside
     * request { }.
     */
    private val api = HttpClient.getInstance().createService(SmartHomeApi::class.java)

    /**
     * super runs first, then the cast. Any message that is not an MqttResp throws
     * ClassCastException here. The when compares the reply topic with each computed topic using
     * equals, and the first match wins. A topic with no branch is ignored.
     */
    override fun onMqttReply(msg: Any) {
        super.onMqttReply(msg)

        val msgBean = msg as MqttResp
        when(msgBean.topic) {
            MqttTopicUtil.getInstance()?.getDevPropertyReplyTopic() -> {
                // A non-zero code leaves the Job running and the field set. A duplicate reply
                // after the field was cleared finds null in let and does nothing, so the dialog is
                // not dismissed twice.
                if (msgBean.code == 0) {
                    // This branch only stops the Job and dismisses the dialog. It reads nothing
                    // from msgBean apart from topic and code.
                    propertyJob?.let {
                        it.cancel()
                        propertyJob = null
                        loadingChange.dismissDialog.postValue(true)
                    }
                }
            }

            // All prop.set setters share setPropertyJob, so this reply cancels only the most
            // recently started one. A Job started earlier is cancelled when a later setter
            // overwrites it.
            MqttTopicUtil.getInstance()?.setDevPropertyReplyTopic() -> {
                if (msgBean.code == 0) {
                    setPropertyJob?.let {
                        it.cancel()
                        setPropertyJob = null
                        loadingChange.dismissDialog.postValue(true)
                        // Reads back the device state after a successful write. The reply to that
                        // read arrives later in the prop.get branch above, which then dismisses
                        // the dialog again.
                        getProperty()
                        }
                    }

            }

            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_quiet_time") -> {
                if (msgBean.code == 0) {
                    quietTimeJob?.let {
                        it.cancel()
                        quietTimeJob = null
                        loadingChange.dismissDialog.postValue(true)
                        // Quiet time is a service, but its result is a property, so success is
                        // followed by the same read-back as a prop.set.
                        getProperty()
                    }
                }
            }

            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("find_device") -> {
                if (msgBean.code == 0) {
                    findDeviceJob?.let {
                        it.cancel()
                        findDeviceJob = null
                        loadingChange.dismissDialog.postValue(true)
                        // Only true is ever posted to findDeviceLiveData in this class, so
                        // observers see an event and not a state.
                        findDeviceLiveData.postValue(true)
                    }
                }
            }

            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("reset_map") -> {
                if (msgBean.code == 0) {
                    resetMapJob?.let {
                        it.cancel()
                        resetMapJob = null
                        loadingChange.dismissDialog.postValue(true)
                    }
                }
            }

            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("build_map") -> {
                if (msgBean.code == 0) {
                    buildMapJob?.let {
                        it.cancel()
                        buildMapJob = null
                        loadingChange.dismissDialog.postValue(true)
                    }
                }
            }

            // Like the other service branches, only a reply with msgBean.code 0 finishes the
            // calibration request and posts true.
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_calibration") -> {
                if (msgBean.code == 0) calibrationJob?.let {
                    it.cancel()
                    calibrationJob = null
                    loadingChange.dismissDialog.postValue(true)
                    // calibrationLiveData, like findDeviceLiveData, only ever receives true from
                    // here.
                    calibrationLiveData.postValue(true)
                }
            }

            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_room_clean") -> {
                if (msgBean.code == 0) {
                    roomCleanJob?.let {
                        it.cancel()
                        roomCleanJob = null
                        loadingChange.dismissDialog.postValue(true)
                    }
                }
            }

            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_zone_clean") -> {
                if (msgBean.code == 0) {
                    zoneCleanJob?.let {
                        it.cancel()
                        zoneCleanJob = null
                        loadingChange.dismissDialog.postValue(true)
                    }
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_point_clean") -> {
                if (msgBean.code == 0) {
                    setPointCleanJob?.let {
                        it.cancel()
                        setPointCleanJob = null
                        loadingChange.dismissDialog.postValue(true)
                    }
                }
            }

            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("reset_factory") -> {
                if (msgBean.code == 0) {
                    resetFactoryJob?.let {
                        it.cancel()
                        resetFactoryJob = null
                        // Unlike the other branches, this one does not post dismissDialog. The UI
                        // learns of the reset only through resetFactoryLiveData receiving 0.
                        resetFactoryLiveData.postValue(0)
                    }
                }
            }

            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("start_station_act") -> {
                if (msgBean.code == 0) {
                    stationActionJob?.let {
                        it.cancel()
                        stationActionJob = null
                        loadingChange.dismissDialog.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Shared by all the prop.set methods except setSweepType. Because each publish block reads
     * this field when it runs, a block reads whatever topic the latest setter wrote.
     */
    private var propertyTopic: String? = null

    /**
     * Both deleteDevice() and userShareUnbindDevice() post here, so an observer cannot tell which
     * of the two calls produced a result.
     */
    val deviceResultLiveData = MutableLiveData<ResultState<Boolean>>()
    val modifyNameLiveData = MutableLiveData<ResultState<Boolean>>()
    val findDeviceLiveData = MutableLiveData<Boolean>()
    /**
     * Only the value 0 is posted here, from the reset_factory reply branch.
     */
    val resetFactoryLiveData = MutableLiveData<Int>()
    val manualBookLiveData = MutableLiveData<ResultState<String>>()

    /**
     * Handed to downLoadExt() in downloadPdf(). The private setter means only this class can swap
     * the LiveData instance.
     */
    var downloadLiveData = MutableLiveData<DownloadResultState>()
        private set
    val faqListLiveData = MutableLiveData<ResultState<List<FaqResp>>>()
    val faqContentLiveData = MutableLiveData<ResultState<FaqDetailResp>>()

    val calibrationLiveData = MutableLiveData<Boolean>()

    /**
     * 获取设备属性
     */
    fun getProperty() {
        // This local val shadows the propertyTopic field, so getProperty() neither reads nor
        // changes the topic the setters share.
        val propertyTopic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
        val map = hashMapOf<String, Any>()
        // A fresh DevUploadProperties is passed each time. Whatever list MqttDataUtils builds from
        // it is sent as params.property.
        val mDevProp = MqttDataUtils.getDevUploadProPList(DevUploadProperties())
        map["property"] = mDevProp
        val msg = Gson().toJson(MqttDevReq(method = "prop.get", params = map))
        LogUtils.log("getProP_Topic= $propertyTopic，msg=$msg")
        // The assignment uses the default setter, so a second getProperty() before the reply
        // leaves the first Job running, and only the newer one is stored.
        propertyJob = requestMqtt(
            block = { MqttManager.publish(propertyTopic!!, msg) },
            isLoop = false
        )
    }

    fun setPropertyAlarm(align: Int) {
        propertyTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()

        val params = HashMap<String, Any?>()
        // volume is always sent along with alarm. For example, setPropertyAlarm(1) publishes
        // params {alarm: 1, volume: 10}, overwriting any volume set through setPropertyVolume().
        params["alarm"] = align
        params["volume"] = 10
        val data = MqttDevReq(method = "prop.set", params = params)
        val msg = Gson().toJson(data)
        LogUtils.log("setPropertyAlarm_Topic= $propertyTopic，msg=$msg")

        // The block reads the propertyTopic field when it runs, not the value just assigned.
        // propertyTopic!! throws if MqttTopicUtil.getInstance() was null.
        setPropertyJob = requestMqtt(
            block = { MqttManager.publish(propertyTopic!!, msg) },
            failed = { ToastUtils.show(IotApp.instance.getString(R.string.please_check_net)) },
            isLoop = true
        )
    }

    fun setPropertyBrokenClean(align: Int) {
        // Each prop.set setter below has this shape: write the shared topic field, put one key
        // into params, then replace setPropertyJob. Calling any setter while another is pending
        // cancels the pending one through the custom setter.
        propertyTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()

        val params = HashMap<String, Any?>()
        // broken_clean carries the int as given, with no range check here.
        params["broken_clean"] = align

        val data = MqttDevReq(method = "prop.set", params = params)
        val msg = Gson().toJson(data)
        LogUtils.log("setPropertyBrokenClean_Topic= $propertyTopic，msg=$msg")

        setPropertyJob = requestMqtt(
            block = { MqttManager.publish(propertyTopic!!, msg) },
            failed = { ToastUtils.show(IotApp.instance.getString(R.string.please_check_net)) },
            isLoop = true
        )
    }

    fun setPropertyCarpetTurbo(align: Int) {
        // This setter's topic assignment affects any pending block that still reads propertyTopic.
        propertyTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()

        // carpet_turbo is nested one level down. For example, setPropertyCarpetTurbo(1) sends
        // params {privacy: {carpet_turbo: 1}}, not a top-level carpet_turbo key.
        val privacy = HashMap<String, Any?>()
        privacy["carpet_turbo"] = align
        val params = HashMap<String, Any?>()
        params["privacy"] = privacy

        val data = MqttDevReq(method = "prop.set", params = params)
        val msg = Gson().toJson(data)
        LogUtils.log("setPropertyCarpetTurbo_Topic= $propertyTopic，msg=$msg")

        setPropertyJob = requestMqtt(
            block = { MqttManager.publish(propertyTopic!!, msg) },
            failed = { ToastUtils.show(IotApp.instance.getString(R.string.please_check_net)) },
            isLoop = true
        )
    }

    fun setPropertyElectrolysis(align: Int) {
        propertyTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()

        val params = HashMap<String, Any?>()
        // electrolysis takes the int as given, with no range check here.
        params["electrolysis"] = align

        val data = MqttDevReq(method = "prop.set", params = params)
        val msg = Gson().toJson(data)
        LogUtils.log("setPropertyElectrolysis_Topic= $propertyTopic，msg=$msg")

        setPropertyJob = requestMqtt(
            block = { MqttManager.publish(propertyTopic!!, msg) },
            failed = { ToastUtils.show(IotApp.instance.getString(R.string.please_check_net)) },
            isLoop = true
        )
    }

    fun setPropertyRepeat(align: Int) {
        propertyTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()

        val params = HashMap<String, Any?>()
        // repeat_state takes the caller's int unchanged.
        params["repeat_state"] = align
        val data = MqttDevReq(method = "prop.set", params = params)
        val msg = Gson().toJson(data)
        LogUtils.log("setPropertyRepeat_Topic= $propertyTopic，msg=$msg")

        setPropertyJob = requestMqtt(
            block = { MqttManager.publish(propertyTopic!!, msg) },
            failed = { ToastUtils.show(IotApp.instance.getString(R.string.please_check_net)) },
            isLoop = true
        )
    }

    fun setPropertyTimeZone(align: Int) {
        propertyTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()

        val params = HashMap<String, Any?>()
        // time_zone is sent as the int as given. Any conversion happens before this call.
        params["time_zone"] = align
        val data = MqttDevReq(method = "prop.set", params = params)
        val msg = Gson().toJson(data)
        LogUtils.log("setPropertyTimeZone_Topic= $propertyTopic，msg=$msg")

        setPropertyJob = requestMqtt(
            block = { MqttManager.publish(propertyTopic!!, msg) },
            failed = { ToastUtils.show(IotApp.instance.getString(R.string.please_check_net)) },
            isLoop = true
        )
    }

    fun setPropertyVolume(volume: Int) {
        propertyTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()

        val params = HashMap<String, Any?>()
        // Only volume is sent here, while setPropertyAlarm() always sends a volume of 10.
        params["volume"] = volume
        val data = MqttDevReq(method = "prop.set", params = params)
        val msg = Gson().toJson(data)
        LogUtils.log("setPropertyVolume_Topic= $propertyTopic，msg=$msg")

        setPropertyJob = requestMqtt(
            block = { MqttManager.publish(propertyTopic!!, msg) },
            failed = { ToastUtils.show(IotApp.instance.getString(R.string.please_check_net)) },
            isLoop = true
        )
    }

    /**
     * Work mode: 5 asks for manual (remote) control, 0 stops the current work.
     */
    fun setWorkMode(mode: Int) {
        propertyTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()

        val params = HashMap<String, Any?>()
        // This shares setPropertyJob with the other setters, so changing the work mode while, for
        // example, a volume write is still pending cancels that write's Job.
        params["work_mode"] = mode
        val data = MqttDevReq(method = "prop.set", params = params)
        val msg = Gson().toJson(data)
        LogUtils.log("setWorkMode_Topic= $propertyTopic，msg=$msg")

        setPropertyJob = requestMqtt(
            block = { MqttManager.publish(propertyTopic!!, msg) },
            failed = { ToastUtils.show(IotApp.instance.getString(R.string.please_check_net)) },
            isLoop = true
        )
    }

    /**
     * Quiet Time
     */
    fun setQuietTime(isOpen: Int, quietBeginTime: Int, quietEndTime: Int) {
        // topic is null when MqttTopicUtil.getInstance() is null. The topic!! in the block then throws
        // when the block runs, not here.
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_quiet_time")

        val params = HashMap<String, Any?>()
        // All three values go to the device unchanged under these keys. This method does not
        // validate or order them.
        params["is_open"] = isOpen
        params["quiet_begin_time"] = quietBeginTime
        params["quiet_end_time"] = quietEndTime
        val data = MqttDevReq(method = "service.set_quiet_time", params = params)
        val msg = Gson().toJson(data)
        LogUtils.log("setQuietTime_Topic= $topic，msg=$msg")

        quietTimeJob = requestMqtt(
            block = { MqttManager.publish(topic!!, msg) },
            failed = { ToastUtils.show(IotApp.instance.getString(R.string.please_check_net)) },
            isLoop = true
        )
    }

    /**
     * Find Device
     */
    fun findDevice() {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("find_device")

        // The empty params map is still serialized, so the request carries params as an empty JSON
        // object.
        val params = HashMap<String, Any?>()
        val data = MqttDevReq(method = "service.find_device", params = params)
        val msg = Gson().toJson(data)
        LogUtils.log("findDevice_Topic= $topic，msg=$msg")

        findDeviceJob = requestMqtt(
            block = { MqttManager.publish(topic!!, msg) },
            failed = { ToastUtils.show(IotApp.instance.getString(R.string.please_check_net)) },
            isLoop = true
        )
    }

    /**
     * Reset Factory
     */
    fun resetFactory() {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("reset_factory")
        val params = HashMap<String, Any?>()
        val data = MqttDevReq(method = "service.reset_factory", params = params)
        val msg = Gson().toJson(data)
        // Unlike the other service calls, this one writes no log line before publishing.
        resetFactoryJob = requestMqtt(
            block = { MqttManager.publish(topic!!, msg) },
            failed = { ToastUtils.show(IotApp.instance.getString(R.string.please_check_net)) },
            isLoop = true
        )
    }

    /**
     * Reset Map
     */
    fun resetMap() {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("reset_map")
        // params is empty, as in findDevice(). The reply to this command is handled by the
        // reset_map branch.
        val params = HashMap<String, Any?>()
        val data = MqttDevReq(method = "service.reset_map", params = params)
        val msg = Gson().toJson(data)
        LogUtils.log("findDevice_Topic= $topic，msg=$msg")

        resetMapJob = requestMqtt(
            block = { MqttManager.publish(topic!!, msg) },
            failed = { ToastUtils.show(IotApp.instance.getString(R.string.please_check_net)) },
            isLoop = true
        )
    }

    /**
     * Calibration
     */
    fun setCalibration() {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_calibration")
        // The empty params map means the command is identified by its method name alone. The reply
        // posts to calibrationLiveData.
        val params = HashMap<String, Any?>()
        val data = MqttDevReq(method = "service.set_calibration", params = params)
        val msg = Gson().toJson(data)
        LogUtils.log("manualControl_Topic= $topic，msg=$msg")

        calibrationJob = requestMqtt(
            block = { MqttManager.publish(topic!!, msg) },
            failed = { ToastUtils.show(IotApp.instance.getString(R.string.please_check_net)) },
            isLoop = true
        )
    }

    /**
     * Sweep Type
     */
    fun setSweepType(type: Int) {
        val p = HashMap<String, Any?>()
        p["sweep_type"] = type
        // This uses a local topic captured by the block instead of the shared propertyTopic field,
        // so later setters cannot change where this message goes. No log line is written.
        val prop = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val message = MqttDevReq(method = "prop.set", params = p)
        val messageStr = Gson().toJson(message)

        setPropertyJob = requestMqtt(block = {
            MqttManager.publish(prop!!, messageStr)
        }, failed = {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isLoop = true)
    }

    /**
     * Build Map
     */
    fun buildMap(ctrlValue: Int) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("build_map")
        val params = HashMap<String, Any?>()
        // ctrl_value is passed through unchanged. The reply, when code is 0, only clears
        // buildMapJob and dismisses the dialog.
        params["ctrl_value"] = ctrlValue

        val data = MqttDevReq(method = "service.build_map", params = params)
        val dataStr = Gson().toJson(data)

        LogUtils.log("setCurrentMap_Topic= $topic，msg=$dataStr")

        buildMapJob = requestMqtt(
            block = { MqttManager.publish(topic!!, dataStr) },
            failed = { ToastUtils.show(IotApp.instance.getString(R.string.please_check_net)) },
            isLoop = true
        )
    }

    /**
     * Room Clean
     */
    fun setRoomClean(cleanType: Int, ctrlValue: Int, roomIs: List<Int>) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_room_clean")
        val params = HashMap<String, Any?>()
        params["ctrl_value"] = ctrlValue
        params["clean_type"] = cleanType
        // Gson writes the list as a JSON array. For example, setRoomClean(1, 1, listOf(3, 5))
        // sends room_ids [3,5], and an empty list sends [].
        params["room_ids"] = roomIs

        val data = MqttDevReq(method = "service.set_room_clean", params = params)
        val dataStr = Gson().toJson(data)

        roomCleanJob = requestMqtt(
            block = { MqttManager.publish(topic!!, dataStr) },
            failed = { ToastUtils.show(IotApp.instance.getString(R.string.please_check_net)) },
            isLoop = true
        )
    }

    /**
     * Point Clean
     */
    fun setPointClean(pointId: Int) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_point_clean")

        val params = HashMap<String, Any?>()
        // The point id is sent under the generic ctrl_value key, not under a point-specific key.
        params["ctrl_value"] = pointId
        val data = MqttDevReq(method = "service.set_point_clean", params = params)
        val dataStr = Gson().toJson(data)

        setPointCleanJob = requestMqtt(
            block = { MqttManager.publish(topic!!, dataStr) },
            failed = { ToastUtils.show(IotApp.instance.getString(R.string.please_check_net)) },
            isLoop = true
        )
    }

    /**
     * Zone Clean
     */
    fun setZoneClean(setZone: Int) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_zone_clean")

        val params = HashMap<String, Any?>()
        // As with point clean, the zone value travels as ctrl_value.
        params["ctrl_value"] = setZone
        val data = MqttDevReq(method = "service.set_zone_clean", params = params)
        val dataStr = Gson().toJson(data)

        zoneCleanJob = requestMqtt(
            block = { MqttManager.publish(topic!!, dataStr) },
            failed = { ToastUtils.show(IotApp.instance.getString(R.string.please_check_net)) },
            isLoop = true
        )
    }

    /**
     * start_station_act
     */
    fun startStationAction(stationAct: Int, ctrlValue: Int) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("start_station_act")

        val params = HashMap<String, Any?>()
        // Both ints are sent unchanged. The start_station_act reply branch clears stationActionJob
        // and dismisses the dialog.
        params["station_act"] = stationAct
        params["ctrl_value"] = ctrlValue
        val data = MqttDevReq(method = "service.start_station_act", params = params)
        val msg = Gson().toJson(data)
        LogUtils.log("startStationAction_Topic= $topic，msg=$msg")

        stationActionJob = requestMqtt(
            block = { MqttManager.publish(topic!!, msg) },
            failed = { ToastUtils.show(IotApp.instance.getString(R.string.please_check_net)) },
            isLoop = true
        )
    }

    /**
     * Manual Control
     */
    fun manualControl(time: Int, ctrl: Int, isLoop: Boolean) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_direction")

        val params = HashMap<String, Any?>()
        // Only ctrl reaches the payload as direction. time and isLoop shape the requestMqtt call,
        // not the message.
        params["direction"] = ctrl
        val data = MqttDevReq(method = "service.set_direction", params = params)
        val msg = Gson().toJson(data)
        LogUtils.log("manualControl_Topic= $topic，msg=$msg")
        // The returned Job is not stored and no set_direction reply topic is handled in onMqttReply(), so
        // nothing in this class cancels it. The time argument is passed as loopNum, with loopTime
        // fixed at 300L.
        requestMqtt(
            block = { MqttManager.publish(topic!!, msg) },
            loopNum = time,
            loopTime = 300L,
            isLoop = isLoop
        )
    }

    /**
     * Remote control opened: video type 1, no direction yet.
     */
    fun initRemote() {
        // Equivalent to sendRemoteData(1, 0, emptyList()), which sends video_type 1, direction 0
        // and params [].
        sendRemoteData(1, 0, ArrayList())
    }

    /**
     * Remote data: video type 0 and direction 0 with no params end remote control.
     */
    fun sendRemoteData(videoType: Int, direction: Int, params: List<Int>) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_remote_data")

        val remoteParams = HashMap<String, Any?>()
        remoteParams["video_type"] = videoType
        remoteParams["direction"] = direction
        remoteParams["params"] = params
        val data = MqttDevReq(method = "service.set_remote_data", params = remoteParams)
        val msg = Gson().toJson(data)
        LogUtils.log("sendRemoteData_Topic= $topic，msg=$msg")

        // Only block is passed, so loop settings use requestMqtt's defaults. The Job is not kept,
        // and onMqttReply() has no set_remote_data branch, so nothing here reacts to the device's
        // answer.
        requestMqtt(block = { MqttManager.publish(topic!!, msg) })
    }

    /**
     * Device Unbind
     */
    fun deleteDevice(deviceId: String, mRoomId: String) {
        // RoomBindDevice is built inside the block, so it is created only when request runs the
        // block. The result, or a failure, is delivered as a ResultState on deviceResultLiveData.
        request(
            block = {
                val data = RoomBindDevice(deviceId = deviceId, roomId = mRoomId)
                api.unbindDevice(data)
            },
            resultState = deviceResultLiveData,
            isShowDialog = true
        )
    }

    /**
     * Shared Device Unbind
     */
    fun userShareUnbindDevice(deviceId: String, roomId: String) {
        // Uses ShareBindDevice and unshareDevice instead of the room binding call, but reports to
        // the same LiveData as deleteDevice().
        request(
            block = {
                val data = ShareBindDevice(deviceId = deviceId, roomId = roomId)
                api.unshareDevice(data)
            },
            resultState = deviceResultLiveData,
            isShowDialog = true
        )
    }

    /**
     * Modify Device Name
     */
    fun modifyDevName(name: String, deviceId: String) {
        // sn and mac are read from IotBase.currentRobotInfo when the block runs. If no robot is
        // current, both are sent as null while deviceId and nickname are still set.
        request(
            block = {
                val data =
                    RoomBindDevice(deviceId = deviceId, nickname = name, sn = IotBase.currentRobotInfo?.deviceSn, mac = IotBase.currentRobotInfo?.deviceMac)
                api.modifyNickname(data)
            },
            resultState = modifyNameLiveData,
            isShowDialog = true
        )
    }

    /**
     * Get Manual Book
     */
    fun getManualBookContent() {
        // Same lang, productId and tenantId trio as the FAQ calls. productId is null when
        // IotBase.currentRobotInfo is null.
        val data = hashMapOf<String, Any?>()
        data["lang"] = LocaleHelper.getSupportedLanguage()
        data["productId"] = IotBase.currentRobotInfo?.productId
        data["tenantId"] = IotBase.tenantId
        // This is the only HTTP call here with isShowDialog = false, so fetching the manual shows
        // no loading dialog.
        request(
            block = { api.getSpecification(data) },
            resultState = manualBookLiveData,
            isShowDialog = false
        )
    }

    fun getFaqTypeList() {
        val data = hashMapOf<String, Any?>()
        data["lang"] = LocaleHelper.getSupportedLanguage()
        data["productId"] = IotBase.currentRobotInfo?.productId
        data["tenantId"] = IotBase.tenantId
        // The FAQ type list uses the same three filters as the manual, without paging.
        request(
            block = { api.getFaqTypes(data) },
            resultState = faqListLiveData,
            isShowDialog = true
        )
    }

    fun getFaqContent(typeId: String) {
        val data = hashMapOf<String, Any?>()
        data["lang"] = LocaleHelper.getSupportedLanguage()
        data["productId"] = IotBase.currentRobotInfo?.productId
        data["tenantId"] = IotBase.tenantId
        data["typeId"] = typeId
        data["page"] = 1
        // Only page 1 is requested, with 100 per page, so a type with more than 100 FAQs returns
        // just the first 100. There is no call for later pages.
        data["pageSize"] = 100
        request(
            block = { api.getFaq(data) },
            resultState = faqContentLiveData,
            isShowDialog = true
        )
    }

    fun downloadPdf(pdfUrl: String) {
        // If pdfUrl has no "/", lastIndexOf gives -1 and the whole URL becomes the file name. For
        // example, "docs/v2/guide.pdf" is saved as guide.pdf, and a URL ending in "/" gives an
        // empty name. Progress and results go through downloadLiveData, and success does nothing.
        launch(
            block = {
                val filePath = FileTool.getBasePath()
                // File name is the part after the final "/" of the URL
                val splitByDot = pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1)
                val callBack = downLoadExt(downloadLiveData)
                DownLoadManager.downLoad("productPdf", pdfUrl, filePath, splitByDot, false, callBack)
            },
            success = {}
        )
    }
}
