/*
 * Invoking it posts a log label that includes cleanType to logLiveData, then publishes the
 * prebuilt msg to deviceTopic.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class DeviceCleanPublish(
    private val cleanType: String,
    private val deviceTopic: String?,
    private val msg: String
) :
    Function0<Unit> {
    override fun invoke() {
        MqttMessageParser.instance.logLiveData.postValue(
            "发布--> 设置 清扫 $cleanType")
        // cleanType only feeds the log and only msg is sent; a null topic throws after the log is
        // posted.
        MqttManager.instance.publish(deviceTopic!!, msg)
    }

}
