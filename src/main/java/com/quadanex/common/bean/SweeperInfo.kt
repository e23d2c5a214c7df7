package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only mac is declared nullable; every other property, including the time strings and the numeric
 * ids, is non-null.
 */
data class SweeperInfo(
    @c_2("city")
    val city: String,
    @c_2("createTime")
    val createTime: String,
    @c_2("disableTime")
    val disableTime: Int,
    @c_2("ip")
    val ip: String,
    @c_2("localeChanged")
    val localeChanged: Int,
    @c_2("mac")
    val mac: String?,
    @c_2("nickname")
    val nickname: String,
    @c_2("offlineTime")
    val offlineTime: String,
    @c_2("onlineTime")
    val onlineTime: String,
    @c_2("projectType")
    val projectType: String,
    @c_2("modeType")
    val modeType: String,
    @c_2("robotId")
    val robotId: Int,
    @c_2("sn")
    val sn: String,
    @c_2("status")
    val status: Int,
    @c_2("versions")
    val versions: String
)
