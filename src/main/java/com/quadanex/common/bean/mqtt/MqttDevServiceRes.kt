/*
 * Generic Gson response holder in which msgId, data and code may all be null.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

data class MqttDevServiceRes<T>(
    @SerializedName("msgId")
    val msgId: String? = null,
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("code")
    val code: Int? = null,
)
