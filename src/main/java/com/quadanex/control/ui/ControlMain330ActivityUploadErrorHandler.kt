/*
 * When an upload request fails, hides the activity's loading indicator and shows the error message
 * as a toast.
 */
package com.quadanex.control.ui

import com.hjq.toast.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

class ControlMain330ActivityUploadErrorHandler(
    private val activity: ControlMain330Activity,
) : Function1<AppException, Unit> {

    override fun invoke(it: AppException) {
        activity.dismissLoading()
        ToastUtils.show(it.errorMsg)
    }
}
