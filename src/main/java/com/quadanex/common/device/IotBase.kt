/*
 * Holds process-wide mutable state for the currently selected device and derives its status from
 * it. Each query method reads work_mode or custom_type from whatever is stored at call time, so
 * callers must update currentDevProperties before asking. The idle, working and go-home checks
 * test sets of work_mode codes that do not overlap. The pause check is a subset of the working
 * check, so a paused machine also reports working. getCleanMode maps the same work_mode onto a
 * clean-mode code, and custom_type can override most of its results.
 */
package com.quadanex.common.device

import com.quadanex.common.bean.GetOSSAccessUrlResp
import com.quadanex.common.bean.RobotStatusInfo
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.utils.FirmwareVersionHelper

/**
 * 跟设备进行交互的基本常量信息
 */
object IotBase {

    var wifiSSIDPrefix = "iplus"                        //wifi前缀
    var projectName = ""                                //项目名称
    var tenantId: String = "YOUR_TENANT_ID"             //租户ID
    var projectType: String = "android_iot-RcvHome"                   //设备品类
    var deviceType: String = ""                   //设备型号
    var version = "v1"                                 //版本信息
    var zone = "CHN"                                  //数据中心区域

    var userId: String = "0"                              //用户ID

    var maxMapCount = 0                             //最大地图数量
    var isDebug = false                             //Debug状态


    var registerId: String = ""
    /**
     * getMapDir builds paths from this object's modeType and deviceSn, so it must point at the
     * chosen device before a path is requested.
     */
    var currentRobotInfo: DeviceInfo = DeviceInfo()     //当前选择配网或连接的设备
    /**
     * Every status method below reads from this object, so replacing it changes their answers
     * immediately.
     */
    var currentDevProperties = DevProperties()          //当前设备的属性信息
    var currentRobotStatus: RobotStatusInfo? = null     //当前机器模块的状态信息
    var carpetPress :Int = 0               //地毯按压

    var windLevel = 0x04            //设置风力

    //OSS获取的相关访问信息
    var getPlanAccessUrl: GetOSSAccessUrlResp? = null       //查询用户文件访问路径
    var getTempMapAccessUrl: GetOSSAccessUrlResp? = null    //查询用户文件访问路径
    var getMapAccessUrl: GetOSSAccessUrlResp? = null        //查询用户文件访问路径
    var getRecordAccessUrl: GetOSSAccessUrlResp? = null     //查询用户文件访问路径


    /**
     * 获取到OSS地址后的文件夹相对路径
     */
    fun getMapDir(mapId: Int): String {
        // The segments are joined with "/" from tenantId, modeType and deviceSn, and the last
        // segment ends in the serial and mapId: mapId 3 ends in "_<deviceSn>_3". Nothing is
        // escaped, so a value containing "/" adds a path level.
        val mapDir = "${tenantId}/${currentRobotInfo.modeType}/${currentRobotInfo.deviceSn}/01-01-2022/map/temp/0046690461_${currentRobotInfo.deviceSn}_${mapId}"
        if (projectName == "330G" && !FirmwareVersionHelper.isFirmwareNewer()) {
            currentRobotInfo.modeType
            currentRobotInfo.deviceSn
        }
        return mapDir
    }

    fun isIdle():Boolean{//机器空闲
        // Seven codes count as idle. A code listed neither here nor in isWorking nor in isGoHome
        // makes all three return false.
        return currentDevProperties.work_mode == 0 || currentDevProperties.work_mode == 0x23
                || currentDevProperties.work_mode == 0x55 || currentDevProperties.work_mode == 0x1d || currentDevProperties.work_mode == 0x28 || currentDevProperties.work_mode == 0xe
                || currentDevProperties.work_mode == 0x17
    }
    fun isWorking():Boolean{//机器工作中（含暂停）
        return currentDevProperties.work_mode == 1 || currentDevProperties.work_mode == 0x1e || currentDevProperties.work_mode == 0x51 || currentDevProperties.work_mode == 0x19 || currentDevProperties.work_mode == 0x24
                || currentDevProperties.work_mode == 0x7 || currentDevProperties.work_mode == 0x4 || currentDevProperties.work_mode == 0x1f || currentDevProperties.work_mode == 0x52 || currentDevProperties.work_mode == 0x1b || currentDevProperties.work_mode == 0x25
                || currentDevProperties.work_mode == 0x9
    }
    fun isPause():Boolean{//机器暂停
        // Every code here also appears in isWorking, so "running and not paused" needs isWorking()
        // && !isPause().
        return  currentDevProperties.work_mode == 0x4 || currentDevProperties.work_mode == 0x1f || currentDevProperties.work_mode == 0x52 || currentDevProperties.work_mode == 0x1b || currentDevProperties.work_mode == 0x25
                || currentDevProperties.work_mode == 0x9
    }

    fun isGoHome():Boolean{
        return  currentDevProperties.work_mode == 0x5 || currentDevProperties.work_mode == 0xa || currentDevProperties.work_mode == 0xb
                || currentDevProperties.work_mode == 0xc || currentDevProperties.work_mode == 0x15 || currentDevProperties.work_mode == 0x1a
                || currentDevProperties.work_mode == 0x20 || currentDevProperties.work_mode == 0x2f || currentDevProperties.work_mode == 0x26
    }

    fun getCleanMode(): Int {
        var cleanMode = 0x4
        //根据工作状态映射清扫模式
        when (currentDevProperties.work_mode) {
            // Every branch overwrites the starting value, and codes not listed give 0xF.
            0x00, 0x01, 0x04, 0x0B, 0x05, 0x02, 0x0A -> cleanMode = 0xF
            0x0E, 0x07, 0x09, 0x0C, 0x0D -> cleanMode = 0x4
            0x23, 0x1E, 0x1F, 0x20 -> cleanMode = 0x6
            0x17, 0x14, 0x15 -> cleanMode = 0x5
            0x1D, 0x19, 0x1A, 0x1B -> cleanMode = 0x1
            0x28, 0x24, 0x25, 0x26 -> cleanMode = 0x2
            0x31, 0x2D, 0x2E, 0x2F, 0x30 -> cleanMode = 0x7
            0x55, 0x51, 0x53, 0x54, 0x52 -> cleanMode = 0xD
            else -> cleanMode = 0xF
        }
        // A result of 0x1 is returned before custom_type is checked, so work_mode 0x19 gives 0x1
        // even when custom_type is 1.
        if (cleanMode == 0x1) {
            return cleanMode
        }
        //自定义区域类型时返回0x12
        if (currentDevProperties.custom_type == 1) {
            return 0x12
        }
        return cleanMode
    }
}
