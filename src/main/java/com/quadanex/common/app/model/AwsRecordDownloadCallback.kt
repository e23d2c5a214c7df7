/*
 * Logs each event of a record download and, on success, loads the file at the reported path and
 * posts its bytes unchanged to the view model's fileBytesLiveData.
 */
package com.quadanex.common.app.model

import applog.Logger
import com.quadanex.common.utils.FileUtils
import me.hgj.jetpackmvvm.ext.download.e_2
import java.io.File
import java.io.FileInputStream

class AwsRecordDownloadCallback(private val vm: FileManagerVM) : e_2{
    override fun b(key: String) {
        Logger.log("downloadFromAWS准备下载onDownLoadPrepare $key")
    }

    override fun c(key: String, path: String, size: Long) {
        Logger.log("downloadFromAWS下载成功 $key  $path   $size")
        val file = File(path)

        // The entire file is read into one array, so memory use grows with the downloaded file's
        // size.
        val byteArray = FileUtils.readStreamBytes(FileInputStream(file))

        "onSuccess: downloadFromAWS： ${byteArray.size}"
        vm.fileBytesLiveData.postValue(byteArray)
    }

    override fun d(key: String, progress: Int, read: Long, total: Long, done: Boolean) {
        Logger.log("downloadFromAWS下载中  onUpdate $key  , progress: $progress ,read: $read   ，$total")
    }

    override fun a(key: String, throwable: Throwable) {
        Logger.log("downloadFromAWS下载出错了 $key  $throwable")
    }
}
