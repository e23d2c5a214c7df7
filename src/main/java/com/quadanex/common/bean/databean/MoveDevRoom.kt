/*
 * Pairs a list of device ids, which Gson writes as a JSON array, with source and target room ids.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class MoveDevRoom(@SerializedName("deviceIdList") val deviceIdList: List<String>,
                  @SerializedName("fromRoomId") val fromRoomId: String,
                  @SerializedName("toRoomId") val toRoomId: String)
