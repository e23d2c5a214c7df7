/*
 * A Function0 singleton: each call toasts the please_check_net string resolved from the
 * application context.
 */
package com.quadanex.control.vm

import com.quadanex.common.IotApp
import com.quadanex.control.R
import com.hjq.toast.ToastUtils

object SetPreferenceNoNet : Function0<Unit> {
    override fun invoke() {
        ToastUtils.show(IotApp.getAppContext().getString(R.string.please_check_net))
    }

}
