package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only records lacks a default and must be passed; other fields default to null.
 */
data class FeedbackIssue(
    @c_2("current")
    val current: Int ?= null,
    @c_2("hitCount")
    val hitCount: Boolean ?= null,
    @c_2("optimizeCountSql")
    val optimizeCountSql: Boolean ?= null,
    @c_2("pages")
    val pages: Int ?= null,
    @c_2("searchCount")
    val searchCount: Boolean ?= null,
    @c_2("size")
    val size: Int ?= null,
    @c_2("total")
    val total: Int ?= null,
    @c_2("records")
    val records: List<FeedbackRes>,
)
