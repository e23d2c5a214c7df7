/*
 * Builds JSON service requests for a device, publishes them over MQTT through requestMqtt, and
 * handles the device's replies in onMqttReply by comparing each reply's topic with the reply
 * topics for the same services. Each request keeps its Job in a field. A reply with code 0 cancels
 * that job, clears the field and posts dismissDialog. It then either reports the wall result
 * through setWallSuccess or parses the map info and calls downloadByType. A reply that arrives
 * while its job field is null is ignored, so only the first success per request takes effect.
 */
package com.quadanex.maps.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.MapInfoResp
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.LogUtils
import com.quadanex.maps.R
import kotlinx.coroutines.Job
import com.hjq.toast.ToastUtils
import me.hgj.jetpackmvvm.ext.requestMqtt
import com.quadanex.common.utils.LogUtils as Logger

/**
 * Sends virtual-wall and map-by-type requests over MQTT and matches their replies by topic in
 * its reply hook onMqttReply.
 */
class WallVM : FileManagerVM() {

    /**
     * Non-null only while a map request is outstanding; onMqttReply treats it as the sign that a
     * map reply is still expected.
     */
    private var getMapJob: Job? = null
    private var dismissJob: Job? = null
    private var setWallJob: Job? = null

    private var uploadTopic: String? = null
    //修改电子墙是否成功
    val setWallSuccess = MutableLiveData<Boolean>()

    /**
     * Posts dismissDialog and cancels dismissJob; setVirtualWall calls this before starting its
     * own request.
     */
    fun cancelPendingJobs(){
        loadingChange.dismissDialog.postValue(true)
        dismissJob?.cancel()
        dismissJob = null
    }

    /**
     * 获取地图
     */
    fun getMapByType(mapType: Int) {
        uploadTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("upload_by_maptype")
        val paramMap = HashMap<String, Any>()
        paramMap["map_type"] = mapType
        val msg = Gson().toJson(
            MqttDevReq(
                method = "service.upload_by_maptype",
                params = paramMap
            )
        )
        Logger.log("getMapById_Topic= $uploadTopic，msg=$msg")
        // Any earlier map request is cancelled first, so only one is outstanding. The new one runs
        // with isLoop, loopNum 10 and no dialog, and shows a network toast on failure.
        getMapJob?.cancel()
        getMapJob = requestMqtt({ MqttManager.publish(uploadTopic!!, msg) }, failed = {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isLoop = true, loopNum = 10, isShowDialog = false)
    }

    /**
     * 设置电子墙
     * @param walls 虚拟墙列表
     */
    fun setVirtualWall(walls: List<Any>) {
        val cleanTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_virtual_wall")
        val param = HashMap<String, Any>()
        param["virwall"] = walls
        val msg = Gson().toJson(
            MqttDevReq(
                method = "service.set_virtual_wall",
                params = param
            )
        )
        LogUtils.log("setVirtualWall_Topic= $cleanTopic，msg=$msg")
        cancelPendingJobs()
        setWallJob = requestMqtt({
            MqttManager.publish(cleanTopic!!, msg)
        }, failed = {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isShowDialog = true)
    }


    override fun onMqttReply(msg: Any) {
        super.onMqttReply(msg)
        // The cast throws ClassCastException for any reply that is not an MqttResp; replies whose
        // code is not 0 fall through with no action.
        val resp = msg as MqttResp
        if (resp.topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_virtual_wall")) {
            if (resp.code == 0) {
                setWallJob?.let {
                    it.cancel()
                    setWallJob = null
                    loadingChange.dismissDialog.postValue(true)
                    setWallSuccess.postValue(true)
                }
            }
        } else if (resp.topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("upload_by_maptype")) {
            if (resp.code == 0) {
                getMapJob?.let {
                    it.cancel()
                    getMapJob = null
                    loadingChange.dismissDialog.postValue(true)
                    val mapInfo =
                        Gson().fromJson(resp.data.toString(), MapInfoResp::class.java)
                    // Any nonzero mapType selects 2 and zero selects 1: mapType 3 gives
                    // downloadByType(2), mapType 0 gives downloadByType(1).
                    downloadByType(if(mapInfo.mapType != 0) 2 else 1)
                }
            }
        }
    }
}
