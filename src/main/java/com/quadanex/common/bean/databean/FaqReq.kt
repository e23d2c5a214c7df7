package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
 * Without arguments, this asks for page 1 with a pageSize of 100.
 */
data class FaqReq(
    @c_2("code")
    val code: String? = null,
    @c_2("lang")
    val lang: String? = null,
    @c_2("type")
    val type: Int? = null,
    @c_2("page")
    val page: Int = 1,
    @c_2("pageSize")
    val pageSize: Int = 100
)
