/*
 * Sends map-management commands to a device over MQTT and tracks one outstanding request at a
 * time. Each command builds a params map and wraps it in MqttDevReq under a "service.<name>"
 * method. It serializes that with Gson, cancels any tracked job, then passes a publish block to
 * requestMqtt with a loading dialog and a check-network toast. A successful build_map reply, or a
 * reply on any other topic, cancels the tracked job and dismisses the dialog in onMqttReply.
 */
package com.quadanex.maps.vm

import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.LogUtils
import com.quadanex.maps.R
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.requestMqtt
import com.hjq.toast.ToastUtils
import com.quadanex.common.utils.LogUtils as Logger

class MapsVM : FileManagerVM() {
    /**
     * Job of the latest tracked command; starting a new command replaces it after cancelling the
     * old one.
     */
    private var requestJob: Job? = null

    /**
     * Does nothing when no job is tracked.
     */
    private fun cancelRequest() {
        requestJob?.cancel()
        requestJob = null
    }

    override fun onMqttReply(msg: Any) {
        super.onMqttReply(msg)
        // The cast expects every reply to be an MqttResp; any other type throws ClassCastException
        // here.
        val response = msg as MqttResp
        val topic = response.topic
        // For the build_map reply, only code 0 ends the request, so a nonzero code leaves the job
        // running and the dialog shown. Replies on other topics end the request regardless of
        // code.
        if (topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("build_map")) {
            if (response.code == 0) {
                // run executes only while a job is tracked, so a repeated success reply after
                // clearing posts no second dismiss.
                requestJob?.run {
                    cancel()
                    requestJob = null
                    loadingChange.dismissDialog.postValue(true)
                }
            }
        } else {
            cancelRequest()
            loadingChange.dismissDialog.postValue(true)
        }
    }

    // 查询地图列表
    fun getMapList() {
        // topic is null when MqttTopicUtil has no instance; the !! then throws inside the publish
        // block.
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("get_map_list")
        val params = HashMap<String, Any>()
        val msg: String = Gson().toJson(MqttDevReq("service.get_map_list", params = params))
        LogUtils.log("getMapList_Topic= $topic，msg=$msg")
        // Cancelling before reassigning keeps an older job from running on without a reference.
        cancelRequest()
        requestJob = requestMqtt({
            MqttManager.publish(topic!!, msg)
        }, {
            // Shown through requestMqtt's second block, using the app-wide string resource.
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isShowDialog = true)
    }

    // 根据地图ID查询地图
    fun getMapById(id: Int) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("upload_by_mapid")
        val params = HashMap<String, Any>()
        // The id goes to the device under map_id.
        params["map_id"] = id
        val msg: String = Gson().toJson(MqttDevReq("service.upload_by_mapid", params = params))
        LogUtils.log("getMapList_Topic= $topic，msg=$msg")
        cancelRequest()
        requestJob = requestMqtt({
            MqttManager.publish(topic!!, msg)
        }, {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isShowDialog = true)
    }

    // 设置当前地图
    fun setCurrentMap(id: Int) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_cur_map")
        val params = HashMap<String, Any>()
        params["map_id"] = id
        val msg: String = Gson().toJson(MqttDevReq("service.set_cur_map", params = params))
        Logger.log("setCurrentMap_Topic= $topic，msg=$msg")
        cancelRequest()
        requestJob = requestMqtt({
            MqttManager.publish(topic!!, msg)
        }, {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isShowDialog = true)
    }

    /**
     * Its reply topic is the one onMqttReply matches by name, so this request ends only on a code
     * 0 reply.
     */
    fun buildMap() {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("build_map")
        val params = HashMap<String, Any>()
        params["ctrl_value"] = 1
        val msg = Gson().toJson(MqttDevReq("service.build_map", params = params))
        LogUtils.log("setCurrentMap_Topic= $topic，msg=$msg")
        cancelRequest()
        requestJob = requestMqtt({
            MqttManager.publish(topic!!, msg)
        }, {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isShowDialog = true)
    }

    // 删除地图
    fun deleteMap(id: Int) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("del_map")
        val params = HashMap<String, Any>()
        params["map_id"] = id
        val msg: String = Gson().toJson(MqttDevReq("service.del_map", params = params))
        Logger.log("deleteMap_Topic= $topic，msg=$msg")
        cancelRequest()
        requestJob = requestMqtt({
            MqttManager.publish(topic!!, msg)
        }, {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isShowDialog = true)
    }

    // 重命名地图
    fun renameMap(id: Int, mapName: String) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("rename_map")
        val params = HashMap<String, Any>()
        params["map_id"] = id
        // The name is sent as given, with no empty or length check here.
        params["map_name"] = mapName
        val msg = Gson().toJson(MqttDevReq("service.rename_map", params = params))
        LogUtils.log("renameMap_Topic= $topic，msg=$msg")
        cancelRequest()
        requestJob = requestMqtt({
            MqttManager.publish(topic!!, msg)
        }, {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isShowDialog = true)
    }

    /**
     * Unlike the other commands, this job is neither cancelled beforehand nor stored, so
     * onMqttReply cannot cancel it. Gson writes the room_ids list as a JSON array.
     */
    fun setRoomClean(cleanType: Int, ctrl_value: Int, roomIs: List<Int>) {
        val subTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_room_clean")
        val params = HashMap<String, Any>()
        params["ctrl_value"] = ctrl_value
        params["clean_type"] = cleanType
        params["room_ids"] = roomIs
        val msg = Gson().toJson(
            MqttDevReq(
                "service.set_room_clean",
                params = params
            )
        )
        requestMqtt({
            MqttManager.publish(subTopic!!, msg)
        }, {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isShowDialog = true)
    }
}
