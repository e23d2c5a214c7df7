package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 "roomId": 加入的房间id
 */
data class ShareBindDevice(
    @SerializedName("deviceId")val deviceId: String,
    @SerializedName("roomId")val roomId: String
)
