/*
 * Gson-mapped record pairing a topic name with its message content.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

data class MqttLog(
    @SerializedName("topicName")
    val topicName: String,
    @SerializedName("content")
    val content: String
)
