package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Only dir may be null; the other three must be supplied.
 */
data class GetOSSAccessUrlReq(
    @JsonFieldName("dir")
    val dir:String?,
    @JsonFieldName("district")
    val district:String,
    @JsonFieldName("serviceType")
    val serviceType: Int,
    @JsonFieldName("tenantId")
    val tenantId: String
)
