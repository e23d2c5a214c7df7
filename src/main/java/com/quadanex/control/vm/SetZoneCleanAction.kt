/*
 * When invoked, posts a log line with ctrlType to the parser's messageLiveData, then publishes msg
 * to deviceTopic.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class SetZoneCleanAction(private val ctrlType: Int, private val deviceTopic: String?, private val msg: String) :
    Function0<Unit> {
    override fun invoke() {
        MqttMessageParser.instance.messageLiveData.postValue("发布--> 设置划区 清扫 ${ctrlType}")
        // A null topic throws NullPointerException here.
        MqttManager.publish(deviceTopic!!, msg)
    }

}
