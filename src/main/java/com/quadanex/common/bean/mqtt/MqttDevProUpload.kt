/*
 * Gson-mapped upload message whose JSON keys match the property names; every field has a default,
 * with type starting at 0 and untyped params.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

data class MqttDevProUpload(
    @SerializedName("topic")
    var topic: String? = null,
    @SerializedName("method")
    val method: String? = null,
    @SerializedName("msgId")
    val msgId: String? = null,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("params")
    val params: Any? = null,
    @SerializedName("tenantId")
    val tenantId: String? = null,
    @SerializedName("version")
    val version: String? = null
)
