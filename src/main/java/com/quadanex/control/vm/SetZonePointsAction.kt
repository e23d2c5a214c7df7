/*
 * When invoked, posts a log line to the parser's messageLiveData, then publishes msg to
 * deviceTopic; points only feeds the log.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class SetZonePointsAction(private val points: MutableList<Float>, private val deviceTopic: String?, private val msg: String) :
    Function0<Unit> {
    override fun invoke() {
        // Only the count of points is logged, so a list of 8 floats logs 8.
        MqttMessageParser.instance.messageLiveData.postValue("发布--> 设置 划区框 ${points.size}")
        MqttManager.publish(deviceTopic!!, msg)
    }

}
