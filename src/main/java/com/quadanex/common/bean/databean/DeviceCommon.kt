package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are required, though the id list may still be empty.
 */
data class DeviceCommon(
    @c_2("roomId")
    val roomId: String,
    @c_2("deviceIdList")
    val deviceIdList: List<String>,
)
