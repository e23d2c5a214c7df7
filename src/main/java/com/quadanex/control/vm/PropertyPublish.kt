/*
 * When invoked, it sends msg to getPropTopic through MqttManager without logging, and a null topic
 * throws NullPointerException.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager

class PropertyPublish(
    private val getPropTopic: String?, private val msg: String
) :
    Function0<Unit> {
    override fun invoke() {
        MqttManager.instance.publish(getPropTopic!!, msg)
    }

}
