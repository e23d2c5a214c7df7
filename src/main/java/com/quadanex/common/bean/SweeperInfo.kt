/*
 * Holds one robot's record as Gson reads it from JSON. Each property is bound to the key named in
 * its SerializedName annotation, so renaming a Kotlin property does not change the JSON key it
 * maps to.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Only mac is typed as nullable. All times are kept as strings, while disableTime, localeChanged,
 * robotId and status are integers.
 */
data class SweeperInfo(
    @SerializedName("city")
    val city: String,
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("disableTime")
    val disableTime: Int,
    @SerializedName("ip")
    val ip: String,
    @SerializedName("localeChanged")
    val localeChanged: Int,
    @SerializedName("mac")
    val mac: String?,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("offlineTime")
    val offlineTime: String,
    @SerializedName("onlineTime")
    val onlineTime: String,
    @SerializedName("projectType")
    val projectType: String,
    @SerializedName("modeType")
    val modeType: String,
    @SerializedName("robotId")
    val robotId: Int,
    @SerializedName("sn")
    val sn: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("versions")
    val versions: String
)
