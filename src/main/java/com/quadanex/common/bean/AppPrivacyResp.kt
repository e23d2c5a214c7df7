/*
 * Holds one privacy disclosure entry that Gson fills from JSON and that can be passed between
 * Android components as a Parcelable.
 */
package com.quadanex.common.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppPrivacyResp(
    @SerializedName("field")
    var field: String = "",
    @SerializedName("content")
    var content: String,
    @SerializedName("project")
    val project: String,
    @SerializedName("purpose")
    val purpose: String,
    @SerializedName("scene")
    val scene: String,
    var info: String
) : Parcelable
