package com.quadanex.common.bean.databean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so absent paging values stay null; MemberDetail must be Parcelable
 * too.
 */
@Parcelize
data class AllMember(
    @c_2("current") val current: Int? = null,
    @c_2("hitCount") val hitCount: Boolean? = null,
    @c_2("optimizeCountSql") val optimizeCountSql: Boolean? = null,
    @c_2("pages") val pages: Int? = null,
    @c_2("searchCount") val searchCount: Boolean? = null,
    @c_2("size") val size: Int? = null,
    @c_2("total") val total: Int? = null,
    @c_2("records") val records: List<MemberDetail>? = null
) : Parcelable
