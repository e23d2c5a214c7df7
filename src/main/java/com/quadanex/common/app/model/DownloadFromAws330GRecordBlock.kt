/*
 * Hands the url to DownLoadManager.d with a target built from FileTool.d() plus "/map/history",
 * the name "record", a true flag and a callback object whose a method, the one taking a
 * ClientException and a ServiceException, posts 11 to the vm argument's changeStateLiveData; b
 * ignores its arguments.
 */
package com.quadanex.common.app.model

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import i0.e_2
import i0.f_2
import me.hgj.jetpackmvvm.ext.download.FileTool
import unnamed.DownLoadManager

suspend fun FileManagerVM.downloadFromAws330GRecordBlock(url:String,vm:FileManagerVM) {
    DownLoadManager.d(
        "Aws下载", url, FileTool.d() + "/map" + "/history", "record", true,
        object : d0.a<e_2?, f_2?> {
            override fun a(
                p0: e_2?,
                p1: ClientException,
                p2: ServiceException,
            ) {
                vm.changeStateLiveData.postValue(11)
            }

            override fun b(p0: e_2?, p1: f_2?) {
            }

        })
}
