package com.quadanex.common.device

import com.google.gson.annotations.SerializedName

/**
 * packageType 安装包类型
 * version 当次安装包的版本
 * versionName 当次安装包的版本名称
 */

data class DeviceInfoVersion (
    @SerializedName("packageType") val packageType: String,
    @SerializedName("version") val version: Int,
    @SerializedName("versionName") val versionName: String,
    val data: DeviceInfoData
)
