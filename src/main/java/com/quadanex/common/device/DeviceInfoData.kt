package com.quadanex.common.device

import com.google.gson.annotations.SerializedName

/**
 * windlevel 吸力档位
 * carpetPrss 地毯增压开关
 */

data class DeviceInfoData (
    @SerializedName("windlevel") val windLevel: Int = 4,
    @SerializedName("carpetPrss") val carpetPress: Int = 0
)
