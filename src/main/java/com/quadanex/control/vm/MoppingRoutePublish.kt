/*
 * A deferred callback that logs the mop value to logLiveData, then publishes msg to setDeviceTopic
 * through MqttManager.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class MoppingRoutePublish(
    private val mop: Int,
    private val setDeviceTopic: String?,
    private val msg: String
) :
    Function0<Unit> {
    override fun invoke() {
        MqttMessageParser.instance.logLiveData.postValue(
            "发布--> 设置 拖地 类型 $mop")
        // Only msg goes out and mop appears only in the log; a null setDeviceTopic throws after
        // logging.
        MqttManager.instance.publish(setDeviceTopic!!, msg)
    }

}
