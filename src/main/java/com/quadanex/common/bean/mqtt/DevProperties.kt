package com.quadanex.common.bean.mqtt

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Desc： 设备属性类
 */
data class DevProperties(
    @SerializedName("manufacturer") var manufacturer: String? = null,
    @SerializedName("model") var model: Int? = null,
    @SerializedName("serial_number") var serial_number: String? = null,
    @SerializedName("firmware") var firmware: String? = null,
    @SerializedName("firmware_code") var firmware_code: String? = null,
    @SerializedName("base_upgrade") var base_upgrade: Int? = null,
    /**
     * 清扫状态
     */
    @SerializedName("status") var status: Int? = 0,
    /**
     * 错误码
     */
    @SerializedName("fault") var fault: Int? = 0,
    /**
     *吸力
     */
    @SerializedName("wind") var wind: Int = 0,
    /**
     *拖地强度
     */
    @SerializedName("water") var water: Int? = 0,
    /**
     * 清扫模式
     */
    @SerializedName("mode") var mode: Int = 0,
    /**
     * 清扫次数
     */
    @SerializedName("quantity") var quantity: Int? = 0,
    /**
     *警报
     */
    @SerializedName("alarm") var alarm: Int? = 0,
    /**
     * 音量
     */
    @SerializedName("volume") var volume: Int? = 0,
    /**
     * 滤网
     */
    @SerializedName("hypa") var hypa: Int? = 0,
    /**
     * 主刷
     */
    @SerializedName("main_brush") var main_brush: Int? = 0,
    /**
     * 边刷
     */
    @SerializedName("side_brush") var side_brush: Int? = 0,
    /**
     * 拖布擦
     */
    @SerializedName("mop_life") var mop_life: Int? = 0,
    /**
     * 无线状态
     */
    @SerializedName("net_status") var net_status: DevPropertiesNetStatus? = null,
    /**
     * 循环拖地 NOT_USED：无此功能；SUCCESS：已经设置；FAILED：待设置;USER_OFF:用户关
     */
    @SerializedName("repeat_state") var repeat_state: Int? = 0,
    /**
     * 上下水箱 NOT_USED：无此功能；SUCCESS：已经设置；FAILED：待设置;USER_OFF:用户关
     */
    @SerializedName("tank_state") var tank_state: Int? = 0,
    /**
     * 躺地模式 NOT_USED：无此功能；SUCCESS：已经设置；FAILED：待设置;USER_OFF:用户关
     */
    @SerializedName("cloth_state") var cloth_state: Int? = 0,
    /**
     * 清扫类型
     */
    @SerializedName("sweep_type") var sweep_type: Int? = 0,
    /**
     * 清扫路径
     */
    @SerializedName("mop_route") var mop_route: Int? = 0,
    /**
     * 时区
     */
    @SerializedName("time_zone") var time_zone: Int = 0,
    /**
     * 语言
     */
    @SerializedName("language") var language: Int? = 0,
    /**
     * 清扫时长
     */
    @SerializedName("cleaning_time") var cleaning_time: Int? = 0,
    /**
     * 清扫面积
     */
    @SerializedName("cleaning_area") var cleaning_area: Int? = 0,
    /**
     * 自定义模式的类型
     */
    @SerializedName("custom_type") var custom_type: Int = 0,
    /**
     * 声音
     */
    @SerializedName("sound") var sound: Int? = 0,
    /**
     * 工作模式
     */
    @SerializedName("work_mode") var work_mode: Int? = 0,
    /**
     * 拖布抖动设置
     */
    @SerializedName("tank_shake") var tank_shake: Int? = 0,
    /**
     * 智能抖动设置
     */
    @SerializedName("shake_shift") var shake_shift: Int? = 0,
    /**
     * 自清洁电离
     */
    @SerializedName("electrolysis") var electrolysis: Int? = 0,
    /**
     * 基站动作
     */
    @SerializedName("station_act") var station_act: Int? = 0,
    /**
     * 充电状态 off：无此功能：discharging：放电(已拨出充电)charging：充电中;error：异常
     */
    @SerializedName("charge_state") var charge_state: Int? = 0,
    /**
     * 回洗
     */
    @SerializedName("back_to_wash") var back_to_wash: Int? = 0,
    /**
     * 充电断点
     */
    @SerializedName("break_charging") var break_charging: Int? = 0,
    @SerializedName("order_total")
    var order_total: DevPropertiesOrderTotal = DevPropertiesOrderTotal(),
    /**
     * 是否为记忆地图
     */
    @SerializedName("memory_map") var memory_map: Int? = 0,
    /**
     * 当前地图ID
     */
    @SerializedName("current_map_id") var current_map_id: Int? = 0,
    /**
     * 地图个数
     */
    @SerializedName("map_num") var map_num: Int? = 0,
    /**
     * 是否有未读的新地图
     */
    @SerializedName("has_new_map") var has_new_map: Int? = 0,
    /**
     * 建图状态
     */
    @SerializedName("build_map") var build_map: Int? = 0,
    /**
     * 免打扰
     */
    @SerializedName("quiet_is_open") var quiet_is_open: Int? = 0,
    /**
     * 免打扰时间段
     */
    @SerializedName("quiet_begin_time") var quiet_begin_time: Int? = 0,
    @SerializedName("quiet_end_time") var quiet_end_time: Int? = 0,
    @SerializedName("broken_clean") var broken_clean: Int? = 0,
    @SerializedName("privacy") var privacy: DevPropertiesPrivacy = DevPropertiesPrivacy(),
    /**
     * 当前轨迹图
     */
    @SerializedName("cur_path") var cur_path: List<Int>? = null,
    @SerializedName("cur_charge_point") var cur_charge_point: List<Int>? = null,
    /**
     * 集尘动作
     */
    @SerializedName("dust_action") var dust_action: Int? = 0,

    ) {
    // Replaces the generated data-class toString, so logs show JSON instead of the
    // "DevProperties(manufacturer=..., ...)" form. equals, hashCode and copy stay generated and
    // still use every constructor property.
    override fun toString(): String {
        // Gson reads the backing field names, not @SerializedName. The keys here match the
        // annotated names only because each property is spelled exactly like its annotation value,
        // so renaming a property changes its key in this output even if the annotation stays the
        // same. Default Gson leaves out null fields. A fresh instance therefore prints without
        // manufacturer, net_status or cur_path, but with every zero-defaulted Int and the nested
        // order_total and privacy objects. A new Gson instance is built on every call.
        return Gson().toJson(this)
    }
}
