/*
 * Decrypts the domain field, parses it into TargetUrls, applies them to the registration activity
 * and saves them every time, with no login step afterwards.
 */
package com.quadanex.login.ui

import com.google.gson.Gson
import com.quadanex.common.bean.DomainsReq
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager

class RegistrationActivityObserver11(private val activity: RegistrationActivity)  : Function1<DomainsReq?, Unit> {
    override fun invoke(p1: DomainsReq?) = onDomainsLoaded(p1)

    fun onDomainsLoaded(domain: DomainsReq?) {
        val urlStr = ByteCipher.decrypt(domain?.domain)
        LogUtils.logInfo("请求TargetUrls成功03=$urlStr")
        val targetUrls = Gson().fromJson<TargetUrls>(urlStr, TargetUrls::class.java)
        activity.applyTargetUrls(targetUrls)
        UserInfoManager.saveTargetUrls(targetUrls)
    }
}
