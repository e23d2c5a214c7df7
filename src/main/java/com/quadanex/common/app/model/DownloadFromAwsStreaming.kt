/*
 * Fetches the URL in afterUrl through a StreamingDownloadApi that Retrofit builds on every call,
 * reads the whole response body into memory, and decrypts it with a key derived from the current
 * robot's serial, product id and MAC. Requests for one temp-path URL ending in _3 post the
 * plaintext as a UTF-8 string to decodedStringLiveData, and every other URL posts it as bytes to
 * fileBytesLiveData.
 */
package com.quadanex.common.app.model

import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.FileUtils
import app.download.StreamingDownloadApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * 使用Streaming流下载文件。
 */
suspend fun downloadFromAwsStreaming(afterUrl: Ref.ObjectRef<String>, vm: FileManagerVM) {
    val api = Retrofit.Builder()
        .baseUrl("https://www.baidu.com")
        .client(
            OkHttpClient.Builder().e(30, TimeUnit.SECONDS)
                .P(30, TimeUnit.SECONDS)
                .S(30, TimeUnit.SECONDS)
                .a(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS)).build()
        )
        .build()
        .create(StreamingDownloadApi::class.java)
    val response = api.downloadFile("bytes=$0-", afterUrl.element)

    // When body() returns null, nothing is posted to either LiveData, so observers get no signal
    // for that request.
    response.body()?.let {
        val byteArray = FileUtils.readStreamBytes(it.byteStream())

        val decryptKey = ByteCipher.deviceKey(
            IotBase.INSTANCE.currentRobotInfo.deviceSn,
            IotBase.INSTANCE.currentRobotInfo.productId,
            IotBase.INSTANCE.currentRobotInfo.deviceMac
        )
        val byteArrayNew = ByteCipher.decrypt(byteArray, decryptKey)
        "onSuccess: downloadFromAWS： 地图下载成功 byteArrayNew ${byteArrayNew.size},解压前大小：${byteArray.size}"

        // 该临时文件的内容按文本发布，其余按字节发布
        if (afterUrl.element.contains("/01-01-2022/map/temp/0046690461") && afterUrl.element.endsWith("_3")) {
            vm.decodedStringLiveData.postValue(String(byteArrayNew, Charsets.UTF_8))
        } else {
            vm.fileBytesLiveData.postValue(byteArrayNew)
        }
    }
}
