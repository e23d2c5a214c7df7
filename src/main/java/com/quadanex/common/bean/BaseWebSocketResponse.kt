/*
 * Holds the status fields of a WebSocket reply, where only code can never be null.
 */
package com.quadanex.common.bean

data class BaseWebSocketResponse(
    val traceId: String?,
    val code: Int,
    val tag: String?,
    val msg: String?,
    val service: String?
)
