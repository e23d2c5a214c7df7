/*
 * Tracks consumable life for the current robot and resets consumables over MQTT. resetConsumable
 * publishes a reset_consumable service request as a retrying job held in resetJob. onMqttReply
 * waits for the reply on the matching topic with code 0. It then cancels that job, asks the device
 * for its properties with getProperty, waits three seconds, dismisses the loading dialog and posts
 * true to resetResult. calculatePercent and getRemainingLife derive remaining life from usage
 * values read from IotBase.currentDevProperties.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.MqttDataUtils
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.LogUtils
import com.quadanex.settings.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.requestMqtt
import com.hjq.toast.ToastUtils
import kotlin.math.floor

/**
 * 耗材寿命ViewModel
 */
class ConsumableVM : BaseViewModel() {

    /**
     * Null when no reset is pending; onMqttReply only acts while it is set.
     */
    private var resetJob: Job? = null
    val resetResult: MutableLiveData<Boolean> = MutableLiveData()

    override fun onMqttReply(msg: Any) {
        super.onMqttReply(msg)
        // Throws ClassCastException if the message is not an MqttResp.
        val result = msg as MqttResp
        val mqttTopic = result.topic
        // Replies on other topics, or with a non-zero code, are ignored, so the retrying reset job
        // keeps running.
        if (mqttTopic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("reset_consumable") && result.code == 0) {

            resetJob?.apply {
                cancel()
                // This clears the ViewModel's field, so a duplicate success reply finds null and
                // does nothing.
                resetJob = null

                // Re-read the device properties, then report the reset after a short wait
                launch(
                    {
                        getProperty()
                        delay(3000L)
                        loadingChange.dismissDialog.postValue(true)
                        resetResult.postValue(true)
                    },
                    {},
                )

            }

        }
    }

    /**
     * Sends one prop.get request listing the properties in DevUploadProperties; isLoop is false,
     * so it is not retried.
     */
    fun getProperty() {
        val properties =
        MqttDataUtils.getDevUploadProPList(DevUploadProperties())
        val requestJson = hashMapOf<String, Any?>()
        requestJson["property"] = properties
        val getPropTopic =
            MqttTopicUtil.getInstance()?.getDevPropertyTopic()
        val msg = Gson().toJson(
            MqttDevReq("prop.get", params = requestJson)
        )

        requestMqtt(
            {
                // Throws NullPointerException if MqttTopicUtil has no instance.
                MqttManager.publish(getPropTopic!!, msg)
            },
            isLoop = false,
        )
    }

    fun resetConsumable(consumable: Int) {
        val cleanTopic =
            MqttTopicUtil.getInstance()?.getDevServiceTopic("reset_consumable")
        val requestJson = HashMap<String, Any>()
        requestJson["consumable"] = consumable
        val msg =
            Gson().toJson(
                MqttDevReq(
                    "service.reset_consumable", params = requestJson
                )
            )
        LogUtils.log("resetConsumable_Topic= $cleanTopic，msg=$msg")
        // The job is kept so that the matching reply can cancel it; an earlier one is cancelled
        // first. Retries are enabled, and a timeout shows the network toast.
        resetJob?.cancel()
        resetJob =
            requestMqtt(
                { MqttManager.publish(cleanTopic!!, msg) },
                failed = {
                    ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
                },
                isLoop = true,
            )
    }

    //计算百分比，向下取整
    //total 初始设定值（分钟）
    //type  CONSUMABLE_MAIN_BRUSH;主刷   CONSUMABLE_SIDE_BRUSH;边刷  CONSUMABLE_HYPA;滤网   CONSUMABLE_MOP_LIFE;抹布寿命
    fun calculatePercent(total: Int, type: Int): Int {
        ///返回由给定值向下取整的double类型值。这里对float类型的百分比进行向下取整
        return floor((getRemainingLife(type, total).toFloat() / total * 100).toDouble()).toInt()
    }

    //type  1;主刷   2;边刷  3;滤网   4;抹布寿命
    //total 初始设定值（分钟）
    fun getRemainingLife(type: Int, total: Int): Int {
        // A type other than 1 to 4 leaves this at 0.
        var remaining = 0
        when (type) {
            // Integer division drops partial units, so 119 counts as 1. The !! throws if the
            // property has not been loaded.
            1 -> remaining =
                total - IotBase.currentDevProperties.main_brush!! / 60

            2 -> remaining =
                total - IotBase.currentDevProperties.side_brush!! / 60

            3 -> remaining =
                total - IotBase.currentDevProperties.hypa!! / 60

            4 -> remaining =
                total - IotBase.currentDevProperties.mop_life!! / 60
        }
        // Overuse is clamped: total 600 with side_brush 40000 gives 600 - 666 = -66, returned as
        // 0.
        return if (remaining > 0) remaining else 0
    }
}
