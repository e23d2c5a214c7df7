/*
 * When invoked, publishes msg to cleanTopic without a log line; a null topic throws.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager

class StartStationAction(private val cleanTopic: String?, private val msg: String) :
    Function0<Unit> {
    override fun invoke() {
        MqttManager.publish(cleanTopic!!, msg)
    }

}
