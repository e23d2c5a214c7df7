/*
 * Drives a cleaning robot from the app by sending JSON commands over MQTT and handling the
 * device's replies. Each command method puts its arguments into a HashMap, wraps them in an
 * MqttDevReq whose method is "service.<name>", "prop.get" or "prop.set", serializes it with Gson,
 * and publishes it inside requestMqtt. The Job that requestMqtt returns is kept in a field.
 * onMqttReply compares each reply topic with the reply topic of every pending command. On code 0
 * it cancels and clears that Job, dismisses the loading dialog and sometimes starts a follow-up
 * request. Separate repeating loops poll device properties and map data.
 */
package com.quadanex.control.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quadanex.common.app.model.AppApiService
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.bean.FirmwareOtaReq
import com.quadanex.common.bean.MapInfoResp
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.DevUploadProperties330
import com.quadanex.common.bean.mqtt.GetPreferenceResp
import com.quadanex.common.bean.mqtt.MqttDataUtils
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser
import com.quadanex.common.utils.LogUtils
import com.mivevo.bean.CleanPlanInfo
import com.mivevo.bean.CustomBean
import kotlinx.coroutines.Job
import com.quadanex.common.utils.LogUtils as Logger
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestMqtt
import me.hgj.jetpackmvvm.ext.launchRepeat
import robot.map.RobotMapApi
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Sends device commands and property requests as JSON over MQTT and matches their replies by topic
 * in onMqttReply.
 */
class ControlVM : FileManagerVM() {
    /**
     * Shared by deviceClean, setPointClean, setRoomClean, setZoneClean and startPointClean, so a
     * second clean command replaces the first one's Job. A non-null value also tells onMqttReply
     * that a clean reply is still expected.
     */
    private var cleanJob: Job? = null
    private var startStationActJob: Job? = null
    /**
     * Shared by getCurrentChargePoint, getCurrentRobotPoint and getMapByType. The
     * upload_by_maptype reply clears it whichever of the three set it.
     */
    private var currentPointJob: Job? = null
    private var zonePointsJob: Job? = null
    /**
     * Shared by all prop.set senders (mop route, sweep mode, sweep type, water, wind). All of them
     * are matched against the one property-set reply topic.
     */
    private var propertySetJob: Job? = null
    private var preferenceJob: Job? = null
    private var preferenceTypeJob: Job? = null
    private var preferenceSetJob: Job? = null
    private var propertyJob: Job? = null
    private var loopPropertyJob: Job? = null
    /**
     * Public, so callers can check or cancel the map polling loop. Both loop starters cancel any
     * previous value first, so only one loop is held here at a time.
     */
    var gridMapJob: Job? = null
    private var buildMapJob: Job? = null
    /**
     * Counts polling ticks. This class only increments it and never resets it.
     */
    var propertyLoopCount = 0 //获取所有属性的轮训次数
    private val api = HttpClient.getInstance().createService(AppApiService::class.java)
    /**
     * Holds the last map description parsed from an upload_by_maptype reply. It is overwritten on
     * each successful reply.
     */
    private var mapInfo: MapInfoResp? = null
    private val firmwareOtaLiveData: MutableLiveData<ResultState<FirmwareOtaInfo>> = MutableLiveData()
    /**
     * Receives the parsed get_preference reply. It is exposed as mutable through
     * getPreferenceLiveData.
     */
    private val preferenceLiveData: MutableLiveData<GetPreferenceResp> = MutableLiveData()

    // 触发建图
    fun buildMap() {
        // MqttTopicUtil.getInstance() may return null. In that case topic is null here and the
        // `!!` inside the publish block throws when that block runs. The same holds for every
        // sender below.
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("build_map")
        val params = HashMap<String, Any>()
        params["ctrl_value"] = 1
        val req = MqttDevReq("service.build_map", params = params)
        val msg = Gson().toJson(req)
        LogUtils.log("setCurrentMap_Topic= $topic，msg=$msg")
        // No branch in onMqttReply clears buildMapJob. The loading dialog shown here is closed
        // only by whatever requestMqtt does.
        buildMapJob = requestMqtt({ MqttManager.publish(topic!!, msg) }, {}, isShowDialog = true)
    }

    /**
     * 发送清扫指令
     * @param cleanType 清扫服务名
     */
    fun deviceClean(cleanType: String) {
        // The service name is used both for the topic and as the "service.<cleanType>" method,
        // with empty params. For example, "start_clean" publishes method "service.start_clean" to
        // the start_clean service topic.
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic(cleanType)
        val params =HashMap<String, Any?>()
        val msg = Gson().toJson(MqttDevReq("service.$cleanType", params = params))

        cleanJob = requestMqtt({ MqttManager.publish(topic!!, msg) }, {}, isShowDialog = true)
    }

    /**
     * Cancels the map loop and nulls the field, so a later loop start begins from a clean state.
     */
    fun clearGridMapJob() {
        if (gridMapJob != null) {
            gridMapJob?.cancel()
            gridMapJob = null
        }
    }

    /**
     * Sent without a dialog. No reply branch is keyed to cur_charge_point, so currentPointJob
     * stays set until another reply or call replaces it.
     */
    fun getCurrentChargePoint() {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("cur_charge_point")
        val params =HashMap<String, Any?>()
        val msg = Gson().toJson(MqttDevReq("service.cur_charge_point", params = params))
        currentPointJob = requestMqtt({ MqttManager.publish(topic!!, msg) }, {}, isShowDialog = false)
    }

    fun getCurrentRobotPoint() {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("cur_robot_point")
        val params =HashMap<String, Any?>()
        val msg = Gson().toJson(MqttDevReq("service.cur_robot_point", params = params))
        currentPointJob = requestMqtt({ MqttManager.publish(topic!!, msg) }, {}, isShowDialog = false)
    }

    /**
     * 检测固件
     */
    fun getFirmwareOtaInfo(firmwareOtaResp: FirmwareOtaReq) {
        // Goes over HTTP through AppApiService, not MQTT. The result is delivered as a ResultState
        // in firmwareOtaLiveData.
        request({ api.tryFirmwareUpgrade(firmwareOtaResp) }, firmwareOtaLiveData, true)
    }



    /**
     * 根据指定地图类型拉取地图
     */
    fun getMapByType(mapType: Int) {
        LogUtils.log("拉地图  $mapType")
        // The reply arrives on the upload_by_maptype reply topic. There it is parsed into mapInfo
        // and a download is started.
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("upload_by_maptype")
        val params = HashMap<String, Any?>()
        params["map_type"] = mapType
        val msg = Gson().toJson(MqttDevReq("service.upload_by_maptype", params = params))
        currentPointJob = requestMqtt({ MqttManager.publish(topic!!, msg) }, {}, isShowDialog = false)
    }


    fun getPreference(showLoading: Boolean) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("get_preference")
        val params = HashMap<String, Any?>()
        // If the device has not reported current_map_id, map_id 0 is sent.
        params["map_id"] = IotBase.currentDevProperties.current_map_id ?: 0
        val msg = Gson().toJson(MqttDevReq("service.get_preference", params = params))
        preferenceJob = requestMqtt({ MqttManager.publish(topic!!, msg) }, {}, isShowDialog = showLoading)
    }

    /**
     * Each branch acts only when code is 0. Any other code leaves the pending Job and the dialog
     * as they are.
     */
    override fun onMqttReply(msg: Any) {
        super.onMqttReply(msg)
        // Every message must be an MqttResp. Any other type throws a ClassCastException here.
        val mqttResp = msg as MqttResp
        LogUtils.log("---- Vm收到推送数据了" + mqttResp.topic)
        // Property-set replies share one topic, so this clears whichever prop.set is pending in
        // propertySetJob.
        if (mqttResp.topic == MqttTopicUtil.getInstance()?.setDevPropertyReplyTopic()) { //设置属性
            if (mqttResp.code == 0) {
                if (propertySetJob != null) {
                    propertySetJob?.cancel()
                    propertySetJob = null
                    loadingChange.dismissDialog.postValue(true)
                }
            }
        } else if (mqttResp.topic == MqttTopicUtil.getInstance()
                ?.getDevServiceReplyTopic("upload_by_maptype")
        ) { //拉地图
            // Parsing and the download run on every successful map reply, even when
            // currentPointJob is already null.
            if (mqttResp.code == 0) {

                // Re-serializing the untyped data and parsing it again turns it into a
                // MapInfoResp. A null data field makes fromJson return null, and the `!!` below
                // then throws.
                mapInfo = Gson().fromJson(Gson().toJson(mqttResp.data), MapInfoResp::class.java)


                // The reported mapType is mapped to a download type. A mapType of 0 gives 1, and
                // any other value, such as 3, gives 2.
                val type = if (mapInfo!!.mapType == 0) {
                    1
                } else {
                    2
                }
                downloadByType(type)

                Logger.log("收到回复  upload_by_maptype  $mapInfo")
                if (currentPointJob != null) {
                    currentPointJob?.cancel()
                    currentPointJob = null
                    loadingChange.dismissDialog.postValue(true)
                }
            }
        } else if ((mqttResp.topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("start_clean")
                    || mqttResp.topic == MqttTopicUtil.getInstance()
                ?.getDevServiceReplyTopic("pause_clean")) ||
            (mqttResp.topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("start_recharge")
                    || mqttResp.topic == MqttTopicUtil.getInstance()
                ?.getDevServiceReplyTopic("stop_recharge")) ||
            mqttResp.topic == MqttTopicUtil.getInstance()
                ?.getDevServiceReplyTopic("start_point_clean") ||
            mqttResp.topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_point_clean") ||
            mqttResp.topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_room_clean") ||
            mqttResp.topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_zone_clean")
        ) {
            // The clean-related reply topics all end here. A success clears cleanJob and calls
            // getProperty to refresh device state. Because the refresh runs only when cleanJob was
            // non-null, a duplicate reply does not trigger a second refresh.
            if (mqttResp.code == 0) {
                if (cleanJob != null) {
                    cleanJob?.cancel()
                    cleanJob = null
                    loadingChange.dismissDialog.postValue(true)
                    getProperty()
                }
            }
        } else if (mqttResp.topic == MqttTopicUtil.getInstance()
                ?.getDevServiceReplyTopic("get_preference")
        ) { //获取定制信息
            LogUtils.log("获取定制  定制信息   get_preference $mqttResp")
            // The parsed preferences are posted only while preferenceJob is pending. A reply with
            // no request outstanding is logged and then dropped.
            if (mqttResp.code == 0) {
                if (preferenceJob != null) {
                    preferenceJob?.cancel()
                    preferenceJob = null
                    loadingChange.dismissDialog.postValue(true)
                    // Uses the same Gson round trip as the map reply to turn untyped data into a
                    // GetPreferenceResp.
                    val data = Gson().fromJson(
                        Gson().toJson(mqttResp.data),
                        GetPreferenceResp::class.java
                    )
                    preferenceLiveData.postValue(data)
                    LogUtils.log("获取定制  定制信息 $data ")
                }
            }
        } else if (mqttResp.topic == MqttTopicUtil.getInstance()
                ?.getDevServiceReplyTopic("set_preference_type")
        ) { //设置定制类型
            if (mqttResp.code == 0) {
                if (preferenceTypeJob != null) {
                    preferenceTypeJob?.cancel()
                    preferenceTypeJob = null
                    loadingChange.dismissDialog.postValue(true)
                    // After the preference type changes, both the device properties and the
                    // preferences are requested again, the latter with a dialog.
                    getProperty()
                    getPreference( true)
                }
            }
        } else if (mqttResp.topic == MqttTopicUtil.getInstance()
                ?.getDevServiceReplyTopic("set_preference")
            || mqttResp.topic == MqttTopicUtil.getInstance()
                ?.getDevServiceReplyTopic("erase_preference")
        ) { //设置,移除定制信息
            if (mqttResp.code == 0) {
                if (preferenceSetJob != null) {
                    preferenceSetJob?.cancel()
                    preferenceSetJob = null
                    loadingChange.dismissDialog.postValue(true)
                    // Setting and erasing preferences share preferenceSetJob. A success on either
                    // re-reads the preferences into preferenceLiveData.
                    getPreference( true)
                }
            }
        } else if (mqttResp.topic == MqttTopicUtil.getInstance()
                ?.getDevServiceReplyTopic("set_zone_points")
        ) { //划区
            if (mqttResp.code == 0) {
                if (zonePointsJob != null) {
                    zonePointsJob?.cancel()
                    zonePointsJob = null
                    loadingChange.dismissDialog.postValue(true)
                    LogUtils.log("划区 设置成功")
                    // Zone cleaning takes two steps. Once the zone points are accepted,
                    // setZoneClean(1) is sent, and its reply then goes through the clean branch
                    // above.
                    setZoneClean(1)
                    //开始清扫
                }
            }
        } else if (mqttResp.topic == MqttTopicUtil.getInstance()
                ?.getDevServiceReplyTopic("start_station_act")
        ) {
            // Only clears the pending station action. No follow-up request is made.
            if (mqttResp.code == 0) {
                if (startStationActJob != null) {
                    startStationActJob?.cancel()
                    startStationActJob = null
                    loadingChange.dismissDialog.postValue(true)
                }
            }
        } else if (mqttResp.topic == MqttTopicUtil.getInstance()
                ?.getCleanPathEventTopic("cur_path")
        ) {
        }
    }

    fun getProperty() {
        val params = HashMap<String, Any?>()
        val pList = MqttDataUtils.getDevUploadProPList(DevUploadProperties())
        params["property"] = pList
        val topic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
        val msg = Gson().toJson(MqttDevReq("prop.get", params = params))
        // No branch in onMqttReply clears propertyJob. The property reply is handled outside this
        // class.
        propertyJob = requestMqtt({ MqttManager.publish(topic!!, msg) }, isShowDialog = false)
    }

    /**
     *
     * 解析区域信息
     */
    fun convertRooms(
        dataRoom: List<List<Any>>,
        robotMapApi: RobotMapApi
    ): List<CustomBean> {
        LogUtils.log("定制信息 $dataRoom")
        val customBeanList: MutableList<CustomBean> = ArrayList()
        val cleanRoomList: List<CleanPlanInfo.CleanRoom>? =
            robotMapApi.cleanPlanInfo?.cleanRoomList
        // An empty dataRoom means the device has no saved preferences, so the rows are built from
        // the map's clean plan instead.
        if (dataRoom.isNotEmpty()) {
            for (planInfo in dataRoom) {
                val customBean = CustomBean()
                // Each row is positional: 0 roomId, 1 name, 2 clean, 3 mode, 4 wind, 5 water, 6
                // repeat, 7 long_size_idx, 8 wide_size_idx. Gson gives untyped JSON numbers as
                // Double, so 3.0 becomes 3 here. A row shorter than 9, or with a differently typed
                // field, throws.
                customBean.roomId = (planInfo[0] as Double).toInt()
                customBean.name = planInfo[1] as String
                customBean.clean = (planInfo[2] as Double).toInt()
                customBean.mode = (planInfo[3] as Double).toInt()
                customBean.wind = (planInfo[4] as Double).toInt()
                customBean.water = (planInfo[5] as Double).toInt()
                customBean.repeat = (planInfo[6] as Double).toInt()
                customBean.long_size_idx = (planInfo[7] as Double).toInt()
                customBean.wide_size_idx = (planInfo[8] as Double).toInt()

                // A blank name is filled from the clean plan room with the same roomId. If several
                // rooms match, the last one wins, because forEach does not stop at the first
                // match.
                if (customBean.name.isNullOrEmpty() && (!cleanRoomList.isNullOrEmpty())){
                    cleanRoomList.forEach {
                        if (it.roomId.toInt() == customBean.roomId) {
                            customBean.name = it.cleanName
                        }
                    }
                }
                customBeanList.add(customBean)
            }
        } else {
            // With no preference rows and no clean plan rooms, the result is an empty list.
            if (cleanRoomList.isNullOrEmpty()) return customBeanList
            cleanRoomList.forEach {
                val customBean = CustomBean()
                customBean.roomId = it.roomId.toInt()
                customBean.name = it.cleanName
                // Rooms built from the clean plan get these fixed values. clean, long_size_idx
                // and wide_size_idx keep the CustomBean defaults.
                customBean.mode = 1
                customBean.wind = 1
                customBean.water = 2
                customBean.repeat = 2
                customBeanList.add(customBean)
            }
        }
        return customBeanList
    }
    fun loopGetGridMapJob() {
        // If privacy is null, the check is not 1, so polling starts.
        val privacy = IotBase.currentDevProperties.privacy
        if (privacy?.map_uploads ==1){
            return
        }
        if (gridMapJob != null) {
            gridMapJob?.cancel()
            gridMapJob = null
        }
        // Calls downloadByType(1) repeatedly through launchRepeat with the arguments 8_000_000 and
        // 3000L.
        gridMapJob = launchRepeat({
            downloadByType(1)

        }, {}, 8_000_000, 3000L)
    }

    fun loopGetGridMapJob330() {
        val privacy = IotBase.currentDevProperties?.privacy
        if (privacy?.map_uploads ==1){
            return
        }
        val projectName = IotBase.projectName
        // Projects named "330A" or "3i.330A" skip this loop, as does map_uploads == 1.
        if (projectName == "330A" ||projectName == "3i.330A"){
            return
        }
        if (gridMapJob != null) {
            gridMapJob?.cancel()
            gridMapJob = null
        }
        gridMapJob = launchRepeat({
            // The access URL is read fresh on every tick. While it is null, ticks do nothing.
            val bean = IotBase.getTempMapAccessUrl
            if (bean != null) {
                downLoadFromCloudStorage(bean, bean.dir,true)
            }
        }, {}, Int.MAX_VALUE.toLong(), 3000L)
    }

    /**
     * 轮训获取设备所有信息
     */
    fun loopGetProperty() {
        // Cancelling first keeps only one property poll running. Both loop variants share
        // loopPropertyJob, so starting one stops the other.
        loopPropertyJob?.cancel()
        loopPropertyJob = null
        loopPropertyJob = launchRepeat({
            val loopParams = HashMap<String, Any?>()
            val loopPList =
                MqttDataUtils.getDevUploadProPList(DevUploadProperties())
            loopParams["property"] = loopPList
            val loopTopic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
            val msg = Gson().toJson(MqttDevReq("prop.get", params = loopParams))
            MqttMessageParser.eventViewModel.message.postValue("发布--> 获取属性")
            MqttManager.publish(loopTopic!!, msg)
            // The counter starts at 0, so ticks 1 to 9 see 0 to 8. From tick 10, which sees 9,
            // onward, each tick marks status and fault as -1 and posts the properties, unless
            // something else lowers the counter.
            if (propertyLoopCount >= 9){
                IotBase.currentDevProperties?.status = -1
                IotBase.currentDevProperties?.fault = -1
                MqttMessageParser.eventViewModel.devProperties.postValue(IotBase.currentDevProperties)
            }
            // The counter is incremented after the check, so the value checked on tick n is n−1.
            propertyLoopCount++
        }, {}, 100, 5000L)
    }
    fun loopGetProperty330() {
        loopPropertyJob?.cancel()
        loopPropertyJob = null
        loopPropertyJob = launchRepeat({
            val loopParams = HashMap<String, Any?>()
            val loopPList =
                MqttDataUtils.getDevUploadProPList(DevUploadProperties330())
            loopParams["property"] = loopPList
            val loopTopic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
            val msg = Gson().toJson(MqttDevReq("prop.get", params = loopParams))
            MqttMessageParser.eventViewModel.message.postValue("发布--> 获取属性" + propertyLoopCount)
            MqttManager.publish(loopTopic!!, msg)
            // Unlike loopGetProperty, this variant sets -1 on status and fault without posting
            // devProperties.
            if (propertyLoopCount >= 9){
                IotBase.currentDevProperties?.status = -1
                IotBase.currentDevProperties?.fault = -1
            }
            propertyLoopCount++
        }, {}, 100, 5000L)
    }

    /**
     * prop.set requests carry the property name and value directly in params, here {"mop_route":
     * value}.
     */
    fun setMoppingRoute(value: Int) {
        val params = HashMap<String, Any?>()
        params["mop_route"] = value
        val pList = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val msg = Gson().toJson(MqttDevReq("prop.set", params = params))
        propertySetJob = requestMqtt({ MqttManager.publish(pList!!, msg) }, {}, isShowDialog = true)
    }

    fun setPointClean(value: Int) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_point_clean")
        val params = HashMap<String, Any?>()
        params["ctrl_value"] = value
        val msg = Gson().toJson(MqttDevReq("service.set_point_clean", params = params))
        cleanJob = requestMqtt({ MqttManager.publish(topic!!, msg) }, {}, isShowDialog = true)
    }

    fun setPreference(roomPreference: List<List<Any>>) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_preference")
        val params = HashMap<String, Any?>()
        val currentMapId = IotBase.currentDevProperties.current_map_id ?: 0
        params["map_id"] = currentMapId
        // Always sends prefer_type 1 together with the current map id, which defaults to 0. The
        // rows take the same positional layout that convertRooms reads.
        params["prefer_type"] = 1
        params["room_preference"] = roomPreference
        val msg = Gson().toJson(MqttDevReq("service.set_preference", params = params))
        preferenceSetJob = requestMqtt({ MqttManager.publish(topic!!, msg) }, {}, isShowDialog = true)
    }

    fun setPreferenceErase(value: Int) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("erase_preference")
        val params = HashMap<String, Any?>()
        val currentMapId = IotBase.currentDevProperties.current_map_id ?: 0
        params["map_id"] = currentMapId
        params["prefer_type"] = 1
        // A value of 0 sends an empty erase_ids list. Any other value sends a single id, so 5
        // becomes [5].
        params["erase_ids"] = if (value == 0) ArrayList() else mutableListOf(value)
        val msg = Gson().toJson(MqttDevReq("service.erase_preference", params = params))
        preferenceSetJob = requestMqtt({ MqttManager.publish(topic!!, msg) }, {}, isShowDialog = true)
    }

    fun setPreferenceType(type: Int) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_preference_type")
        val params = HashMap<String, Any?>()
        params["prefer_type"] = type
        val msg = Gson().toJson(MqttDevReq("service.set_preference_type", params = params))
        preferenceTypeJob = requestMqtt({ MqttManager.publish(topic!!, msg) }, {}, isShowDialog = true)
    }


    /**
     * roomIs is sent as room_ids together with clean_type and ctrl_value. The reply clears
     * cleanJob and refreshes properties.
     */
    fun setRoomClean(type: Int, value: Int, roomIs: List<Int>) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_room_clean")
        val params = HashMap<String, Any?>()
        params["ctrl_value"] = value
        params["clean_type"] = type
        params["room_ids"] = roomIs
        val msg = Gson().toJson(MqttDevReq("service.set_room_clean", params = params))
        cleanJob = requestMqtt({ MqttManager.publish(topic!!, msg) }, {}, isShowDialog = true)
    }

    fun setSweepMode(value: Int) {
        val params = HashMap<String, Any?>()
        params["mode"] = value
        val pList = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val msg = Gson().toJson(MqttDevReq("prop.set", params = params))
        propertySetJob = requestMqtt({ MqttManager.publish(pList!!, msg) }, {}, isShowDialog = true)
    }

    fun setSweepType(value: Int) {
        val params = HashMap<String, Any?>()
        params["sweep_type"] = value
        val pList = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val msg = Gson().toJson(MqttDevReq("prop.set", params = params))
        // The only property setter that shows no loading dialog.
        propertySetJob = requestMqtt({ MqttManager.publish(pList!!, msg) }, {}, isShowDialog = false)
    }

    fun setWater(value: Int) {
        val params = HashMap<String, Any?>()
        params["water"] = value
        val pList = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val msg = Gson().toJson(MqttDevReq("prop.set", params = params))
        propertySetJob = requestMqtt({ MqttManager.publish(pList!!, msg) }, {}, isShowDialog = true)
    }

    fun setWind(value: Int) {
        val params = HashMap<String, Any?>()
        params["wind"] = value
        val pList = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val msg = Gson().toJson(MqttDevReq("prop.set", params = params))
        propertySetJob = requestMqtt({ MqttManager.publish(pList!!, msg) }, {}, isShowDialog = true)
    }

    /**
     * Also called automatically after a successful set_zone_points reply, with value 1.
     */
    fun setZoneClean(value: Int) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_zone_clean")
        val params = HashMap<String, Any?>()
        params["ctrl_value"] = value
        val msg = Gson().toJson(MqttDevReq("service.set_zone_clean", params = params))
        cleanJob = requestMqtt({ MqttManager.publish(topic!!, msg) }, {}, isShowDialog = true)
    }

    /**
     * The points are sent as one flat float list under zone_points.
     */
    fun setZonePoints(points: List<Float>) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_zone_points")
        val params = HashMap<String, Any?>()
        params["zone_points"] = points
        val msg = Gson().toJson(MqttDevReq("service.set_zone_points", params = params))
        zonePointsJob = requestMqtt({ MqttManager.publish(topic!!, msg) }, {}, isShowDialog = true)
    }

    /**
     *
     * @param points 目标点的坐标
     */
    fun startPointClean(type: Int, points: List<Float>) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("start_point_clean")
        val params = HashMap<String, Any?>()
        // The type is sent as ctrl_value, and points go as the target_point float list.
        params["ctrl_value"] = type
        params["target_point"] = points

        val msg = Gson().toJson(MqttDevReq("service.start_point_clean", params = params))
        cleanJob = requestMqtt({ MqttManager.publish(topic!!, msg) }, {}, isShowDialog = true)
    }


    /**
     * 启动基站动作
     */
    fun startStationAction(value: Int, value2: Int) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("start_station_act")
        val params = HashMap<String, Any?>()
        // value becomes station_act and value2 becomes ctrl_value.
        params["station_act"] = value
        params["ctrl_value"] = value2
        val msg = Gson().toJson(MqttDevReq("service.start_station_act", params = params))
        LogUtils.log("startStationAction_Topic= $topic，msg=$msg")
        startStationActJob = requestMqtt({ MqttManager.publish(topic!!, msg) }, {}, isShowDialog = true)
    }


    /**
     * Returns the same instance that onMqttReply posts to, so observers see each successful
     * get_preference reply.
     */
    fun getPreferenceLiveData(): MutableLiveData<GetPreferenceResp>{
        return preferenceLiveData
    }

    fun getFirmwareOtaLiveData(): MutableLiveData<ResultState<FirmwareOtaInfo>> {
        return firmwareOtaLiveData
    }
}
