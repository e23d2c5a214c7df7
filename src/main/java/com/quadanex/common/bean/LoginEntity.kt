package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName as c_2

/**
 * The JSON key "data" maps to userInfo; the other fields keep their key names.
 */
data class LoginEntity(
    @c_2("clientType")
    val clientType: String,
    @c_2("data")
    val userInfo: UserInfo,
    @c_2("id")
    val id: String,
)
