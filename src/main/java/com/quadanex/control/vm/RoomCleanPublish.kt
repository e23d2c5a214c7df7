/*
 * Invoking it logs cleanType, ctrlValue and roomIs through logLiveData, then publishes the stored
 * msg to deviceTopic via MqttManager.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class RoomCleanPublish(
    private val cleanType: Int,
    private val ctrlValue: Int,
    private val roomIs: List<Int>,
    private val deviceTopic: String?,
    private val msg: String
) :
    Function0<Unit> {
    override fun invoke() {
        // roomIs is printed with List.toString, so listOf(2, 5) appears as [2, 5]; these fields
        // feed only the log, not the payload.
        MqttMessageParser.instance.logLiveData.postValue(
            "发布--> 选房间清扫 cleanType: $cleanType ,value: $ctrlValue , roomIds: $roomIs"
        )
        MqttManager.instance.publish(deviceTopic!!, msg)
    }

}
