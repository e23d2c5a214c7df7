package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 * 分享记录查询 / 分享回复
 * isAccept: 1 接受 2 拒绝
 */
data class AbandonShare(
    @SerializedName("id") val id: String? = null,
    @SerializedName("familyName") val familyName: String? = null,
    @SerializedName("inviteId") val inviteId: String? = null,
    @SerializedName("targetId") val targetId: String? = null,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("isAccept") val isAccept: Int? = null,
    @SerializedName("pageNo") val pageNo: Int? = null,
    @SerializedName("pageSize") val pageSize: Int? = null
)
