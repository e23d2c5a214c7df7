/*
 * Carries the paging query for a product's feedback, with Gson field names.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 * type defaults to 1; the other fields default to null.
 */
data class FeedbackReq(
    @SerializedName("productId")
    val productId: String? = null,
    @SerializedName("page")
    val page: Int? = null,
    @SerializedName("pageSize")
    val pageSize: Int? = null,
    @SerializedName("type")
    val type: Int = 1,
)
