package com.quadanex.common.device

import com.google.gson.annotations.SerializedName as c_2

/**
 * windlevel 吸力档位
 * carpetPrss 地毯增压开关
 */

data class DeviceInfoData (
    @c_2("windlevel") val windLevel: Int = 4,
    @c_2("carpetPrss") val carpetPress: Int = 0
)
