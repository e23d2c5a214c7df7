/*
 * Zips the app logs, asks for an upload access URL from the backend that IotBase.zone selects,
 * then uploads the zip to OSS for "CHN" and to AWS otherwise. Zipping and the URL request run on
 * Dispatchers.IO. The zip path is kept in zipPath so that both steps use the same file.
 */
package com.quadanex.common.app.model

import android.text.TextUtils
import com.quadanex.common.IotApp
import com.quadanex.common.R
import com.quadanex.common.bean.GetOSSAccessUrlReq
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.DateFormatHelper
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.UserInfoManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.network.AppException
import com.quadanex.common.utils.LogUtils as Logger

suspend fun FileManagerVM.upLoadAppLogFile() {
    val resp = withContext(Dispatchers.IO) {

        zipPath = FileLogUtils.zipLogs()
        Logger.log("upLoadAppLog 日志路径 $zipPath")
        // Without a user the id segment falls back to "0", and a null tenantId is concatenated as
        // the text "null".
        var dir =
            IotBase?.tenantId + "/" + IotApp.appContext.getString(R.string.app_name) + " Android" + "/" + (UserInfoManager?.getUserInfo()?.userId
                ?: "0") + "/"
        if (!TextUtils.isEmpty(zipPath)) {
            val nameWithExtension: String = File(zipPath).name
            // 反转的时间戳作为文件名前缀
            val reverseTimestamp: String =
                StringBuffer(System.currentTimeMillis().toString()).reverse().toString()

            // 日期作为目录
            val currentDateDmy = DateFormatHelper.currentDateDmy()

            // With a zip, dir becomes a full object key: "logs.zip" at time 1700000000123 gives
            // ".../<date>/appLog/3210000000071_logs.zip". Without a zip it stays the folder path
            // ending in "/".
            dir   = (IotBase?.tenantId + "/" + IotApp.appContext.getString(R.string.app_name) + " Android" + "/" + (UserInfoManager?.getUserInfo()?.userId
                ?: "0") + "/" +
                    currentDateDmy + "/appLog/" + reverseTimestamp + "_" + nameWithExtension)

        }

        Logger.log("upLoadAppLog dir $dir")

        when (IotBase?.zone) {
            "CHN" -> apiService.getOssAccessUrl(
                GetOSSAccessUrlReq(
                    dir = dir!!,
                    district = IotBase.zone,
                    serviceType = 3,
                    tenantId = IotBase.tenantId
                )
            )

            else -> apiService.getAwsAccessUrl(
                GetOSSAccessUrlReq(
                    dir = dir!!,
                    district = IotBase.zone,
                    serviceType = 3,
                    tenantId = IotBase.tenantId
                )
            )
        }

    }
    // The upload starts only after the access-URL request reports success; otherwise its code and
    // msg are thrown as AppException.
    if (resp.isSucces().not()) throw AppException(resp.code, resp.msg)
    Logger.log("upLoadAppLog   开始上传")
    // 上传日志文件

    when (IotBase?.zone) {
        "CHN" -> uploadLogFileToOss(resp.result, zipPath)
        else -> uploadToAws(resp.result, zipPath)
    }

}
