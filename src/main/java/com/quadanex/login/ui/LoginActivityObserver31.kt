/*
 * Takes the encrypted domain field, decrypts it with ByteCipher and parses the resulting JSON into
 * TargetUrls. It hands that object to the login activity, starts an account login on the first
 * load, and then persists the URLs. The order matters because saving is what marks later loads as
 * not first.
 */
package com.quadanex.login.ui

import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import com.google.gson.Gson
import com.quadanex.common.bean.DomainsReq
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.login.R

class LoginActivityObserver31(private val activity: LoginActivity) : Function1<DomainsReq?, Unit> {
    override fun invoke(p1: DomainsReq?) = onDomainsLoaded(p1)

    fun onDomainsLoaded(domain: DomainsReq?) {
        // domain may be null; the result is passed straight to Gson.
        val urlStr = ByteCipher.decrypt(domain?.domain)
        LogUtils.logInfo("请求TargetUrls成功03=$urlStr")
        val targetUrls = Gson().fromJson<TargetUrls>(urlStr, TargetUrls::class.java)
        activity.applyTargetUrls(targetUrls)
        // 尚未保存TargetUrls时，用输入的账号和密码登录
        if (UserInfoManager.getTargetUrls() == null) {
            activity.vm.loginByAccount(
                activity.findViewById<AppCompatEditText>(R.id.et_account_login).text.toString(),
                activity.findViewById<EditText>(R.id.et_pwd_login).text.toString()
            )
        }
        UserInfoManager.saveTargetUrls(targetUrls)
    }
}
