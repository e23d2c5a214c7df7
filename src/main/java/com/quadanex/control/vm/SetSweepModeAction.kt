/*
 * When invoked, posts a log line with the mode to the parser's messageLiveData, then publishes msg
 * to setDeviceTopic.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class SetSweepModeAction(private val mode: Int, private val setDeviceTopic: String?, private val msg: String) :
    Function0<Unit> {
    override fun invoke() {
        MqttMessageParser.instance.messageLiveData.postValue("发布--> 设置SweepMode : ${mode}")
        // A null topic throws NullPointerException here.
        MqttManager.publish(setDeviceTopic!!, msg)
    }

}
