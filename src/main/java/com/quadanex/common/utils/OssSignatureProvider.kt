/*
 * Answers every OSS signing request with the signature carried in the response it was built with,
 * whatever the content, possibly null.
 */
package com.quadanex.common.utils

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.quadanex.common.bean.GetOSSAccessUrlResp

class OssSignatureProvider(private val resp: GetOSSAccessUrlResp) : OSSCustomSignerCredentialProvider() {
    override fun signContent(content: String): String? {
        return resp.signature
    }
}
