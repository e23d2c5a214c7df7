package com.quadanex.common.utils

import com.quadanex.common.bean.GetOSSAccessUrlResp

class OssSignatureProvider(private val resp: GetOSSAccessUrlResp) : f0.c_2() {
    /**
     * The same stored signature is returned whatever content is passed.
     */
    override fun a(content: String): String? {
        return resp.signature
    }
}
