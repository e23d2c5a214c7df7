package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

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
    @SerializedName("beInviter")
    val beInviter: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("inviter")
    val inviter: String,
    @SerializedName("owner")
    val owner: Boolean? = true
)
