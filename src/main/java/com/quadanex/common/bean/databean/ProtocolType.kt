package com.quadanex.common.bean.databean

import s2.c_2

/**
 * user is var and can be reassigned after construction, but private cannot.
 */
data class ProtocolType(@c_2("user") var user: String,
                   @c_2("private") val `private`: String)
