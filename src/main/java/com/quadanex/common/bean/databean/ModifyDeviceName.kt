/*
 * Carries a device id, nickname and room id, serialized by Gson under the keys shown.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class ModifyDeviceName (
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("roomId") val roomId: String
)
