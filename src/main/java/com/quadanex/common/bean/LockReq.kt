package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName as c_2

/**
 * 请求绑定设备的json参数
 */
data class LockReq(
    @c_2("clientType")
    val clientType: String = "ROBOT",
    @c_2("data")
    val cmd: RobotCMDReq<RobotCMDReq.BaseSendData> ,
    @c_2("k")
    val deviceSn: String,//设备sn号
    @c_2("target")
    val target: Int,
    @c_2("v")
    val deviceMac:String,//设备提供的mac
    @c_2("bindKey")
    val bindKey: String = "",
)
