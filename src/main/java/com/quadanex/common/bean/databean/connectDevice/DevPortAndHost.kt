/*
 * Holds three host and port pairs, for OTA, map CDN and map push, each defaulting to port 443,
 * read and written by Gson under these names and Serializable for Java object streams.
 */
package com.quadanex.common.bean.databean.connectDevice

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class DevPortAndHost(
        @SerializedName("ota_host") private val ota_host:String = "firmware-server.example",
        @SerializedName("ota_port") private val ota_port: Int = 443,
        @SerializedName("map_cdn_host") private val map_cdn_host: String = "map-server.example",
        @SerializedName("map_cdn_port") private val map_cdn_port: Int = 443,
        @SerializedName("map_push_host") private val map_push_host: String = "map-server.example",
        @SerializedName("map_push_port") private val map_push_port: Int = 443
): Serializable
