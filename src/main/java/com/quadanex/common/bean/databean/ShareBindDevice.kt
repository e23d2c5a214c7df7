package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
 "roomId": 加入的房间id
 */
data class ShareBindDevice(
    @c_2("deviceId")val deviceId: String,
    @c_2("roomId")val roomId: String
)
