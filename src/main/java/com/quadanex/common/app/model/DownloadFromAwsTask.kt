/*
 * Downloads afterUrl's URL straight into the FileTool.d() directory under the name resp.dir, with
 * AwsDownloadCallback decrypting before posting.
 */
package com.quadanex.common.app.model

import com.quadanex.common.bean.GetOSSAccessUrlResp
import me.hgj.jetpackmvvm.ext.download.FileTool
import unnamed.DownLoadManager
import kotlin.jvm.internal.Ref

suspend fun downloadFromAwsTask(
    afterUrl: Ref.ObjectRef<String>,
    resp: GetOSSAccessUrlResp,
    vm: FileManagerVM
) {
    DownLoadManager.download(
        "Aws下载",
        afterUrl.element,
        FileTool.d(),
        resp.dir,
        true,
        AwsDownloadCallback(vm)
    )
}
