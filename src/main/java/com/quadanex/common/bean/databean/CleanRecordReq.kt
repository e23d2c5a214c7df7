package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default, so any subset can be built.
 */
data class CleanRecordReq(
    @c_2("sn")
    val sn: String? = null,
    @c_2("beginTime")
    val beginTime: String? = null,
    @c_2("current")
    val current: Int? = null,
    @c_2("endTime")
    val endTime: String? = null,
    @c_2("identifier")
    val identifier: String? = null,
    @c_2("size")
    val size: Int? = null,
    @c_2("userId")
    val userId: String? = null
)
