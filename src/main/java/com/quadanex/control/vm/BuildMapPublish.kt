/*
 * When invoked, it publishes the stored msg to cleanTopic through MqttManager, with no log line; a
 * null cleanTopic throws NullPointerException instead.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager

class BuildMapPublish(private val cleanTopic: String?, private val msg: String) :
    Function0<Unit> {
    override fun invoke() {
        MqttManager.instance.publish(cleanTopic!!, msg)
    }

}
