/*
 * Invoking it posts a log line carrying ctrlType, then publishes the prebuilt msg to deviceTopic
 * through MqttManager.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class PointCleanPublish(
    private val ctrlType: Int,
    private val deviceTopic: String?,
    private val msg: String
) :
    Function0<Unit> {
    override fun invoke() {
        MqttMessageParser.instance.logLiveData.postValue(
            "发布--> 指哪清扫 $ctrlType")
        // ctrlType is used only for logging; a null deviceTopic throws NullPointerException after
        // the log post.
        MqttManager.instance.publish(deviceTopic!!, msg)
    }

}
