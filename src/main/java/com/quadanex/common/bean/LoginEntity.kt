/*
 * Gson model of a login reply; the JSON key data fills userInfo.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class LoginEntity(
    @SerializedName("clientType")
    val clientType: String,
    @SerializedName("data")
    val userInfo: UserInfo,
    @SerializedName("id")
    val id: String,
)
