/*
 * Stateless singleton that toasts an exception's errorMsg and shows nothing when that message is
 * empty.
 */
package com.quadanex.login.ui

import me.hgj.jetpackmvvm.network.AppException
import com.hjq.toast.ToastUtils

object LoginActivityObserver22 : Function1<AppException, Unit> {
    override fun invoke(p1: AppException) = showErrorMessage(p1)

    fun showErrorMessage(ex: AppException) {
        if (ex.errorMsg.isNotEmpty()) {
            ToastUtils.show(ex.errorMsg)
        }
    }
}
