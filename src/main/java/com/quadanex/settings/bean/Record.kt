/*
 * Holds one cleaning record that Gson maps from snake_case JSON keys, and is Serializable.
 */
package com.quadanex.settings.bean

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * recordMapUrl and cleanPreference have no defaults, so unlike the Int fields they must be passed
 * to the constructor; cleanPreference is typed Any, so its shape is whatever the parser produced.
 */
data class Record(
    @SerializedName("record_clean_way")
    var recordCleanWay: Int=0,
    @SerializedName("record_start_time")
    var recordStartTime: Int=0,
    @SerializedName("record_use_time")
    var recordUseTime: Int=0,
    @SerializedName("record_clean_area")
    var recordCleanArea: Int=0,
    @SerializedName("clean_current_map")
    var cleanCurrentMap: Int=0,
    @SerializedName("record_clean_mode")
    var recordCleanMode: Int=0,
    @SerializedName("record_task_status")
    var recordTaskStatus: Int=0,
    @SerializedName("record_map_url")
    var recordMapUrl: String,
    @SerializedName("clean_preference")
    var cleanPreference: Any
): Serializable
