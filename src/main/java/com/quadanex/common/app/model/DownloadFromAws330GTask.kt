/*
 * Downloads afterUrl's URL into FileTool.d() plus resp.dir, naming the file after resp.dir's last
 * segment, with Aws330gDownloadCallback posting bytes undecrypted.
 */
package com.quadanex.common.app.model

import com.quadanex.common.bean.GetOSSAccessUrlResp
import me.hgj.jetpackmvvm.ext.download.FileTool
import unnamed.DownLoadManager
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun downloadFromAws330GTask(
    afterUrl: Ref.ObjectRef<String>,
    resp: GetOSSAccessUrlResp,
    vm: FileManagerVM
) {
    // For example, if resp.dir is maps/x.bin, the directory ends in maps/x.bin and the file name
    // is x.bin.
    DownLoadManager.download(
        "Aws下载",
        afterUrl.element,
        FileTool.d() + "/" + resp.dir,
        File(resp.dir).name,
        true,
        Aws330gDownloadCallback(vm)
    )
}
