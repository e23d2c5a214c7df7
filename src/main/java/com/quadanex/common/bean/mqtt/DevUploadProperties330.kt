package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

/**
 *   数据上传
 */
data class DevUploadProperties330(
    @SerializedName("status")   // 状态 0 休眠  1 空闲  2 充电  3清洁  4返回充电 6就地清洁  7 暂停  10 故障  11升级  12 远控 13 随便走 14 追尾  15 遥控 16 重定位 100027设置为空闲使用
    val status: Int? = null,
    @SerializedName("fault")   //应用程序向设备发送设备故障查询指令，用于查询错误码
    val fault: Int? = null,
    @SerializedName("wind")   //风速等级
    val wind: Int? = null,
    @SerializedName("water")  //水量或喷雾等级
    val water: Int? = null,
    @SerializedName("mode")    // 清洁模式， 0静音 1标准， 2强劲，3超强劲,4清洗模式
    val mode: Int? = null,          //清洁模式
    @SerializedName("quantity") // 主动上报应用程序，水箱水量或喷雾器当前浓度
    val quantity: Int? = null,
    @SerializedName("tank_state") //水箱或喷雾器状态
    val tank_state: Int? = null,
    @SerializedName("cloth_state")   // 滚刷清洁状态 0 干净 1 脏污 2 缺水
    val cloth_state: Int? = null,
    @SerializedName("cleaning_time")   // 清扫时长，单位 min 排除充电等暂停时长
    val cleaning_time: Int? = null,
    @SerializedName("cleaning_area")  // 清扫面积，单位 平方米
    val cleaning_area: Int? = null,
    @SerializedName("work_mode")
    val work_mode: Int? = null, //工作模式 0 空闲 1 清扫 2 清扫+拖地 3 拖地
    @SerializedName("charge_state")
    val charge_state: Int? = null //充电状态

)
