/*
 * Request body with six required, non-null string fields, which Gson writes under JSON keys
 * matching the property names.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class DomainsReq (
    @SerializedName("projectType")
    val projectType: String,  //项目名称
    @SerializedName("tenantId")
    val tenantId: String,  //租户id
    @SerializedName("version")
    val version: String,
    @SerializedName("zone")
    val zone: String,
    @SerializedName("key")
    val key: String,
    @SerializedName("domain")
    val domain: String
)
