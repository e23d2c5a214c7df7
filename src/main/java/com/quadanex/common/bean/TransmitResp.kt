/*
 * Maps a JSON reply holding a control string and a numeric did, plus a writable msgContent.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Expose(serialize = false) only excludes msgContent under a Gson built with
 * excludeFieldsWithoutExposeAnnotation.
 */
data class TransmitResp(
    @SerializedName("control")
    val control: String,
    @SerializedName("did")
    val did: Int,
    @Expose(serialize = false)
    var msgContent: String
)
