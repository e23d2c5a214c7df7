/*
 * Maps a JSON reply that names a control and its integer result, which defaults to 0.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class BaseTransmitResp(
    @SerializedName("control")
    val control: String,
    @SerializedName("result")
    val result: Int = 0
)
