package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 * @property appVersion String
 * @property phoneMode String
 * @property systemVersion String
 * @property tenantId String
 * @property time String
 * @property userId String
 * @property username String
 * @constructor
 */
data class UpAppLoadLog(
    @SerializedName("appVersion")
    val appVersion: String,
    @SerializedName("phoneMode")
    val phoneMode: String,
    @SerializedName("systemVersion")
    val systemVersion: String,
    @SerializedName("tenantId")
    val tenantId: String,
    @SerializedName("time")
    val time: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("username")
    val username: String
)
