package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
 * user is var and can be reassigned after construction, but private cannot.
 */
data class ProtocolType(@c_2("user") var user: String,
                   @c_2("private") val `private`: String)
