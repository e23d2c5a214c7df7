package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Field names follow the JSON keys given in each annotation.
 */
data class UpgradeResp(
    @JsonFieldName("packageList")
    val packageList: List<Package>,
    @JsonFieldName("targetUrls")
    val targetUrls: TargetUrls
) {
    /**
     * Every property is non-null with no default, so all eight values must be supplied.
     */
    data class Package(
        @JsonFieldName("downloadUrl")
        val downloadUrl: String,
        @JsonFieldName("force")
        val force: Boolean,
        @JsonFieldName("md5")
        val md5: String,
        @JsonFieldName("packageType")
        val packageType: String,
        @JsonFieldName("silence")
        val silence: Boolean,
        @JsonFieldName("size")
        val size: Int,
        @JsonFieldName("version")
        val version: Int,
        @JsonFieldName("versionName")
        val versionName: String
    )
}
