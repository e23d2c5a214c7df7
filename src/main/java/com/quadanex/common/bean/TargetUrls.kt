package com.quadanex.common.bean

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Implements Serializable, so any added property must be serializable too. MQTT_ga, APP_cdn and
 * MAP_cdn are the only non-null URLs.
 */
data class TargetUrls(
    @c_2("MQTT")
    val MQTT: String?,
    @c_2("MQTT_ga")
    val MQTT_ga: String,
    @c_2("APP_api")
    val APP_api: String?,
    @c_2("APP_cdn")
    val APP_cdn: String,
    @c_2("MAP_cdn")
    val MAP_cdn: String,
    @c_2("DEV_api")
    val DEV_api: String?,
    @c_2("DEV_ota")
    val DEV_ota: String?,
    @c_2("APP_log")
    val APP_log: String?,
    @c_2("dev_log")
    val dev_log: String?,
    @c_2("APP_api_CDN")
    val APP_api_CDN: String?,
    @c_2("DEV_api_CDN")
    val DEV_api_CDN: String?,
    @c_2("DEV_ota_CDN")
    val DEV_ota_CDN: String?
) : Serializable
