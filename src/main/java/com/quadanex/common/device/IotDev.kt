/*
 * Supplies the host and port used during network provisioning, keyed by product main type.
 * getDeviceIPAndPort returns a map with "host" and "port" only for the robot type and an empty map
 * for any other type.
 */
package com.quadanex.common.device

import com.quadanex.common.R
import java.util.HashMap
import me.hgj.jetpackmvvm.base.appContext

/**
 * 配网设备的属性信息，包含IP/端口
 */
object IotDev {//项目定制，请根据实际应用情况填写

    var devMainType: Int = ProductType.TYPE_ROBOT.type  //当前主品类

    //配网对应设备的IP地址，端口号
    var robotDevHost: String = appContext.getString(R.string.robot_hotspot_host)    //机器人的热点地址，请根据实际情况填写
    /**
     * Both robot values are read from app resources when the object is first accessed, so
     * appContext must be ready before then.
     */
    var robotDevPort: Int = appContext.resources.getInteger(R.integer.robot_hotspot_port) //机器人的服务端口，请根据实际情况填写
    var lockDevHost: String = "192.168.1.1"     //智能门锁的热点地址，请根据实际情况填写
    var lockDevPort: Int = 8888                 //智能门锁的服务端口，请根据实际情况填写

    /**
     * 获取配网所需的设备IP地址、端口号等信息
     *
     * @param mainType int 表示配置产品的主品类，请见ProductType中的TYPE_种类
     */
    fun getDeviceIPAndPort(mainType: Int): HashMap<String, Any> {
        val result: HashMap<String, Any> = HashMap()
        //此处只是列举了热点模式下的IP和端口号，具体请设计者按实际应用修改
        if (mainType == ProductType.TYPE_ROBOT.type) {
            // The map is typed HashMap<String, Any>, so callers must cast "port" back to Int and
            // "host" back to String.
            result["host"] = robotDevHost
            result["port"] = robotDevPort
        }
        return result
    }
}
