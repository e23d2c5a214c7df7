package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName

/**
 * 绑定 的返回数据类
 */
data class BindResp(
        @SerializedName("new") val new: Boolean,
        @SerializedName("robotId") val robotId: Int,
        @SerializedName("sn") val sn: String)
