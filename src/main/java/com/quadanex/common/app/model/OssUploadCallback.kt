package com.quadanex.common.app.model

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.quadanex.common.bean.GetOSSAccessUrlResp
import i0.e_2
import i0.f_2

class OssUploadCallback(
    private val resp: GetOSSAccessUrlResp,
    private val vm: FileManagerVM,
) :
    d0.a<e_2?, f_2?> {
    override fun a(
        request: e_2?,
        clientException: ClientException,
        serviceException: ServiceException,
    ) {
        // Failure posts true here, the same value the non-200 branch posts.
        vm.uploadSuccessLiveData.postValue(true)
        clientException.printStackTrace()
        buildString {
            append("uploadFile：")
            append(serviceException.a())
            append("RequestId：")
            append(serviceException.d())
            append("HostId：")
            append(serviceException.b())
            append("RawMessage：")
            append(serviceException.c())
        }
    }

    override fun b(request: e_2?, result: f_2?) {
        if (result?.e() == 200) {
            val savePath = buildString {
                append("https://")
                append(request?.d())
                append(".")
                append(resp.host)
                append("/")
                append(request?.h())
            }
            "UploadSuccess --> $savePath"
            vm.urlLiveData.postValue(savePath)
        } else {
            vm.uploadSuccessLiveData.postValue(true)
            "onSuccess: result?.statusCode  ${result?.e()}  "
        }
    }
}
