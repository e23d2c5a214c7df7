/*
 * Logs download events and, on success, reads the downloaded file, decrypts it with a key derived
 * from the current robot's serial, product id and MAC, and posts the plaintext to
 * fileBytesLiveData. The key is rebuilt from IotBase's current robot at completion time, so if the
 * current robot changes between starting and finishing a download, the new robot's key is used.
 */
package com.quadanex.common.app.model

import applog.Logger
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.FileUtils
import me.hgj.jetpackmvvm.ext.download.e_2
import java.io.File
import java.io.FileInputStream

class AwsDownloadCallback(private val vm: FileManagerVM) : e_2{
    override fun b(key: String) {
        Logger.log("downloadFromAWS准备下载onDownLoadPrepare $key")
    }

    override fun c(key: String, path: String, size: Long) {
        Logger.log("downloadFromAWS下载成功 $key  $path   $size")
        val file = File(path)

        val byteArray = FileUtils.readStreamBytes(FileInputStream(file))

        val decryptKey = ByteCipher.deviceKey(
            IotBase.INSTANCE.currentRobotInfo.deviceSn,
            IotBase.INSTANCE.currentRobotInfo.productId,
            IotBase.INSTANCE.currentRobotInfo.deviceMac
        )
        // Only the decrypted array reaches the view model; the encrypted bytes read from disk are
        // dropped after this step.
        val byteArrayNew = ByteCipher.decrypt(byteArray, decryptKey)

        "onSuccess: downloadFromOSS   ${byteArray.size} ,byteArrayNew ${byteArrayNew.size}"

        vm.fileBytesLiveData.postValue(byteArrayNew)
    }

    override fun d(key: String, progress: Int, read: Long, total: Long, done: Boolean) {
        Logger.log("downloadFromAWS下载中  onUpdate $key  , progress: $progress ,read: $read   ，$total")
    }

    override fun a(key: String, throwable: Throwable) {
        Logger.log("downloadFromAWS下载出错了 $key  $throwable")
    }
}
