package com.quadanex.common.device

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * packageType 安装包类型
 * version 当次安装包的版本
 * versionName 当次安装包的版本名称
 */

data class DeviceInfo(
    var deviceId: String = "",
    val deviceSn : String = "",
    var nikeName : String = "",
    val deviceMac : String = "",
    var versions: String? = "",
    var versionCode: Int = 0,// 版本号
    var versionname: String? = "",// 版本名称
    val productId: String = "",// 产品Id
    val modeType: String = "", // 产品modeType
    val roomId: String = "",
    val owner : String = "",
    var isConnected : Boolean = false
): Serializable {
    /**
     * Nested only, not a property, so DeviceInfo's Java serialization never reaches it. Every
     * field here is required, and data has no c_2 name.
     */
    data class RobotVersion (
        @c_2("packageType") val packageType: String,
        @c_2("version") val version: Int,
        @c_2("versionName") val versionName: String,
        val data: DeviceInfoData
    )
}
