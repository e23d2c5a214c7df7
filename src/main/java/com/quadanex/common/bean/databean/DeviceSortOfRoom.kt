/*
 * Same fields and JSON keys as DeviceSort: a roomId and an idList of strings.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class DeviceSortOfRoom(
    @SerializedName("roomId")
    val roomId: String,
    @SerializedName("idList")
    val idList: List<String>,
)
