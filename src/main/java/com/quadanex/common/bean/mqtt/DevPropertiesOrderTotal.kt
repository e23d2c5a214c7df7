package com.quadanex.common.bean.mqtt

/**
 * Fields carry no SerializedName and default to 0 rather than null.
 */
data class DevPropertiesOrderTotal(
    var total: Int? = 0,
    var enable: Int? = 0
)
