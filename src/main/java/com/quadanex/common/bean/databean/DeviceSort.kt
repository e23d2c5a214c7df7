/*
 * Gson body naming a room and an ordered list of ids.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class DeviceSort(
    @SerializedName("roomId")
    val roomId: String,
    @SerializedName("idList")
    val idList: List<String>
)
