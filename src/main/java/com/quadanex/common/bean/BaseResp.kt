/*
 * Maps a JSON reply of code, msg and result, with result kept as a plain string.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class BaseResp(@SerializedName("code") val code: Int,
                    @SerializedName("msg") val msg: String,
                    @SerializedName("result") val result: String)
