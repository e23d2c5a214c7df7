package com.quadanex.common.bean.databean

import android.os.Build
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.ByteCipher
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Only username must be supplied. tenantId and projectType are read from IotBase when each
 * instance is built, and phoneBrand holds ByteCipher.encode of MANUFACTURER_MODEL.
 */
data class RegisterReq(

    @JsonFieldName("authcode")
    var authCode: String? = null,

    @JsonFieldName("tenantId")
    val tenantId: String = IotBase.tenantId,

    @JsonFieldName("password")
    var password: String? = null,

    @JsonFieldName("projectType")
    val projectType: String = IotBase.projectType,

    @JsonFieldName("username")
    var username: String?,

    @JsonFieldName("phoneBrand")
    val phoneBrand: String = ByteCipher.encrypt("${Build.MANUFACTURER}_${Build.MODEL}"),

    @JsonFieldName("phoneSys")
    val phoneSys: Int = 1,

) : Serializable
