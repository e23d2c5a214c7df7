package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only sn is nullable; productId and mac must always be present.
 */
data class DeviceFlagInfo(
    @c_2("productId") val productId: String,
    @c_2("sn") val sn: String?,
    @c_2("mac") val mac: String
)
