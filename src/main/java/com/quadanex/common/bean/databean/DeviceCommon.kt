/*
 * Gson body pairing one roomId with a list of device id strings.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class DeviceCommon(
    @SerializedName("roomId")
    val roomId: String,
    @SerializedName("deviceIdList")
    val deviceIdList: List<String>,
)
