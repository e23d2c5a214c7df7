/*
 * Holds network status parsed by Gson: rssi, ip and mac as text, loss and ping as integers, each
 * null when absent.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

data class DevPropertiesNetStatus(
    @SerializedName("rssi") var rssi: String? = null,
    @SerializedName("loss") var loss: Int? = null,
    @SerializedName("ping") var ping: Int? = null,
    @SerializedName("ip") var ip: String? = null,
    @SerializedName("mac") var mac: String? = null
)
