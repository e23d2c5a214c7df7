package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is non-null with no default, so each value must be given on construction. JSON keys
 * come from JsonFieldName. Unlike UploadAppLog, this class is not Parcelable.
 */
data class UploadDevLog(
    @JsonFieldName("answer")
    val answer: String,
    @JsonFieldName("createBy")
    val createBy: String,
    @JsonFieldName("createTime")
    val createTime: String,
    @JsonFieldName("deleteFlag")
    val deleteFlag: Int,
    @JsonFieldName("deviceId")
    val deviceId: String,
    @JsonFieldName("id")
    val id: String,
    @JsonFieldName("phone")
    val phone: String,
    @JsonFieldName("question")
    val question: String,
    @JsonFieldName("questionType")
    val questionType: String,
    @JsonFieldName("routerModel")
    val routerModel: String,
    @JsonFieldName("tenantId")
    val tenantId: String,
    @JsonFieldName("title")
    val title: String,
    @JsonFieldName("type")
    val type: String,
    @JsonFieldName("updateBy")
    val updateBy: String,
    @JsonFieldName("updateTime")
    val updateTime: String,
    @JsonFieldName("url")
    val url: String,
    @JsonFieldName("userId")
    val userId: String,
    @JsonFieldName("zone")
    val zone: String
)
