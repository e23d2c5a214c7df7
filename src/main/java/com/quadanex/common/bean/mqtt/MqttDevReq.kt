/*
 * Generic outgoing request for Gson; only method has no default.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName
import com.quadanex.common.device.IotBase

data class MqttDevReq<T>(
    @SerializedName("method")
    val method: String,
    @SerializedName("msgId")
    val msgId: String = (System.currentTimeMillis() / 1000).toString(),
    @SerializedName("tenantId")
    val tenantId: String = IotBase.tenantId,
    @SerializedName("version")
    val version: String = "3.0",
    @SerializedName("params")
    val params: T? = null
)
