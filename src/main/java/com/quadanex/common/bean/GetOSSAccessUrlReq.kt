/*
 * Holds a request that Gson serializes, in which only dir may be null and the other three fields
 * are required.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class GetOSSAccessUrlReq(
    @SerializedName("dir")
    val dir:String?,
    @SerializedName("district")
    val district:String,
    @SerializedName("serviceType")
    val serviceType: Int,
    @SerializedName("tenantId")
    val tenantId: String
)
