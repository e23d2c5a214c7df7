/*
 * Builds an upgrade-check request body for Gson to serialize. Every field has a default, so
 * UpgradeReq() alone describes this app.
 */
package com.quadanex.common.bean

import com.quadanex.common.device.IotBase

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.util.getAppVersionCode

import com.google.gson.annotations.SerializedName

/**
 * Defaults are evaluated at each construction, so projectType and deviceType take IotBase's values
 * at that moment. username is a var so it can be set afterwards.
 */
data class UpgradeReq(
    @SerializedName("packageVersions")
    val packageVersions: List<PackageVersion> = listOf(PackageVersion()),
    @SerializedName("projectType")
    val projectType: String = IotBase.projectType,
    @SerializedName("deviceType")
    val deviceType: String = IotBase.deviceType,
    @SerializedName("username")
    var username: String = "",
) {
    /**
     * packageType defaults to Android. version defaults to the app's version code, looked up
     * through appContext when the object is created.
     */
    data class PackageVersion(
        @SerializedName("packageType")
        val packageType: String = "Android",
        @SerializedName("version")
        val version: Int = getAppVersionCode(appContext),
    )
}
