package com.quadanex.cleanrobot.bean

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * 常见问题
 * @param label 标签
 * @param value 值
 */
data class FaqResp(
    @field:JsonFieldName("label")
    val label: String,
    @field:JsonFieldName("value")
    val value: String
)
