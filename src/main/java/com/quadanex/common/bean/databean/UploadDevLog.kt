package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null with no default, so each value must be given on construction. JSON keys
 * come from SerializedName. Unlike UploadAppLog, this class is not Parcelable.
 */
data class UploadDevLog(
    @SerializedName("answer")
    val answer: String,
    @SerializedName("createBy")
    val createBy: String,
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("deleteFlag")
    val deleteFlag: Int,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("question")
    val question: String,
    @SerializedName("questionType")
    val questionType: String,
    @SerializedName("routerModel")
    val routerModel: String,
    @SerializedName("tenantId")
    val tenantId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("updateBy")
    val updateBy: String,
    @SerializedName("updateTime")
    val updateTime: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("zone")
    val zone: String
)
