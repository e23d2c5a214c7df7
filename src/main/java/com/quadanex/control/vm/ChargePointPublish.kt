/*
 * A deferred callback that first posts a fixed publish label to logLiveData, then sends msg to
 * deviceTopic through MqttManager.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class ChargePointPublish(
    private val deviceTopic: String?,
    private val msg: String
) :
    Function0<Unit> {
    override fun invoke() {
        MqttMessageParser.instance.logLiveData.postValue(
            "发布--> 充电座位置点")
        // The log label has already been posted when a null deviceTopic throws here.
        MqttManager.instance.publish(deviceTopic!!, msg)
    }

}
