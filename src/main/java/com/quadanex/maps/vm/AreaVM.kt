/*
 * Sends room edits and map requests to the device over MQTT and handles the reply that carries a
 * map. Each command builds a params map, serializes a MqttDevReq with Gson and publishes it to a
 * device service topic inside requestMqtt. Split, arrange and rename share arrangeJob, and each
 * one cancels the previous request before it starts. getMapByType keeps publishing until
 * onMqttReply accepts a type-3 map that is no older than lastTimestamp. That reply stops the
 * polling, records mapId and starts downloadByType.
 */
package com.quadanex.maps.vm

import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.MapInfoResp
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.LogUtils
import com.quadanex.maps.R
import kotlinx.coroutines.Job
import com.quadanex.common.utils.LogUtils as Logger
import me.hgj.jetpackmvvm.ext.requestMqtt
import com.hjq.toast.ToastUtils

class AreaVM : FileManagerVM() {
    /**
     * Overwritten by every request; the split, arrange and rename blocks read it at the moment
     * they publish.
     */
    private var topic: String? = null
    /**
     * Set only from an accepted type-3 map reply.
     */
    var mapId: Int = 0
        private set
    /**
     * Replies with an older timestamp are ignored; setLastTimestamp seeds this value from outside.
     */
    private var lastTimestamp: Int = 0
    private var arrangeJob: Job? = null
    private var getMapJob: Job? = null

    fun splitRoom(mapId: Int, roomId: Int, points: List<Float>) {
        topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("split_room")
        val params = HashMap<String, Any>()
        params["map_id"] = mapId
        params["room_id"] = roomId
        params["split_points"] = points
        // Falls back to 1 when no device properties are known.
        params["lang"] = IotBase.currentDevProperties?.language ?: 1
        val gson = Gson().toJson(MqttDevReq("service.split_room", params = params))
        LogUtils.log("splitRoom_Topic= $topic，msg=$gson")
        // Cancels any earlier split, arrange or rename request, so only the newest one owns
        // arrangeJob.
        cancelPendingJob()
        arrangeJob = requestMqtt(block = {
            MqttManager.publish(topic!!, gson)
        }, failed = {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isShowDialog = true)

    }

    fun arrangeRoom(mapId: Int, roomIds: List<Int>) {
        topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("arrange_room")
        val params = HashMap<String, Any>()
        params["map_id"] = mapId
        params["room_ids"] = roomIds
        params["lang"] = IotBase.currentDevProperties?.language ?: 1
        val gson = Gson().toJson(MqttDevReq("service.arrange_room", params = params))
        LogUtils.log("arrangeRoom_Topic= $topic，msg=$gson")
        cancelPendingJob()
        arrangeJob = requestMqtt(block = {
            MqttManager.publish(topic!!, gson)
        }, failed = {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isShowDialog = true)
    }

    /**
     * Unlike split and arrange, this request sends no lang parameter.
     */
    fun renameRoom(mapId: Int, roomId: Int, name:String) {
        topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("rename_room")
        val params = HashMap<String, Any>()
        params["map_id"] = mapId
        params["room_id"] = roomId
        params["room_name"] = name
        val gson = Gson().toJson(MqttDevReq("service.rename_room", params = params))
        LogUtils.log("renameRoom_Topic= $topic，msg=$gson")
        cancelPendingJob()
        arrangeJob = requestMqtt(block = {
            MqttManager.publish(topic!!, gson)
        }, failed = {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isShowDialog = true)
    }
    /**
     * dismissDialog is posted even when no job is pending.
     */
    fun cancelPendingJob(){
        loadingChange.dismissDialog.postValue(true)
        arrangeJob?.cancel()
        arrangeJob = null
    }
    fun getMapByType(type: Int) {
        topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("upload_by_maptype")
        val params = HashMap<String, Any>()
        params["map_type"] = type
        val gson = Gson().toJson(MqttDevReq("service.upload_by_maptype", params = params))
        Logger.log("getMapById_Topic= $topic，msg=$gson")
        // getMapJob is kept so the reply handler can cancel it once a type-3 map arrives. An
        // earlier getMapJob is cancelled first.
        val mapTopic = topic
        getMapJob?.cancel()
        // With isLoop set, loopNum 20 and loopTime 3000, the request repeats until the reply
        // handler cancels getMapJob.
        getMapJob = requestMqtt(block = {
            MqttManager.publish(mapTopic!!, gson)
        }, isLoop = true, loopNum = 20, loopTime = 3000, failed = {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isShowDialog = false)
    }

    fun setLastTimestamp(timestamp: Int) {
        lastTimestamp = timestamp
    }

    override fun onMqttReply(msg: Any) {
        super.onMqttReply(msg)
        val resp = msg as MqttResp
        when (resp.topic) {
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("upload_by_maptype") -> {
                // Replies with a nonzero code are ignored, and polling goes on.
                if (resp.code == 0) {
                    val mapInfo = Gson().fromJson(resp.data.toString(), MapInfoResp::class.java)
                    // A timestamp equal to lastTimestamp is accepted: with lastTimestamp at 100, a
                    // reply of 100 or 105 passes and a reply of 99 is dropped.
                    if (mapInfo.mapType == 3 && lastTimestamp <= mapInfo.timestamp) {
                        lastTimestamp = mapInfo.timestamp
                        mapId = mapInfo.mapId
                        // This block runs only while polling is active, so a duplicate reply after
                        // polling stops still updates mapId and the timestamp but starts no second
                        // download.
                        getMapJob?.run {
                            cancel()
                            getMapJob=null
                            Logger.log(" upload_by_maptype  下载")
                            // mapType is 3 here, so the argument is 2.
                            downloadByType(if (mapInfo.mapType == 0) 1 else 2)
                            loadingChange.dismissDialog.postValue(true)
                        }
                    }
                }
            }
        }
    }
}
