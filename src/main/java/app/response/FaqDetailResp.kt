/*
 * Gson models for a paged FAQ response: the outer class carries paging flags and counts plus a
 * list of Record entries, each holding one question with its result and timestamps. Every property
 * is bound to its JSON key by @SerializedName.
 */
package app.response

import com.google.gson.annotations.SerializedName

/**
 * current, size and total arrive as Strings, so callers must parse them before doing arithmetic
 * such as page counts.
 */
data class FaqDetailResp(
    @SerializedName("current")
    var current: String,
    @SerializedName("hitCount")
    var hitCount: Boolean,
    @SerializedName("isSearchCount")
    var isSearchCount: Boolean,
    @SerializedName("optimizeCountSql")
    var optimizeCountSql: Boolean,
    @SerializedName("orders")
    var orders: List<Any>,
    @SerializedName("records")
    var records: List<Record>,
    @SerializedName("size")
    var size: String,
    @SerializedName("total")
    var total: String,
) {
    /**
     * The timestamps are Longs while every id is a String; Gson can still leave a non-null
     * property null when its key is absent.
     */
    data class Record(
        @SerializedName("createTime")
        var createTime: Long,
        @SerializedName("id")
        var id: String,
        @SerializedName("lang")
        var lang: String,
        @SerializedName("productId")
        var productId: String,
        @SerializedName("question")
        var question: String,
        @SerializedName("result")
        var result: String,
        @SerializedName("tenantId")
        var tenantId: String,
        @SerializedName("typeId")
        var typeId: String,
        @SerializedName("updateTime")
        var updateTime: Long
    )
}
