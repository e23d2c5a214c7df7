package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
 * All three are required; coordinates are strings, so no numeric range is checked.
 */
data class DevByLoactionReq(
    @c_2("userId")
    val userId: String,
    @c_2("latitude")
    val latitude: String,
    @c_2("longitude")
    val longitude: String
)
