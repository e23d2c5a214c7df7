/*
 * When called, it posts a fixed publish label to logLiveData, then sends msg to deviceTopic
 * through the MqttManager singleton.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class PreferenceErasePublish(
    private val deviceTopic: String?,
    private val msg: String
) :
    Function0<Unit> {
    override fun invoke() {
        MqttMessageParser.instance.logLiveData.postValue(
            "发布--> 清除定制内容")
        // Logging happens first, so a null deviceTopic still leaves the label posted before this
        // throws.
        MqttManager.instance.publish(deviceTopic!!, msg)
    }

}
