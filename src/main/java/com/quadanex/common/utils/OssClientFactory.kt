package com.quadanex.common.utils

import com.quadanex.common.bean.GetOSSAccessUrlResp
import me.hgj.jetpackmvvm.base.a

object OssClientFactory {
    fun createOssClient(resp: GetOSSAccessUrlResp): c0.b_2 {
        // The host is prefixed with https, so it must not already contain a scheme.
        val endpoint = "https://${resp.host}"
        val conf = c0.a()
        conf.n(15000)
        conf.q(15000)
        conf.o(5)
        conf.p(2)
        e0.c_2.a()
        val signatureProvider = OssSignatureProvider(resp)
        val appContext = a()
        return c0.c_2(appContext, endpoint, signatureProvider, conf)
    }
}
