/*
 * When invoked, it logs mapType through logLiveData.postValue, then publishes the stored msg to
 * deviceTopic over MqttManager.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class MapByTypePublish(
    private val mapType: Int, private val deviceTopic: String?, private val msg: String
) :
    Function0<Unit> {
    override fun invoke() {
        MqttMessageParser.instance.logLiveData.postValue(
            "发布--> 获取地图 $mapType")
        // mapType is never published itself; a null deviceTopic throws here, after the log post.
        MqttManager.instance.publish(deviceTopic!!, msg)
    }

}
