/*
 * Holds a device's product id, optional sn and mac, read from JSON keys of the same names.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class DeviceFlagInfo(
    @SerializedName("productId") val productId: String,
    @SerializedName("sn") val sn: String?,
    @SerializedName("mac") val mac: String
)
