/*
 * Adds identity headers and a request signature to each outgoing call. intercept sets User-Agent,
 * with a prefix chosen by screen type, and tenantId. It also adds authorization and id when the
 * stored user info has them. The sign header is the MD5 of the auth token, the timestamp in
 * seconds, a random nonce and the parameter text from getRequestSignData, and ts and nonce are
 * sent alongside it.
 */
package com.quadanex.common.network.http

import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.FirmwareVersionHelper
import com.quadanex.common.utils.ProtocolUtils
import com.quadanex.common.utils.UserInfoManager
import crypto.Md5Utils
import me.hgj.jetpackmvvm.base.appContext
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset

/**
 * 签名拦截器
 */
class SignatureInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var requestBuilder = chain.request().newBuilder()
        // 如果需要的话可以添加一些通用请求头
        requestBuilder
            .addHeader(
                "User-Agent",
                if (!FirmwareVersionHelper.isLargeScreen(appContext)) "Android_" + IotBase.tenantId else "Andipad_" + IotBase.tenantId
            )
        // Without stored user info, neither authorization nor id is added, and the signature
        // starts with an empty auth prefix.
        UserInfoManager.getUserInfo()?.auth?.let {
            requestBuilder.addHeader(
                "authorization",
                it
            )
        }
        UserInfoManager.getUserInfo()?.userId?.let {
            requestBuilder.addHeader(
                "id",
                it
            )
        }
        requestBuilder.addHeader("tenantId", IotBase.tenantId)

        // Parameters are read from the original request, so the headers added above are never part
        // of the signed text.
        val requestSignData = getRequestSignData(chain.request()) //Request转换为字符串(不包括baseUrl)
        val ts = System.currentTimeMillis() / 1000 //当前时间秒数
        val nonce = ProtocolUtils.randomString(32) //随机32位字符串

        val raw = StringBuilder()
        // The parts are joined with no separators before trimming and hashing. For example, auth
        // "ab", ts 10, nonce "xy" and params "p=1" give "ab10xyp=1".
        raw.append(UserInfoManager.getUserInfo()?.auth ?: "")
            .append(ts)
            .append(nonce)
            .append(requestSignData)

        val sign: String
        sign = Md5Utils.md5Bit32(raw.toString().trim())

        requestBuilder
            .addHeader("sign", sign)
            .addHeader("ts", ts.toString())
            .addHeader("nonce", nonce)

        return chain.proceed(requestBuilder.build())
    }

    companion object {

        private fun getRequestSignData(request: Request): String {
            val requestBody: RequestBody?
            val urlParamsStr = request.url.query.toString()
            val charset = Charset.forName("UTF-8")
            // The method name is lowercased before matching, so DELETE, PATCH and any other method
            // fall through to else and sign no parameters.
            when (request.method.toLowerCase().trim()) {
                "get" ->
                    //Get请求的数据直接在URL上
                    return if (("null" == urlParamsStr)) {
                        //无请求参数
                        ""
                    } else {
                        //请求参数在URL中
                        urlParamsStr
                    }
                "post", "put" -> {
                    //Post请求的参数可以Form型或者json型
                    requestBody = request.body
                    if (requestBody != null) {
                        //参数在Body中
                        var contentData: String
                        val contentType = requestBody.contentType()
                        //从Content-Type中获得编码格式
                        var charsetJsonPar = charset
                        if (contentType != null) {
                            charsetJsonPar = contentType.charset(charset)
                            contentType.type.toLowerCase() == "multipart"
                        }
                        try {
                            val buffer = Buffer()
                            // The body is copied into a local Buffer through writeTo and decoded
                            // with the Content-Type charset, or UTF-8 when none is given.
                            requestBody.writeTo(buffer)
                            val paramsStr = buffer.readString(charsetJsonPar)
                            contentData = URLDecoder.decode(
                                URLEncoder.encode(paramsStr, "UTF-8"),
                                "UTF-8"
                            )
                            // The text goes through ProtocolUtils.flattenJson. Any exception while
                            // writing, decoding or flattening leaves the signed parameter text
                            // empty.
                            contentData = ProtocolUtils.flattenJson(contentData)
                        } catch (t: Exception) {
                            contentData = ""
                        }

                        return contentData
                    } else {
                        //无参
                        return ""
                    }
                }
                else ->
                    return ""
            }
        }
    }
}
