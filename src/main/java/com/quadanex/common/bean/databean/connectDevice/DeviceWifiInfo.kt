package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so any subset may be present.
 */
data class DeviceWifiInfo(
    @JsonFieldName("sn") val sn: String? = null,
    @JsonFieldName("mac") val mac: String? = null,
    @JsonFieldName("productId") val productId: String? = null,
)
