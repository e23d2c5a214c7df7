package com.quadanex.common.bean

import s2.c_2

/**
 * Only sn is nullable; productId and mac must always be present.
 */
data class DeviceFlagInfo(
    @c_2("productId") val productId: String,
    @c_2("sn") val sn: String?,
    @c_2("mac") val mac: String
)
