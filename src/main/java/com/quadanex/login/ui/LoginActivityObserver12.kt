/*
 * Turns a failed login into a toast after logging its code, message and log text.
 */
package com.quadanex.login.ui

import com.quadanex.common.utils.LogUtils
import com.quadanex.login.R
import me.hgj.jetpackmvvm.network.AppException
import com.hjq.toast.ToastUtils

class LoginActivityObserver12(private val activity: LoginActivity) : Function1<AppException, Unit> {
    override fun invoke(p1: AppException) = onLoginError(p1)

    fun onLoginError(ex: AppException) {
        LogUtils.logInfo("登录结果： " + ex.errCode + "  " + ex.errorMsg + "， " + ex.errorLog)
        // Codes 1002, 1006 and 620 show localized strings; any other code shows the exception's
        // own errorMsg.
        when (ex.errCode) {
            1002 -> ToastUtils.show(activity.getString(R.string.network_exception))
            1006 -> ToastUtils.show(activity.getString(R.string.request_timeout))
            620 -> ToastUtils.show(activity.getString(R.string.error_account_or_password))
            else -> ToastUtils.show(ex.errorMsg)
        }
    }
}
