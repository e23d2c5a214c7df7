/*
 * Generic wrapper holding one server response value in result.
 */
package com.quadanex.common.bean

data class ResponseFromServer<T>(val result: T)
