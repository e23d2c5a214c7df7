/*
 * Downloads the URL held in afterUrl into map/history under FileTool.d(), naming the file record,
 * with AwsRecordDownloadCallback posting undecrypted bytes.
 */
package com.quadanex.common.app.model

import me.hgj.jetpackmvvm.ext.download.FileTool
import unnamed.DownLoadManager
import kotlin.jvm.internal.Ref

suspend fun downloadFromAws330GRecordTask(
    afterUrl: Ref.ObjectRef<String>,
    vm: FileManagerVM
) {
    DownLoadManager.download(
        "Aws下载",
        afterUrl.element,
        FileTool.d() + "/map/history",
        "record",
        true,
        AwsRecordDownloadCallback(vm)
    )
}
