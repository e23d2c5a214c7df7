package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * 解除分享关系
 *
 * @property beInviter String 被邀请人
 * @property deviceId String 设备ID
 * @property inviter String 邀请人
 * @property owner Boolean?
 * @constructor
 */
data class ShareUnBindDevice(
    @JsonFieldName("beInviter")
    val beInviter: String,
    @JsonFieldName("deviceId")
    val deviceId: String,
    @JsonFieldName("inviter")
    val inviter: String,
    @JsonFieldName("owner")
    val owner: Boolean? = true
)
