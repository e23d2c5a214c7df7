package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
 * type alone is non-null, defaulting to 1; others default null.
 */
data class FeedbackReq(
    @c_2("productId")
    val productId: String? = null,
    @c_2("page")
    val page: Int? = null,
    @c_2("pageSize")
    val pageSize: Int? = null,
    @c_2("type")
    val type: Int = 1,
)
