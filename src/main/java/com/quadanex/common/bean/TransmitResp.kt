package com.quadanex.common.bean

import com.google.gson.annotations.Expose as a
import com.google.gson.annotations.SerializedName as c_2

/**
 * msgContent alone is a var and carries serialize = false.
 */
data class TransmitResp(
    @c_2("control")
    val control: String,
    @c_2("did")
    val did: Int,
    @a(serialize = false)
    var msgContent: String
)
