/*
 * A deferred callback that posts a fixed label to logLiveData, then publishes msg to deviceTopic
 * through MqttManager.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class RobotPointPublish(
    private val deviceTopic: String?,
    private val msg: String
) :
    Function0<Unit> {
    override fun invoke() {
        MqttMessageParser.instance.logLiveData.postValue(
            "发布--> 机器人位置点")
        // The label is already logged when a null deviceTopic throws here.
        MqttManager.instance.publish(deviceTopic!!, msg)
    }

}
