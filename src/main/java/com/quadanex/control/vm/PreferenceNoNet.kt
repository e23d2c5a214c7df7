/*
 * A singleton callback that, on each call, toasts the please_check_net string looked up through
 * the app context.
 */
package com.quadanex.control.vm

import com.quadanex.common.IotApp
import com.quadanex.control.R
import com.hjq.toast.ToastUtils

object PreferenceNoNet : Function0<Unit> {
    override fun invoke() {
        ToastUtils.show(IotApp.getAppContext().getString(R.string.please_check_net))
    }

}
