package com.quadanex.common.bean.mqtt

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonFieldName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable twin of DevProperty.PropValue; both fields default to null.
 */
@Parcelize
data class DevPropertyValue(
    @JsonFieldName("prop")
    val prop: String? = null,
    @JsonFieldName("code")
    val code: Int? =null
): Parcelable
