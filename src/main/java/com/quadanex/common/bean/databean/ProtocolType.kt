/*
 * Holds two non-null strings mapped to the JSON keys user and private.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class ProtocolType(@SerializedName("user") var user: String,
                   @SerializedName("private") val `private`: String)
