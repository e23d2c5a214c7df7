/*
 * Request body whose fields Gson maps to the annotated JSON names; paging starts at page 1 with
 * 100 entries unless set.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class FaqReq(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("lang")
    val lang: String? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("page")
    val page: Int = 1,
    @SerializedName("pageSize")
    val pageSize: Int = 100
)
