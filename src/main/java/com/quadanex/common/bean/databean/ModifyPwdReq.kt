/*
 * Carries old and new passwords plus a user id, all non-null, under Gson's JSON keys.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class ModifyPwdReq (
    @SerializedName("newPassword") val newPassword: String,
    @SerializedName("oldPassword") val oldPassword: String,
    @SerializedName("userId") val userId: String
)
