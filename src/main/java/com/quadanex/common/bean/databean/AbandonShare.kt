package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
 * 分享记录查询 / 分享回复
 * isAccept: 1 接受 2 拒绝
 */
data class AbandonShare(
    @c_2("id") val id: String? = null,
    @c_2("familyName") val familyName: String? = null,
    @c_2("inviteId") val inviteId: String? = null,
    @c_2("targetId") val targetId: String? = null,
    @c_2("type") val type: Int? = null,
    @c_2("isAccept") val isAccept: Int? = null,
    @c_2("pageNo") val pageNo: Int? = null,
    @c_2("pageSize") val pageSize: Int? = null
)
