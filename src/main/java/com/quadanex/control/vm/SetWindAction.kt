/*
 * When invoked, posts a log line with the wind level to the parser's messageLiveData, then
 * publishes msg to setDeviceTopic.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class SetWindAction(private val windLevel: Int, private val setDeviceTopic: String?, private val msg: String) :
    Function0<Unit> {
    override fun invoke() {
        MqttMessageParser.instance.messageLiveData.postValue("发布--> 设置风力 ${windLevel}")
        // A null topic throws NullPointerException here.
        MqttManager.publish(setDeviceTopic!!, msg)
    }

}
