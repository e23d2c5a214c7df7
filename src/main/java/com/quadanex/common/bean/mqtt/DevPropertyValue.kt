/*
 * Parcelable prop and code pair with the same JSON names and shape as DevProperty.PropValue.
 */
package com.quadanex.common.bean.mqtt

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DevPropertyValue(
    @SerializedName("prop")
    val prop: String? = null,
    @SerializedName("code")
    val code: Int? =null
): Parcelable
