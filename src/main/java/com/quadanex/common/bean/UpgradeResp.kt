/*
 * Models an upgrade-check response: a list of packages plus target URLs, with each field bound by
 * Gson to the JSON key named in its annotation.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class UpgradeResp(
    @SerializedName("packageList")
    val packageList: List<Package>,
    @SerializedName("targetUrls")
    val targetUrls: TargetUrls
) {
    /**
     * One package entry; each field is filled by Gson from the JSON key of the same name.
     */
    data class Package(
        @SerializedName("downloadUrl")
        val downloadUrl: String,
        @SerializedName("force")
        val force: Boolean,
        @SerializedName("md5")
        val md5: String,
        @SerializedName("packageType")
        val packageType: String,
        @SerializedName("silence")
        val silence: Boolean,
        @SerializedName("size")
        val size: Int,
        @SerializedName("version")
        val version: Int,
        @SerializedName("versionName")
        val versionName: String
    )
}
