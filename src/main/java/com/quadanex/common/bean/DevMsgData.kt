/*
 * Carries a device status report of time, state and location, read from JSON by Gson and passed
 * between components as a Parcelable. location defaults to 0.
 */
package com.quadanex.common.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DevMsgData(
    @SerializedName("time")
    val time: String? = null,
    @SerializedName("deviceState")
    val deviceState: String? = null,
    @SerializedName("location")
    val location: Int = 0
) : Parcelable
