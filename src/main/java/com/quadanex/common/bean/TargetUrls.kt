/*
 * Carries a set of service endpoint strings that Gson reads from JSON, keyed by the exact names in
 * the annotations.
 */
package com.quadanex.common.bean

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Implementing Serializable lets a whole instance go through Java serialization. MQTT_ga, APP_cdn
 * and MAP_cdn are the only non-null fields.
 */
data class TargetUrls(
    @SerializedName("MQTT")
    val MQTT: String?,
    @SerializedName("MQTT_ga")
    val MQTT_ga: String,
    @SerializedName("APP_api")
    val APP_api: String?,
    @SerializedName("APP_cdn")
    val APP_cdn: String,
    @SerializedName("MAP_cdn")
    val MAP_cdn: String,
    @SerializedName("DEV_api")
    val DEV_api: String?,
    @SerializedName("DEV_ota")
    val DEV_ota: String?,
    @SerializedName("APP_log")
    val APP_log: String?,
    @SerializedName("dev_log")
    val dev_log: String?,
    @SerializedName("APP_api_CDN")
    val APP_api_CDN: String?,
    @SerializedName("DEV_api_CDN")
    val DEV_api_CDN: String?,
    @SerializedName("DEV_ota_CDN")
    val DEV_ota_CDN: String?
) : Serializable
