/*
 * Maps a room record's JSON keys, including creator, update and tenant fields, to nullable
 * properties, so readers must handle absent values.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 * roomSequence and roomSortWeight are Int? rather than Int, so a missing key stays null instead of
 * reading as 0; createTime and updateTime stay raw strings with no date parsing here.
 */
data class RoomDetail(

    @SerializedName("createTime")
    val createTime: String? = null,

    @SerializedName("creatorId")
    val creatorId: String? = null,

    @SerializedName("familyId")
    val familyId: String? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("roomName")
    val roomName: String? = null,

    @SerializedName("roomSequence")
    val roomSequence: Int? = null,

    @SerializedName("roomSortWeight")
    val roomSortWeight: Int? = null,

    @SerializedName("roomType")
    val roomType: String? = null,

    @SerializedName("tenantId")
    val tenantId: String? = null,

    @SerializedName("updateId")
    val updateId: String? = null,

    @SerializedName("updateTime")
    val updateTime: String? = null,
)
