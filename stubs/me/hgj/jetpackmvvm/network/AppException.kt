// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.network

class AppException(val errCode: Int, error: String?, val errorLog: String? = error, val throwable: Throwable? = null) :
    Exception(error) {

    val errorMsg: String = error ?: "请求失败，请稍后再试"

    constructor(error: Error, e: Throwable?) : this(error.code, error.msg, e?.message, e)
}

enum class Error(val code: Int, val msg: String) {
    UNKNOWN(1000, "请求失败，请稍后再试"),
    PARSE_ERROR(1001, "解析错误，请稍后再试"),
    NETWORK_ERROR(1002, "网络连接错误，请稍后重试"),
    TIMEOUT_ERROR(1006, "网络连接超时，请稍后重试")
}

object ExceptionHandle {
    fun handleException(e: Throwable?): AppException = when (e) {
        is AppException -> e
        is com.google.gson.JsonParseException, is org.json.JSONException -> AppException(Error.PARSE_ERROR, e)
        is java.net.SocketTimeoutException -> AppException(Error.TIMEOUT_ERROR, e)
        is java.io.IOException, is retrofit2.HttpException -> AppException(Error.NETWORK_ERROR, e)
        else -> AppException(Error.UNKNOWN, e)
    }
}
