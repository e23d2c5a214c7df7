package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName

/**
 *   绑定 请求数据类
 */
data class BindReq(@SerializedName("mac") val mac: String,
                   @SerializedName("nickname") val nickname: String,
                   @SerializedName("sn") val sn: String,
                   @SerializedName("bindKey") val bindKey: String)
