/*
 * Models one page of feedback results decoded from JSON by Gson, with paging counters next to the
 * FeedbackRes entries in records.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 * Only records has a non-null type and no default; every paging field may be absent and stays
 * null.
 */
data class FeedbackResPage(
    @field:SerializedName("current")
    val current: Int? = null,
    @field:SerializedName("hitCount")
    val hitCount: Boolean? = null,
    @field:SerializedName("optimizeCountSql")
    val optimizeCountSql: Boolean? = null,
    @field:SerializedName("pages")
    val pages: Int? = null,
    @field:SerializedName("searchCount")
    val searchCount: Boolean? = null,
    @field:SerializedName("size")
    val size: Int? = null,
    @field:SerializedName("total")
    val total: Int? = null,
    @field:SerializedName("records")
    val records: List<FeedbackRes>
)
