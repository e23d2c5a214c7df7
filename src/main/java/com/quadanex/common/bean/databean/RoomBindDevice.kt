/*
 * Maps one device's room and family binding to JSON keys, with every field nullable.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals and copy() cover all seven fields, so bindings differing only in sn or
 * mac are unequal.
 */
data class RoomBindDevice(

    @SerializedName("deviceId")
    val deviceId: String? = null,

    @SerializedName("nickname")
    val nickname: String? = null,

    @SerializedName("roomId")
    val roomId: String? = null,

    @SerializedName("familyId")
    val familyId: String? = null,

    @SerializedName("productId")
    val productId: String? = null,

    @SerializedName("sn")
    val sn: String? = null,

    @SerializedName("mac")
    val mac: String? = null,
)
