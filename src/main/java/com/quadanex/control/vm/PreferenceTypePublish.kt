/*
 * Invoking it posts a log label that ends with preferType, then publishes the prebuilt msg to
 * deviceTopic over MqttManager.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class PreferenceTypePublish(
    private val preferType: Int,
    private val deviceTopic: String?,
    private val msg: String
) :
    Function0<Unit> {
    override fun invoke() {
        MqttMessageParser.instance.logLiveData.postValue(
            "发布--> 切换定制 $preferType")
        // preferType never reaches the broker and only msg is sent; a null deviceTopic throws
        // after the log post.
        MqttManager.instance.publish(deviceTopic!!, msg)
    }

}
