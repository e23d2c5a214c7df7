/*
 * Generic server message with an id, a code and typed data; topic is optional and mutable.
 */
package com.quadanex.common.bean.mqtt

data class MqttDataFromServer<T>(
    val msgId: String,
    val code: Int,
    var topic: String? = null,
    val data: T
)
