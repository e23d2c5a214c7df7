/*
 * Manages a robot's plan (order) list and map fetching over MQTT. Each request is a MqttDevReq
 * serialized with Gson, published on a device service topic through requestMqtt, and its returned
 * Job is kept. onMqttReply matches the reply topic to a request and, on code 0, cancels and clears
 * that Job before starting the next step. An add or delete reply triggers getOrder, and the
 * get_order reply posts a PlanResp and then downloads the plan file. Replies that arrive while the
 * matching Job is null are dropped.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData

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
import com.quadanex.settings.R
import com.quadanex.settings.bean.OrderData
import com.quadanex.settings.bean.OrderData330

import app.response.PlanResp

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.ext.requestMqtt

import com.hjq.toast.ToastUtils
import com.quadanex.common.utils.LogUtils as Logger

/**
 * downloadByType, decodedStringLiveData and loadingChange come from FileManagerVM, and
 * super.onMqttReply runs before this class handles a reply.
 */
class PlanVM : FileManagerVM() {

    //发送指令的Topic
    private var devTopic: String? = null
    // 控制指令发出后，存在约定的超时返回
    private var getOrderJob: Job? = null
    // 控制指令发出后，存在约定的超时返回
    private var delJob: Job? = null
    // 控制指令发出后，存在约定的超时返回
    private var addJob: Job? = null

    /**
     * Public, unlike the other Jobs, and onMqttReply never cancels or clears it.
     */
    var mapJob: Job? = null


    /**
     * Posted only when a get_order reply arrives while getOrderJob is pending.
     */
    val orderLiveData = MutableLiveData<PlanResp>()


    /**
     * Overwritten by every successful upload_by_maptype reply, even when no download follows. It
     * stays null until the first such reply.
     */
    private var mapInfo: MapInfoResp? = null

    /**
     * The robot's plan file (type 3) as text: the decoded file that downloadByType(3) fetches.
     */
    val planJson: MutableLiveData<String>
        get() = decodedStringLiveData

    /**
     * Fetches the robot's file of the given type; 3 is the plan file, posted to planJson.
     */
    fun sendOrderAction(action: Int) {
        downloadByType(action)
    }

    /**
     * Fetches the map file of the given type (1 the live map, 2 the saved one).
     */
    fun downloadMap(type: Int) {
        downloadByType(type)
    }

    //添加计划
    fun addPlan(planBean: OrderData) {
        //发送指令
        devTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("add_order")


        // The OrderData object itself becomes params, so Gson writes its fields as a nested JSON
        // object.
        val msg = Gson().toJson(
            MqttDevReq("service.add_order", params = planBean)
        )

        LogUtils.log(
            "addPlan_Topic= " + devTopic + "，msg=$msg",
        )

        // The Job is kept so the add_order reply can cancel it. The second lambda only shows the
        // check-network toast.
        addJob = requestMqtt({

            MqttManager.publish(devTopic!!, msg)

        }, {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isShowDialog = true)

    }

    //添加计划330
    fun addPlan330(planBean: OrderData330) {
        //发送指令
        val addTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("add_order")


        val params = HashMap<String, Any>()

        val msg = Gson().toJson(MqttDevReq("service.add_order", params = planBean))

        LogUtils.log(
            "addPlan330_Topic= " + addTopic + "，msg=$msg",
        )



        addJob = requestMqtt({

            MqttManager.publish(addTopic!!, msg)

        }, {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isShowDialog = true)

    }

    //删除计划
    fun delPlan(id: Int) {
        //发送指令
        devTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("del_order")


        val params = HashMap<String, Any>()

        // The 330 variants, with or without the 3i. prefix, expect the key order_id, and every
        // other project expects id. For example, projectName "3i.330G" with id 5 gives params
        // {"order_id":5}.
        when (IotBase.projectName) {
            "330A", "330G" -> params["order_id"] = id
            "3i.330A", "3i.330G" -> params["order_id"] = id
            else -> params["id"] = id
        }

        val msg = Gson().toJson(MqttDevReq("service.del_order", params = params))


        LogUtils.log(
            "delPlan_Topic= " + devTopic + "，msg=$msg",
        )


        delJob = requestMqtt({

            MqttManager.publish(devTopic!!, msg)

        }, {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isShowDialog = true)


    }

    fun getMapByType(type: Int) {
        val mapTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("upload_by_maptype")

        val params1 = HashMap<String, Any>()
        params1["map_type"] = type

        val msg = Gson().toJson(
            MqttDevReq("service.upload_by_maptype", params = params1)
        )




        // Unlike the other requests, this one sets isLoop with loopNum 10 and shows no dialog.
        mapJob = requestMqtt({
            MqttManager.publish(mapTopic!!, msg)
        }, {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isLoop = true, loopNum = 10, isShowDialog = false)
    }

    override fun onMqttReply(msg: Any) {

        super.onMqttReply(msg)

        // The cast throws ClassCastException for any message that is not a MqttResp.
        val resp: MqttResp = msg as MqttResp

        LogUtils.log("vm界面 $resp")
        //处理接收的Topic，应该区分
        val topic = resp.topic

        if (topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("upload_by_maptype")) {

            if (resp.code == 0) {
                // resp.data is serialized back to JSON and parsed again, which turns its generic
                // structure into a typed MapInfoResp.
                mapInfo = Gson().fromJson(
                    Gson().toJson(resp.data), MapInfoResp::class.java
                )

                Logger.log("收到回复  upload_by_maptype  $mapInfo")


                // Only a reply with mapType 3 starts a download and dismisses the loading dialog.
                // Other types only update mapInfo.
                if (mapInfo != null && mapInfo?.mapType == 3) {
                    //需要下载地图
                    downloadByType(if (mapInfo?.mapType == 0) 1 else 2)
                    loadingChange.dismissDialog.postValue(true)
                }


            }
        } else if (topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("get_order")) {

            if (resp.code == 0) {
                // A null Job means there is no pending request, so duplicate or late replies post
                // nothing and trigger no second file download.
                if (getOrderJob != null) {
                    getOrderJob?.cancel()
                    getOrderJob = null
                    val planResp = Gson().fromJson(
                        Gson().toJson(resp.data), PlanResp::class.java
                    )
                    orderLiveData.postValue(planResp)
                    // The full plans follow from the robot's plan file.
                    sendOrderAction(3)
                }
            }
        } else if (topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("add_order")) {

            if (resp.code == 0) {
                if (addJob != null) {
                    addJob?.cancel()
                    addJob = null
                    // After a successful add, the list is fetched again so orderLiveData reflects
                    // the change.
                    getOrder()
                }
            }
        } else if (topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("del_order")) {

            if (resp.code == 0) {
                if (delJob != null) {
                    delJob?.cancel()
                    delJob = null
                    getOrder()
                }
            }
        }
    }


    /**
     * Returns the latest upload_by_maptype result, or null if none has succeeded yet.
     */
    fun getMapInfoResp(): MapInfoResp? {
        return mapInfo
    }


    //获取已添加的计划列表
    fun getOrder() {
        //发送指令
        val addTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("get_order")


        // An empty map serializes as "params":{}, so the request still has a params object.
        val params = HashMap<String, Any>()

        val msg = Gson().toJson(MqttDevReq("service.get_order", params = params))

        LogUtils.log(
            "getOrder_Topic= " + addTopic + "，msg=$msg",
        )

        // Storing this Job arms the get_order branch in onMqttReply. Without it, the reply is
        // ignored.
        getOrderJob = requestMqtt({
            MqttManager.publish(addTopic!!, msg)
        }, {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isShowDialog = true)

    }


}
