/*
 * Maps a robot status JSON message onto a Kotlin data class through Gson @SerializedName. Keys
 * such as "battary", "cleaning_roomId", "current_map_name" and "waterlevel" become camelCase
 * properties. The fields cover battery, charging, cleaning settings, map, fault and self-check
 * state.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is val except mapHeadId and isNoticeSaveMap, the only two that can be reassigned
 * after parsing. States such as areaCleanFlag and selfChecking are Int codes rather than Boolean.
 * Only dustBoxType and isNoticeSaveMap declare Kotlin defaults.
 */
data class RobotStatusInfo(
    /**
     * 是否正在局部清扫
     */
    @SerializedName("areaCleanFlag")
    val areaCleanFlag: Int,

    @SerializedName("battary")
    val battery: Int, //机器电量

    @SerializedName("chargeStatus")
    val chargeStatus: Int,

    /**
     * 清扫偏好设置
     */
    @SerializedName("cleanPerference")
    val cleanPreference: Int,
    @SerializedName("cleanSize")
    val cleanSize: Int,  //局部清扫范围大小

    @SerializedName("cleanTime")
    val cleanTime: Int,  //清扫时间

    /**
     * 正在清扫的区域ID
     */
    @SerializedName("cleaning_roomId")
    val cleaningRoomId: Int,
    @SerializedName("control")
    val control: String,

    @SerializedName("current_map_name")
    val currentMapName: String,  //当前地图的名称

    @SerializedName("did")
    val did: Int,  //机器Did

    @SerializedName("dustBox_type")
    val dustBoxType: Int = 0,  //尘盒类型

    @SerializedName("faultCode")
    val faultCode: Int, // 错误码

    @SerializedName("house_name")
    val houseName: String,  //门店名称

    @SerializedName("map_count")
    val mapCount: Int,  //地图数量

    /**
     * 拖布类型
     */
    @SerializedName("mop_type")
    val mopType: Int,

    @SerializedName("map_head_id")
    var mapHeadId: Long,

    /**
     * 重复清扫
     */
    @SerializedName("repeatClean")
    val repeatClean: Int,

    @SerializedName("type")
    val type: Int,

    /**
     * 水位
     */
    @SerializedName("waterlevel")
    val waterLevel: Int,

    /**
     * 清扫模式
     */
    @SerializedName("workMode")
    val workMode: Int,

    @SerializedName("isNoticeSaveMap")
    var isNoticeSaveMap: Boolean = true, //机器是否提醒用户保存地图

    //是否正在自检
    @SerializedName("self_checking")
    val selfChecking: Int

)
