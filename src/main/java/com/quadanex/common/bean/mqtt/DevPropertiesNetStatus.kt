package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field stays null when absent; rssi is a String, while loss and ping are Int.
 */
data class DevPropertiesNetStatus(
    @JsonFieldName("rssi") var rssi: String? = null,
    @JsonFieldName("loss") var loss: Int? = null,
    @JsonFieldName("ping") var ping: Int? = null,
    @JsonFieldName("ip") var ip: String? = null,
    @JsonFieldName("mac") var mac: String? = null
)
