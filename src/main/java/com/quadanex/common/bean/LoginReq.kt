package com.quadanex.common.bean

import android.os.Build
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.LocaleHelper
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.util.getAppVersion
import me.hgj.jetpackmvvm.ext.util.getAppVersionCode
import com.google.gson.annotations.SerializedName

/**
 *@description: 请求登录的json参数
 */
data class LoginReq(
    @SerializedName("tenantId")
    val tenantId: String = IotBase.tenantId,
    @SerializedName("lang")
    val lang: String = LocaleHelper.getSupportedLanguage(),

    @SerializedName("token")
    val token: String? = null,
    @SerializedName("userId")
    val userId: String? = null,

    @SerializedName("password")
    val password: String? = null,// 密码
    @SerializedName("username")
    val username: String? = null,// 账号
    @SerializedName("authcode")
    val authCode: String? = null,
    @SerializedName("projectType")
    val projectType: String= IotBase.projectType,
    @SerializedName("versionCode")
    val versionCode: Int = getAppVersionCode(appContext),
    @SerializedName("versionName")
    val versionName: String = getAppVersion(appContext),
    // 厂商_型号, 经过编码后发送
    @SerializedName("phoneBrand")
    val phoneBrand: String = ByteCipher.encrypt(Build.MANUFACTURER + "_" + Build.MODEL),
    @SerializedName("phoneSys") //	1：android
    val phoneSys: Int = 1,
    @SerializedName("noticeSetting")
    val noticeSetting: NoticeSetting? = null,
)
