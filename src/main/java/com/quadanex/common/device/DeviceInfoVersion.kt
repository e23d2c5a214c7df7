package com.quadanex.common.device

import com.google.gson.annotations.SerializedName as c_2

/**
 * packageType 安装包类型
 * version 当次安装包的版本
 * versionName 当次安装包的版本名称
 */

data class DeviceInfoVersion (
    @c_2("packageType") val packageType: String,
    @c_2("version") val version: Int,
    @c_2("versionName") val versionName: String,
    val data: DeviceInfoData
)
