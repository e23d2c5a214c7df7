package com.quadanex.cleanrobot.bean

import com.google.gson.annotations.SerializedName

/**
 * 常见问题
 * @param label 标签
 * @param value 值
 */
data class FaqResp(
    @field:SerializedName("label")
    val label: String,
    @field:SerializedName("value")
    val value: String
)
