/*
 * Logs each HTTP exchange and watches successful JSON replies for code 609. intercept sends the
 * request first and then logs it. For a successful reply that has a body, it reads the whole body
 * from a cloned buffer and logs at most 10,000 characters. It then parses the body as JSON and,
 * when code is 609, posts an empty deviceName to the shared EventViewModel. Finally it rebuilds
 * the body from the trimmed text. Any failure while reading or parsing keeps the original
 * response.
 */
package com.quadanex.common.network.http

import android.text.TextUtils
import com.google.gson.JsonParser
import com.quadanex.common.IotApp
import com.quadanex.common.app.event.EventViewModel
import com.quadanex.common.utils.DateFormatHelper
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.LogUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import java.nio.charset.Charset

class ResponseInterceptor : Interceptor {

    /**
     * The EventViewModel is fetched from the app-level ViewModel provider only when a 609 reply
     * first arrives, not when the interceptor is created.
     */
    private val eventViewModelLazy = lazy {
        IotApp.instance.getAppViewModelProvider()[EventViewModel::class.java]
    }

    private val eventViewModel: EventViewModel
        get() {
            return eventViewModelLazy.value
        }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Logging happens after proceed returns, so if proceed throws an IOException, nothing is
        // logged for that request.
        var response = chain.proceed(request)
        var requestData =
            DateFormatHelper.currentDateTimeMillis() + "--->http请求数据:" + request + "\n"
        FileLogUtils.recordRequestLog(requestData)
        LogUtils.log("\n" + requestData)
        if (response.isSuccessful) {
            val responseBody = response.body
            if (responseBody != null) {
                try {
                    //这里不能直接使用response.body()的方式输出日志 因为response.body().string()之后 response的数据流会关闭 后面再想获取数据 会抛出异常
                    //克隆缓冲区后读取，不消耗原数据流
                    val source = responseBody.source()
                    // Long.MAX_VALUE asks the source to buffer the entire body before the buffer
                    // is cloned.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer
                    val mediaType = responseBody.contentType()
                    var charset = Charset.forName("UTF-8")
                    if (mediaType != null) {
                        charset = mediaType.charset(charset)
                    }
                    val responseBodyCloned = buffer.clone()
                    val bodyString = responseBodyCloned.readString(charset)
                    //限制打印返回的json数据长度
                    var logBody = bodyString
                    // Example: a 25,000-character body is logged as its first 10,000 characters,
                    // but the full text is still parsed and returned.
                    if (!TextUtils.isEmpty(bodyString) && bodyString.length > 10 * 1000) {
                        logBody = bodyString.substring(0, 10 * 1000)
                    }
                    requestData =
                        DateFormatHelper.currentDateTimeMillis() + "--->http返回数据:" + logBody + "\n"
                    FileLogUtils.recordRequestLog(requestData)
                    LogUtils.log("\n$requestData\n")
                    // If the body is not a JSON object, or code is missing or not numeric, this
                    // throws and the catch keeps the original response unchanged.
                    val jsonObject = JsonParser().parse(bodyString).asJsonObject
                    val code = jsonObject["code"].asInt
                    if (code == 609) {
                        eventViewModel.deviceName.postValue("")
                        //用户被踢
                        LogUtils.log("用户被踢 kick out ,错误码 609")
                    }
                    //用读取到的内容重新创建响应体
                    val newResponse = ResponseBody.create(mediaType, bodyString.trim())
                    response = response.newBuilder().body(newResponse).build()
                } catch (e: Exception) {
                    //解析失败时返回原响应
                }
            } else {
                LogUtils.log("响应体为空")
            }
        }
        return response
    }
}
