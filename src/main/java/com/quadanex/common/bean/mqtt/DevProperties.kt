package com.quadanex.common.bean.mqtt

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Desc： 设备属性类
 */
data class DevProperties(
    @JsonFieldName("manufacturer") var manufacturer: String? = null,
    @JsonFieldName("model") var model: Int? = null,
    @JsonFieldName("serial_number") var serial_number: String? = null,
    @JsonFieldName("firmware") var firmware: String? = null,
    @JsonFieldName("firmware_code") var firmware_code: String? = null,
    @JsonFieldName("base_upgrade") var base_upgrade: Int? = null,
    /**
     * 清扫状态
     */
    @JsonFieldName("status") var status: Int? = 0,
    /**
     * 错误码
     */
    @JsonFieldName("fault") var fault: Int? = 0,
    /**
     *吸力
     */
    @JsonFieldName("wind") var wind: Int = 0,
    /**
     *拖地强度
     */
    @JsonFieldName("water") var water: Int? = 0,
    /**
     * 清扫模式
     */
    @JsonFieldName("mode") var mode: Int = 0,
    /**
     * 清扫次数
     */
    @JsonFieldName("quantity") var quantity: Int? = 0,
    /**
     *警报
     */
    @JsonFieldName("alarm") var alarm: Int? = 0,
    /**
     * 音量
     */
    @JsonFieldName("volume") var volume: Int? = 0,
    /**
     * 滤网
     */
    @JsonFieldName("hypa") var hypa: Int? = 0,
    /**
     * 主刷
     */
    @JsonFieldName("main_brush") var main_brush: Int? = 0,
    /**
     * 边刷
     */
    @JsonFieldName("side_brush") var side_brush: Int? = 0,
    /**
     * 拖布擦
     */
    @JsonFieldName("mop_life") var mop_life: Int? = 0,
    /**
     * 无线状态
     */
    @JsonFieldName("net_status") var net_status: DevPropertiesNetStatus? = null,
    /**
     * 循环拖地 NOT_USED：无此功能；SUCCESS：已经设置；FAILED：待设置;USER_OFF:用户关
     */
    @JsonFieldName("repeat_state") var repeat_state: Int? = 0,
    /**
     * 上下水箱 NOT_USED：无此功能；SUCCESS：已经设置；FAILED：待设置;USER_OFF:用户关
     */
    @JsonFieldName("tank_state") var tank_state: Int? = 0,
    /**
     * 躺地模式 NOT_USED：无此功能；SUCCESS：已经设置；FAILED：待设置;USER_OFF:用户关
     */
    @JsonFieldName("cloth_state") var cloth_state: Int? = 0,
    /**
     * 清扫类型
     */
    @JsonFieldName("sweep_type") var sweep_type: Int? = 0,
    /**
     * 清扫路径
     */
    @JsonFieldName("mop_route") var mop_route: Int? = 0,
    /**
     * 时区
     */
    @JsonFieldName("time_zone") var time_zone: Int = 0,
    /**
     * 语言
     */
    @JsonFieldName("language") var language: Int? = 0,
    /**
     * 清扫时长
     */
    @JsonFieldName("cleaning_time") var cleaning_time: Int? = 0,
    /**
     * 清扫面积
     */
    @JsonFieldName("cleaning_area") var cleaning_area: Int? = 0,
    /**
     * 自定义模式的类型
     */
    @JsonFieldName("custom_type") var custom_type: Int = 0,
    /**
     * 声音
     */
    @JsonFieldName("sound") var sound: Int? = 0,
    /**
     * 工作模式
     */
    @JsonFieldName("work_mode") var work_mode: Int? = 0,
    /**
     * 拖布抖动设置
     */
    @JsonFieldName("tank_shake") var tank_shake: Int? = 0,
    /**
     * 智能抖动设置
     */
    @JsonFieldName("shake_shift") var shake_shift: Int? = 0,
    /**
     * 自清洁电离
     */
    @JsonFieldName("electrolysis") var electrolysis: Int? = 0,
    /**
     * 基站动作
     */
    @JsonFieldName("station_act") var station_act: Int? = 0,
    /**
     * 充电状态 off：无此功能：discharging：放电(已拨出充电)charging：充电中;error：异常
     */
    @JsonFieldName("charge_state") var charge_state: Int? = 0,
    /**
     * 回洗
     */
    @JsonFieldName("back_to_wash") var back_to_wash: Int? = 0,
    /**
     * 充电断点
     */
    @JsonFieldName("break_charging") var break_charging: Int? = 0,
    @JsonFieldName("order_total")
    var order_total: DevPropertiesOrderTotal = DevPropertiesOrderTotal(),
    /**
     * 是否为记忆地图
     */
    @JsonFieldName("memory_map") var memory_map: Int? = 0,
    /**
     * 当前地图ID
     */
    @JsonFieldName("current_map_id") var current_map_id: Int? = 0,
    /**
     * 地图个数
     */
    @JsonFieldName("map_num") var map_num: Int? = 0,
    /**
     * 是否有未读的新地图
     */
    @JsonFieldName("has_new_map") var has_new_map: Int? = 0,
    /**
     * 建图状态
     */
    @JsonFieldName("build_map") var build_map: Int? = 0,
    /**
     * 免打扰
     */
    @JsonFieldName("quiet_is_open") var quiet_is_open: Int? = 0,
    /**
     * 免打扰时间段
     */
    @JsonFieldName("quiet_begin_time") var quiet_begin_time: Int? = 0,
    @JsonFieldName("quiet_end_time") var quiet_end_time: Int? = 0,
    @JsonFieldName("broken_clean") var broken_clean: Int? = 0,
    @JsonFieldName("privacy") var privacy: DevPropertiesPrivacy = DevPropertiesPrivacy(),
    /**
     * 当前轨迹图
     */
    @JsonFieldName("cur_path") var cur_path: List<Int>? = null,
    @JsonFieldName("cur_charge_point") var cur_charge_point: List<Int>? = null,
    /**
     * 集尘动作
     */
    @JsonFieldName("dust_action") var dust_action: Int? = 0,

    ) {
    // Replaces the generated data-class toString, so logs show JSON instead of the
    // "DevProperties(manufacturer=..., ...)" form. equals, hashCode and copy stay generated and
    // still use every constructor property.
    override fun toString(): String {
        // Gson reads the backing field names, not @JsonFieldName. The keys here match the
        // annotated names only because each property is spelled exactly like its annotation value,
        // so renaming a property changes its key in this output even if the annotation stays the
        // same. Default Gson leaves out null fields. A fresh instance therefore prints without
        // manufacturer, net_status or cur_path, but with every zero-defaulted Int and the nested
        // order_total and privacy objects. A new Gson instance is built on every call.
        return Gson().toJson(this)
    }
}
