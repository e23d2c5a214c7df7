package com.quadanex.common.bean

import android.os.Build
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.LocaleHelper
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.util.getAppVersion
import me.hgj.jetpackmvvm.ext.util.getAppVersionCode
import com.google.gson.annotations.SerializedName as c_2

/**
 *@description: 请求登录的json参数
 */
data class LoginReq(
    @c_2("tenantId")
    val tenantId: String = IotBase.tenantId,
    @c_2("lang")
    val lang: String = LocaleHelper.getSupportedLanguage(),

    @c_2("token")
    val token: String? = null,
    @c_2("userId")
    val userId: String? = null,

    @c_2("password")
    val password: String? = null,// 密码
    @c_2("username")
    val username: String? = null,// 账号
    @c_2("authcode")
    val authCode: String? = null,
    @c_2("projectType")
    val projectType: String= IotBase.projectType,
    @c_2("versionCode")
    val versionCode: Int = getAppVersionCode(appContext),
    @c_2("versionName")
    val versionName: String = getAppVersion(appContext),
    // 厂商_型号, 经过编码后发送
    @c_2("phoneBrand")
    val phoneBrand: String = ByteCipher.encrypt(Build.MANUFACTURER + "_" + Build.MODEL),
    @c_2("phoneSys") //	1：android
    val phoneSys: Int = 1,
    @c_2("noticeSetting")
    val noticeSetting: NoticeSetting? = null,
)
