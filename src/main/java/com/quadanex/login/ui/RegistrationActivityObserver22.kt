/*
 * Toasts a registration-side error, using a localized network message for code 1002.
 */
package com.quadanex.login.ui

import com.quadanex.login.R
import me.hgj.jetpackmvvm.network.AppException
import com.hjq.toast.ToastUtils

class RegistrationActivityObserver22(private val activity: RegistrationActivity) : Function1<AppException, Unit> {
    override fun invoke(p1: AppException) = showErrorMessage(p1)

    fun showErrorMessage(ex: AppException) {
        // Other codes show the throwable's message property rather than errorMsg.
        if (ex.errCode == 1002)
            ToastUtils.show(activity.getString(R.string.network_exception))
        else
            ToastUtils.show(ex.message)
    }
}
