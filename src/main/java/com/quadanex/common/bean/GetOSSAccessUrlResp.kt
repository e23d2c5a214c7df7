/*
 * Carries an object storage access response that Gson fills, binding each annotated property to
 * its named JSON key.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Only requestTime is mutable and unannotated, so Gson matches it by property name.
 */
data class GetOSSAccessUrlResp(
    @SerializedName("accessid")
    val accessid: String,
    @SerializedName("bucket")
    val bucket: String,
    @SerializedName("dir")
    val dir: String,
    @SerializedName("expire")
    val expire: Int,
    @SerializedName("host")
    val host: String,
    @SerializedName("policy")
    val policy: String,
    @SerializedName("secret")
    val secret: String,
    @SerializedName("cdnDomain")
    val cdnDomain: String,
    @SerializedName("signature")
    val signature: String,
    @SerializedName("url")
    val url: String,
    /**
     *requestTime=被请求时间
     */
    var requestTime: Long,
)
