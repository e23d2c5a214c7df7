/*
 * Receives the outcome of an OSS object upload and reports it through the view model's LiveData: a
 * 200 status publishes the object's URL to urlLiveData, while the failure callback or any other
 * status posts true to uploadSuccessLiveData.
 */
package com.quadanex.common.app.model

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.quadanex.common.bean.GetOSSAccessUrlResp

class OssUploadCallback(
    private val resp: GetOSSAccessUrlResp,
    private val vm: FileManagerVM,
) :
    OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
    override fun onFailure(
        request: PutObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?,
    ) {
        vm.uploadSuccessLiveData.postValue(true)
        clientException?.printStackTrace()
        buildString {
            append("uploadFile：")
            append(serviceException?.errorCode)
            append("RequestId：")
            append(serviceException?.requestId)
            append("HostId：")
            append(serviceException?.hostId)
            append("RawMessage：")
            append(serviceException?.rawMessage)
        }
    }

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        // Only status 200 counts as success; any other code, including a null result, goes to the
        // else branch.
        if (result?.statusCode == 200) {
            val savePath = buildString {
                append("https://")
                append(request?.bucketName)
                append(".")
                append(resp.host)
                append("/")
                append(request?.objectKey)
            }
            "UploadSuccess --> $savePath"
            vm.urlLiveData.postValue(savePath)
        } else {
            vm.uploadSuccessLiveData.postValue(true)
            "onSuccess: result?.statusCode  ${result?.statusCode}  "
        }
    }
}
