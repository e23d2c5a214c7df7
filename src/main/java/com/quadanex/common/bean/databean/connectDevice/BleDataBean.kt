package com.quadanex.common.bean.databean.connectDevice

import com.quadanex.common.utils.UserInfoManager
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Without an explicit uid, construction needs a stored user with a non-null userId, or it throws
 * NullPointerException.
 */
data class BleDataBean(
        @JsonFieldName("pwd") private var pwd: String,
        @JsonFieldName("http_host") private var http_host: String = "",
        @JsonFieldName("http_port") private var http_port: Int? = null,
        @JsonFieldName("mqtt_host") private var mqtt_host: String = "",
        @JsonFieldName("mqtt_port") private var mqtt_port: Int = 0,
        @JsonFieldName("key") private val key: String,
        @JsonFieldName("ssid") private var ssid: String,
        @JsonFieldName("uid") private val uid: String = UserInfoManager.getUserInfo()?.userId!!,
        @JsonFieldName("district") private var district: String = ""
)
