package com.quadanex.common.device

import java.io.Serializable

import com.google.gson.annotations.SerializedName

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
     * field here is required, and data has no SerializedName name.
     */
    data class RobotVersion (
        @SerializedName("packageType") val packageType: String,
        @SerializedName("version") val version: Int,
        @SerializedName("versionName") val versionName: String,
        val data: DeviceInfoData
    )
}
