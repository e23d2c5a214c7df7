package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable with null defaults. createTime and updateTime stay plain strings, and
 * roomSequence and roomSortWeight may be null, so sorting needs a fallback.
 */
data class RoomDetail(

    @JsonFieldName("createTime")
    val createTime: String? = null,

    @JsonFieldName("creatorId")
    val creatorId: String? = null,

    @JsonFieldName("familyId")
    val familyId: String? = null,

    @JsonFieldName("id")
    val id: String? = null,

    @JsonFieldName("roomName")
    val roomName: String? = null,

    @JsonFieldName("roomSequence")
    val roomSequence: Int? = null,

    @JsonFieldName("roomSortWeight")
    val roomSortWeight: Int? = null,

    @JsonFieldName("roomType")
    val roomType: String? = null,

    @JsonFieldName("tenantId")
    val tenantId: String? = null,

    @JsonFieldName("updateId")
    val updateId: String? = null,

    @JsonFieldName("updateTime")
    val updateTime: String? = null,
)
