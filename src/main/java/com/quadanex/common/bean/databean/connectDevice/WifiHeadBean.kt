package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName

/**
 * Describe:多播加扫描配网固定格式的头文件 信息
 */
data class WifiHeadBean(
    @SerializedName("head_flag") val head_flag: Int = 0x51589158, // 固定占位数据
    @SerializedName("cmd_group") val cmd_group: Int = 0x00,       // api组 固定为0
    @SerializedName("port") var cmd_id: Int = 101,                 // 对应api的id
    @SerializedName("len") var len: Int,                          // 要传输的数据(只是配网参数JSON格式)部分长度
    @SerializedName("reserved") val reserved: Int = 0x0000
)
