package com.quadanex.common.bean

import com.quadanex.common.device.IotBase

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.util.getAppVersionCode

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults are evaluated per construction, so UpgradeReq() reads IotBase at that moment; username
 * starts empty.
 */
data class UpgradeReq(
    @c_2("packageVersions")
    val packageVersions: List<PackageVersion> = listOf(PackageVersion()),
    @c_2("projectType")
    val projectType: String = IotBase.projectType,
    @c_2("deviceType")
    val deviceType: String = IotBase.deviceType,
    @c_2("username")
    var username: String = "",
) {
    /**
     * Defaults describe one Android package whose version comes from a.c.
     */
    data class PackageVersion(
        @c_2("packageType")
        val packageType: String = "Android",
        @c_2("version")
        val version: Int = getAppVersionCode(appContext),
    )
}
