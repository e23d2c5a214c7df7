/*
 * Holds one snapshot of a device's reported properties as parsed by Gson from JSON. Each key maps
 * through @SerializedName to a nullable field that defaults to null, so a payload that omits a key
 * leaves that field null rather than failing. Most values are raw integer codes passed on without
 * checking. Three fields hold nested objects and one holds a list of integers. Only firmware_code,
 * base_upgrade, cur_path and dust_action are var, so only these can be changed after parsing.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which Gson can call before it fills in the keys it finds. Because this is a data class, equals
 * compares every field, so two snapshots count as equal only when every value matches, nulls
 * included. copy() can derive a changed snapshot from one of the read-only fields without touching
 * the original.
 */
data class DevUploadProperties(
    @SerializedName("firmware")
    val firmware: String? = null,
    @SerializedName("firmware_code")//机器小版本号(对外的固件版本号)
    var firmware_code: String? = null,
    @SerializedName("base_upgrade")//底座升级是否可用
    var base_upgrade: Int? = null,
    @SerializedName("status")//设备共同状态
    val status: Int? = null,
    @SerializedName("fault")//引起设备故障的错误码
    val fault: Int? = null,
    @SerializedName("wind")//吸尘强度
    val wind: Int? = null,
    @SerializedName("water")//拖布湿度
    val water: Int? = null,
    @SerializedName("mode")//模式
    val mode: Int? = null,
    @SerializedName("quantity")//电池电量百分比 0-100
    val quantity: Int? = null,
    @SerializedName("alarm")//预约打开关闭的 (是否预约功能开启中)
    val alarm: Int? = null,
    @SerializedName("volume")//音量
    val volume: Int? = null,
    @SerializedName("hypa")//尘盒净化件寿命(百分比)
    val hypa: Int? = null,
    @SerializedName("main_brush")//滚刷寿命(百分比)
    val main_brush: Int? = null,
    @SerializedName("side_brush")//边刷寿命(百分比)
    val side_brush: Int? = null,
    @SerializedName("mop_life")//拖布寿命(百分比)
    val mop_life: Int? = null,
    @SerializedName("net_status")
    val net_status: DevPropertiesNetStatus? = null,
    @SerializedName("repeat_state")//拖地重复拖次数
    val repeat_state: Int? = null,
    @SerializedName("tank_state")//水箱水量等级
    val tank_state: Int? = null,
    @SerializedName("cloth_state")//干布模式
    val cloth_state: Int? = null,
    @SerializedName("mop_route")//拖地路径
    val mop_route: Int? = null,
    @SerializedName("time_zone")//时区编号
    val time_zone: Int? = null,
    @SerializedName("language")//语言
    val language: Int? = null,
    @SerializedName("cleaning_time")//累计清扫时间
    val cleaning_time: Int? = null,
    @SerializedName("cleaning_area")//累计清扫面积
    val cleaning_area: Int? = null,
    @SerializedName("custom_type")//定点清扫类型
    val custom_type: Int? = null,
    @SerializedName("sound")//哼叫声音音量等级
    val sound: Int? = null,
    @SerializedName("work_mode")//工作模式
    val work_mode: Int? = null,
    @SerializedName("charge_state")//充电状态
    val charge_state: Int? = null,
    @SerializedName("back_to_wash")//是否自动回洗
    val back_to_wash: Int? = null,
    @SerializedName("break_charging")//是否支持断点续充
    val break_charging: Int? = null,
    @SerializedName("order_total")
    val order_total: DevPropertiesOrderTotal? = null,
    @SerializedName("memory_map")//建图模式
    val memory_map: Int? = null,
    @SerializedName("current_map_id")//当前地图ID
    val current_map_id: Int? = null,
    @SerializedName("map_num")//地图可保存数量
    val map_num: Int? = null,
    @SerializedName("quiet_is_open")//是否开启勿扰模式
    val quiet_is_open: Int? = null,
    @SerializedName("quiet_begin_time")//勿扰开始时间
    val quiet_begin_time: Int? = null,
    @SerializedName("quiet_end_time")//勿扰结束时间
    val quiet_end_time: Int? = null,
    @SerializedName("privacy")
    val privacy: DevPropertiesPrivacy? = null,
    @SerializedName("cur_path")
    var cur_path: List<Int>? = null,
    @SerializedName("dust_action")
    var dust_action: Int? = null,

    )
