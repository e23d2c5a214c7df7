/*
 * A deferred callback that logs a fixed label through logLiveData, then publishes the stored msg
 * to deviceTopic via MqttManager.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class PreferencePublish(
    private val deviceTopic: String?,
    private val msg: String
) :
    Function0<Unit> {
    override fun invoke() {
        MqttMessageParser.instance.logLiveData.postValue(
            "发布--> 获取定制内容")
        // A null deviceTopic throws here, after the label has been posted.
        MqttManager.instance.publish(deviceTopic!!, msg)
    }

}
