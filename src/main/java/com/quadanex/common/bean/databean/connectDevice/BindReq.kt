package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 *   绑定 请求数据类
 */
data class BindReq(@JsonFieldName("mac") val mac: String,
                   @JsonFieldName("nickname") val nickname: String,
                   @JsonFieldName("sn") val sn: String,
                   @JsonFieldName("bindKey") val bindKey: String)
