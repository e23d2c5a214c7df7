package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only dustBoxType and isNoticeSaveMap have defaults; every other property must be supplied.
 * mapHeadId and isNoticeSaveMap are var yet still part of equals and hashCode, so changing them
 * after storing an instance in a hash-based collection breaks lookups.
 */
data class RobotStatusInfo(
    /**
     * 是否正在局部清扫
     */
    @c_2("areaCleanFlag")
    val areaCleanFlag: Int,

    @c_2("battary")
    val battery: Int, //机器电量

    @c_2("chargeStatus")
    val chargeStatus: Int,

    /**
     * 清扫偏好设置
     */
    @c_2("cleanPerference")
    val cleanPreference: Int,
    @c_2("cleanSize")
    val cleanSize: Int,  //局部清扫范围大小

    @c_2("cleanTime")
    val cleanTime: Int,  //清扫时间

    /**
     * 正在清扫的区域ID
     */
    @c_2("cleaning_roomId")
    val cleaningRoomId: Int,
    @c_2("control")
    val control: String,

    @c_2("current_map_name")
    val currentMapName: String,  //当前地图的名称

    @c_2("did")
    val did: Int,  //机器Did

    @c_2("dustBox_type")
    val dustBoxType: Int = 0,  //尘盒类型

    @c_2("faultCode")
    val faultCode: Int, // 错误码

    @c_2("house_name")
    val houseName: String,  //门店名称

    @c_2("map_count")
    val mapCount: Int,  //地图数量

    /**
     * 拖布类型
     */
    @c_2("mop_type")
    val mopType: Int,

    @c_2("map_head_id")
    var mapHeadId: Long,

    /**
     * 重复清扫
     */
    @c_2("repeatClean")
    val repeatClean: Int,

    @c_2("type")
    val type: Int,

    /**
     * 水位
     */
    @c_2("waterlevel")
    val waterLevel: Int,

    /**
     * 清扫模式
     */
    @c_2("workMode")
    val workMode: Int,

    @c_2("isNoticeSaveMap")
    var isNoticeSaveMap: Boolean = true, //机器是否提醒用户保存地图

    //是否正在自检
    @c_2("self_checking")
    val selfChecking: Int

)
