package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as JsonFieldName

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
    @JsonFieldName("appVersion")
    val appVersion: String,
    @JsonFieldName("phoneMode")
    val phoneMode: String,
    @JsonFieldName("systemVersion")
    val systemVersion: String,
    @JsonFieldName("tenantId")
    val tenantId: String,
    @JsonFieldName("time")
    val time: String,
    @JsonFieldName("userId")
    val userId: String,
    @JsonFieldName("username")
    val username: String
)
