package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
 * All three fields are required non-null strings with no defaults.
 */
data class ModifyPwdReq (
    @c_2("newPassword") val newPassword: String,
    @c_2("oldPassword") val oldPassword: String,
    @c_2("userId") val userId: String
)
