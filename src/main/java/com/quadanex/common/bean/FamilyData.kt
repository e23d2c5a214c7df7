/*
 * Mutable Gson model of a family, with a selection flag that defaults to false.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The creatorId property maps to the JSON key createdId.
 */
data class FamilyData(
    @SerializedName("isSelect")
    var isSelect: Boolean = false,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("createdId")
    var creatorId: String? = null
)
