package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
 * No defaults, so deviceId, nickname and roomId must all be supplied.
 */
data class ModifyDeviceName (
    @c_2("deviceId") val deviceId: String,
    @c_2("nickname") val nickname: String,
    @c_2("roomId") val roomId: String
)
