/*
 * Holds the JSON body of a registration request: Gson writes each field under its @SerializedName
 * key, and Serializable allows the object to go through Java serialization.
 */
package com.quadanex.common.bean.databean

import android.os.Build
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.ByteCipher
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Defaults are evaluated on each construction: tenantId and projectType read IotBase at that
 * moment, and phoneBrand is manufacturer_model passed through ByteCipher.encrypt; username has no
 * default, so every caller must pass it, even as null.
 */
data class RegisterReq(

    @SerializedName("authcode")
    var authCode: String? = null,

    @SerializedName("tenantId")
    val tenantId: String = IotBase.tenantId,

    @SerializedName("password")
    var password: String? = null,

    @SerializedName("projectType")
    val projectType: String = IotBase.projectType,

    @SerializedName("username")
    var username: String?,

    @SerializedName("phoneBrand")
    val phoneBrand: String = ByteCipher.encrypt("${Build.MANUFACTURER}_${Build.MODEL}"),

    @SerializedName("phoneSys")
    val phoneSys: Int = 1,

) : Serializable
