package com.quadanex.common.bean.databean

import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LocaleHelper
import com.google.gson.annotations.SerializedName

/**
 *  发送验证码请求体
 */
data class VerCodeReq(@SerializedName("lang") var lang: String = LocaleHelper.getSupportedLanguage(),
                      @SerializedName("scope")val scope:String="",
                      @SerializedName("username")val username:String,
                      @SerializedName("projectType")val projectType:String= IotBase.projectType)
