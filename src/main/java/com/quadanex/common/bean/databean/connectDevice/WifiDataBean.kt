package com.quadanex.common.bean.databean.connectDevice

import com.quadanex.common.utils.UserInfoManager
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Describe: wifi 配置信息 bean
 */
data class WifiDataBean(
    @SerializedName("pwd") private var pwd: String,
    @SerializedName("http_host") private var http_host: String = "",
    @SerializedName("http_port") private var http_port: Int? = null,
    @SerializedName("mqtt_host") private var mqtt_host: String = "",
    @SerializedName("mqtt_port") private var mqtt_port: Int = 0,
    @SerializedName("key") private val key: String,
    @SerializedName("ssid") private var ssid: String,
    @SerializedName("uid") private val uid: String = UserInfoManager.getUserInfo()?.userId!!,
    @SerializedName("district") private var district: String = "",
) : Serializable
