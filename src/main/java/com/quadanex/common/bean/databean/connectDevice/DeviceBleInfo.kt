package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Only sn may be absent; id and mac are always required.
 */
data class DeviceBleInfo(
    @JsonFieldName("id") val id: Long,
    @JsonFieldName("sn") val sn: String?,
    @JsonFieldName("mac") val mac: String
)
