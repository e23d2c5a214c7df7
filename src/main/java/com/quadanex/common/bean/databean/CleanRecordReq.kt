/*
 * Request body for a paged record query, filtered by sn, userId, identifier and a beginTime to
 * endTime range, with current and size picking the page.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves null fields out by default, so unset filters are not sent.
 */
data class CleanRecordReq(
    @SerializedName("sn")
    val sn: String? = null,
    @SerializedName("beginTime")
    val beginTime: String? = null,
    @SerializedName("current")
    val current: Int? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("identifier")
    val identifier: String? = null,
    @SerializedName("size")
    val size: Int? = null,
    @SerializedName("userId")
    val userId: String? = null
)
