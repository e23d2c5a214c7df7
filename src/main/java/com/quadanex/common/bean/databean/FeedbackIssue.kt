/*
 * Holds one page of feedback records as Gson reads it, with nullable paging counters (current
 * page, pages, size, total) alongside the list of FeedbackRes entries.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 * Only records has no default, so Kotlin callers must always pass it.
 */
data class FeedbackIssue(
    @SerializedName("current")
    val current: Int ?= null,
    @SerializedName("hitCount")
    val hitCount: Boolean ?= null,
    @SerializedName("optimizeCountSql")
    val optimizeCountSql: Boolean ?= null,
    @SerializedName("pages")
    val pages: Int ?= null,
    @SerializedName("searchCount")
    val searchCount: Boolean ?= null,
    @SerializedName("size")
    val size: Int ?= null,
    @SerializedName("total")
    val total: Int ?= null,
    @SerializedName("records")
    val records: List<FeedbackRes>,
)
