package com.quadanex.common.utils

/**
 * 验证码类型: the scope sent with a verification code request.
 */
object VerCodeType {
    fun getTypeName(type: Int): String = when (type) {
        1 -> "forgetPassword"
        else -> "register"
    }
}
