package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable and defaults to null, so callers must check each one before use.
 */
data class RoomBindDevice(

    @JsonFieldName("deviceId")
    val deviceId: String? = null,

    @JsonFieldName("nickname")
    val nickname: String? = null,

    @JsonFieldName("roomId")
    val roomId: String? = null,

    @JsonFieldName("familyId")
    val familyId: String? = null,

    @JsonFieldName("productId")
    val productId: String? = null,

    @JsonFieldName("sn")
    val sn: String? = null,

    @JsonFieldName("mac")
    val mac: String? = null,
)
