/*
 * Builds an Alibaba Cloud OSS client from a server response. The endpoint is the HTTPS prefix plus
 * the response host. Requests are signed by OssSignatureProvider, which returns the response's
 * signature.
 */
package com.quadanex.common.utils

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.quadanex.common.bean.GetOSSAccessUrlResp
import me.hgj.jetpackmvvm.base.appContext

object OssClientFactory {
    fun createOssClient(resp: GetOSSAccessUrlResp): OSS {
        // The host is prefixed with HTTPS_PREFIX, so it must not already contain a scheme.
        val endpoint = "${ServerConfig.HTTPS_PREFIX}${resp.host}"
        val conf = ClientConfiguration()
        // Both timeouts are 15 seconds; at most 5 requests run concurrently, each retried up to 2
        // times on error.
        conf.connectionTimeout = 15000
        conf.socketTimeout = 15000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2
        OSSLog.enableLog()
        val signatureProvider = OssSignatureProvider(resp)
        return OSSClient(appContext, endpoint, signatureProvider, conf)
    }
}
