package com.quadanex.common.bean.databean

import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LocaleHelper
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 *  发送验证码请求体
 */
data class VerCodeReq(@JsonFieldName("lang") var lang: String = LocaleHelper.getSupportedLanguage(),
                      @JsonFieldName("scope")val scope:String="",
                      @JsonFieldName("username")val username:String,
                      @JsonFieldName("projectType")val projectType:String= IotBase.projectType)
