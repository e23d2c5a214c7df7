/*
 * Holds one page of member records read from JSON with Gson, beside its paging counters, and is
 * Parcelable so the page can travel in an Intent or Bundle.
 */
package com.quadanex.common.bean.databean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so keys missing from the JSON stay null.
 */
@Parcelize
data class AllMember(
    @SerializedName("current") val current: Int? = null,
    @SerializedName("hitCount") val hitCount: Boolean? = null,
    @SerializedName("optimizeCountSql") val optimizeCountSql: Boolean? = null,
    @SerializedName("pages") val pages: Int? = null,
    @SerializedName("searchCount") val searchCount: Boolean? = null,
    @SerializedName("size") val size: Int? = null,
    @SerializedName("total") val total: Int? = null,
    @SerializedName("records") val records: List<MemberDetail>? = null
) : Parcelable
