package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
 * Same fields as DeviceSort, yet instances of the two types never compare equal.
 */
data class DeviceSortOfRoom(
    @c_2("roomId")
    val roomId: String,
    @c_2("idList")
    val idList: List<String>,
)
