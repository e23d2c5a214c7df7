/*
 * Gson-mapped immutable record of a device's numeric id, optional sn and required mac.
 */
package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName

data class DeviceBleInfo(
    @SerializedName("id") val id: Long,
    @SerializedName("sn") val sn: String?,
    @SerializedName("mac") val mac: String
)
