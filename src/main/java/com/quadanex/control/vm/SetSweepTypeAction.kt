/*
 * When invoked, posts a log line with the sweep type to the parser's messageLiveData, then
 * publishes msg to setDeviceTopic.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class SetSweepTypeAction(private val type: Int, private val setDeviceTopic: String?, private val msg: String) :
    Function0<Unit> {
    override fun invoke() {
        MqttMessageParser.instance.messageLiveData.postValue("发布--> 设置清扫方式 SweepType：${type}")
        // A null topic throws NullPointerException here.
        MqttManager.publish(setDeviceTopic!!, msg)
    }

}
