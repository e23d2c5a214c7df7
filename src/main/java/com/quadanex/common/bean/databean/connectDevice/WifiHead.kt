package com.quadanex.common.bean.databean.connectDevice

/**
 * cmd_id of the hotspot socket's header: the app writes the Wi-Fi settings with 101, the robot
 * acknowledges with 102.
 */
enum class WifiHead(val value: Int) {
    WRITE_DATA_FROM_DEVICE(101),
    RECEIEVE_DATA_FROM_DEVICE(102)
}
