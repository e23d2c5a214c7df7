/*
 * Wraps a single string, content, received as a server request.
 */
package com.quadanex.common.bean

data class RequestFromServer(val content: String)
