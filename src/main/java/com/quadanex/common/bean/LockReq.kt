package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 请求绑定设备的json参数
 */
data class LockReq(
    @SerializedName("clientType")
    val clientType: String = "ROBOT",
    @SerializedName("data")
    val cmd: RobotCMDReq<RobotCMDReq.BaseSendData> ,
    @SerializedName("k")
    val deviceSn: String,//设备sn号
    @SerializedName("target")
    val target: Int,
    @SerializedName("v")
    val deviceMac:String,//设备提供的mac
    @SerializedName("bindKey")
    val bindKey: String = "",
)
