package app.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * current, size and total are strings; convert them before any page arithmetic.
 */
data class FaqDetailResp(
    @c_2("current")
    var current: String,
    @c_2("hitCount")
    var hitCount: Boolean,
    @c_2("isSearchCount")
    var isSearchCount: Boolean,
    @c_2("optimizeCountSql")
    var optimizeCountSql: Boolean,
    @c_2("orders")
    var orders: List<Any>,
    @c_2("records")
    var records: List<Record>,
    @c_2("size")
    var size: String,
    @c_2("total")
    var total: String,
) {
    /**
     * Times are Longs while ids stay strings, so compare ids as text.
     */
    data class Record(
        @c_2("createTime")
        var createTime: Long,
        @c_2("id")
        var id: String,
        @c_2("lang")
        var lang: String,
        @c_2("productId")
        var productId: String,
        @c_2("question")
        var question: String,
        @c_2("result")
        var result: String,
        @c_2("tenantId")
        var tenantId: String,
        @c_2("typeId")
        var typeId: String,
        @c_2("updateTime")
        var updateTime: Long
    )
}
