package com.quadanex.common.bean.databean

import s2.c_2

/**
 * A List keeps the given order and allows duplicate ids.
 */
data class DeviceSort(
    @c_2("roomId")
    val roomId: String,
    @c_2("idList")
    val idList: List<String>
)
