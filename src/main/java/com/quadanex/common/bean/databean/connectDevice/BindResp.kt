package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * 绑定 的返回数据类
 */
data class BindResp(
        @JsonFieldName("new") val new: Boolean,
        @JsonFieldName("robotId") val robotId: Int,
        @JsonFieldName("sn") val sn: String)
