// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.ext.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/** Downloads a URL into savePath/saveName over OkHttp, reporting to the listener. */
object DownLoadManager {

    private val client by lazy { OkHttpClient() }

    suspend fun downLoad(
        tag: String,
        url: String,
        savePath: String,
        saveName: String,
        reDownload: Boolean = false,
        loadListener: OnDownLoadListener
    ) {
        withContext(Dispatchers.IO) {
            val file = File(savePath, saveName)
            loadListener.onDownLoadPrepare(tag)
            if (!reDownload && file.exists() && file.length() > 0) {
                loadListener.onDownLoadSuccess(tag, file.absolutePath, file.length())
                return@withContext
            }
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                    val body = response.body ?: throw IllegalStateException("empty body")
                    val total = body.contentLength()
                    File(savePath).mkdirs()
                    var read = 0L
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                read += n
                                val progress = if (total > 0) (read * 100 / total).toInt() else 0
                                loadListener.onUpdate(tag, progress, read, total, false)
                            }
                        }
                    }
                    loadListener.onDownLoadSuccess(tag, file.absolutePath, read)
                }
            } catch (e: Exception) {
                file.delete()
                loadListener.onDownLoadError(tag, e)
            }
        }
    }
}
