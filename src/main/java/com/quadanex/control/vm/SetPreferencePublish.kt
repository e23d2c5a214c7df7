/*
 * When invoked, it posts a fixed publish label to logLiveData, then sends the prebuilt msg to
 * deviceTopic through MqttManager.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class SetPreferencePublish(
    private val deviceTopic: String?,
    private val msg: String
) :
    Function0<Unit> {
    override fun invoke() {
        MqttMessageParser.instance.logLiveData.postValue(
            "发布--> 设置 定制信息")
        // Because the log is posted first, a null deviceTopic throws here only after the label
        // appears.
        MqttManager.instance.publish(deviceTopic!!, msg)
    }

}
