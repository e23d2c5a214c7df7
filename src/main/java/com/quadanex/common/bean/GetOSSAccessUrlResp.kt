package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field except requestTime is bound to a JSON key; requestTime is a var, so it can be set
 * after parsing.
 */
data class GetOSSAccessUrlResp(
    @c_2("accessid")
    val accessid: String,
    @c_2("bucket")
    val bucket: String,
    @c_2("dir")
    val dir: String,
    @c_2("expire")
    val expire: Int,
    @c_2("host")
    val host: String,
    @c_2("policy")
    val policy: String,
    @c_2("secret")
    val secret: String,
    @c_2("cdnDomain")
    val cdnDomain: String,
    @c_2("signature")
    val signature: String,
    @c_2("url")
    val url: String,
    /**
     *requestTime=被请求时间
     */
    var requestTime: Long,
)
