package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
 * A List keeps the given order and allows duplicate ids.
 */
data class DeviceSort(
    @c_2("roomId")
    val roomId: String,
    @c_2("idList")
    val idList: List<String>
)
