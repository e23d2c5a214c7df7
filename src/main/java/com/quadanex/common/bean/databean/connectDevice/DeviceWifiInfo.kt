package com.quadanex.common.bean.databean.connectDevice

import json.JsonFieldName

/**
 * Every field defaults to null, so any subset may be present.
 */
data class DeviceWifiInfo(
    @JsonFieldName("sn") val sn: String? = null,
    @JsonFieldName("mac") val mac: String? = null,
    @JsonFieldName("productId") val productId: String? = null,
)
