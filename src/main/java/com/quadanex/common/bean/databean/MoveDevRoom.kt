package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
 * One fromRoomId and one toRoomId apply to every id in deviceIdList.
 */
data class MoveDevRoom(@c_2("deviceIdList") val deviceIdList: List<String>,
                  @c_2("fromRoomId") val fromRoomId: String,
                  @c_2("toRoomId") val toRoomId: String)
