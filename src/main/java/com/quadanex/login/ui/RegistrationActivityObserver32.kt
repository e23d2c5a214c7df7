package com.quadanex.login.ui

import com.quadanex.login.R
import me.hgj.jetpackmvvm.network.AppException
import toast.ToastUtils.showToast

class RegistrationActivityObserver32(private val activity: RegistrationActivity) : Function1<AppException, Unit> {
    override fun invoke(p1: AppException) = showErrorMessage(p1)

    fun showErrorMessage(ex: AppException) {
        if (ex.a() == 1002) {
            showToast(activity.getString(R.string.network_exception))
        } else {
            showToast(ex.c())
        }
    }
}
