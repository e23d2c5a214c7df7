package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 信息扩展实体类，用于解析不同的请求
 */

data class SelectMapPlanReq(
    //当前操作类型 ：1 更改实时位置 2 选择房型
    @field:SerializedName(value = "control")
    val control: String,
    //需要切换地图的ID 当前地图的id
    @field:SerializedName(value = "mapid")
    val mapId: Long = 0,
    //需要切换房型的ID - 房型的ID
    @field:SerializedName(value = "planid")
    val planId: Int = 0,


    //此参数不同的control
    //2 为查询切换房型
    //3 为rdk->app/ 查询切换房型
    //4 为app->rdk/ 切换房型
    //5 为rdk->putong/ 查询切换房型
    //6 为app->rdk/putong 切换房型
    @field:SerializedName(value = "type")
    val type: Int = 2
) {

}
