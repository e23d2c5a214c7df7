/*
 * Adapts a code, msg and result reply to the BaseResponse network layer, where code 0 means
 * success.
 */
package com.quadanex.common.app.model.base

import me.hgj.jetpackmvvm.network.BaseResponse
import messages.ErrorMessages

data class ApiResponse<T>(
    val code: Int,
    val msg: String,
    val result: T
) : BaseResponse<T>() {
    override fun isSucces() = code == 0
    override fun getResponseCode() = code
    /**
     * A message found in ErrorMessages for this code is used first, and the server's msg only when
     * the lookup returns null.
     */
    override fun getResponseMsg() = ErrorMessages.getMessage(code) ?: msg
    override fun getResponseData() = result
}
