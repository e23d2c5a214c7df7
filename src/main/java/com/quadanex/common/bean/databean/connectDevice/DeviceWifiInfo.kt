/*
 * Gson-mapped device record whose sn, mac and productId are all nullable and default to null when
 * absent.
 */
package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName

data class DeviceWifiInfo(
    @SerializedName("sn") val sn: String? = null,
    @SerializedName("mac") val mac: String? = null,
    @SerializedName("productId") val productId: String? = null,
)
