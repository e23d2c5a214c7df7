package com.quadanex.common.bean.databean

import s2.c_2

/**
 "roomId": 加入的房间id
 */
data class ShareBindDevice(
    @c_2("deviceId")val deviceId: String,
    @c_2("roomId")val roomId: String
)
