/*
 * A singleton Function0 that toasts the please_check_net string, resolved from the application
 * context on each call.
 */
package com.quadanex.control.vm

import com.quadanex.common.IotApp
import com.quadanex.control.R
import com.hjq.toast.ToastUtils

object ChargePointNoNet : Function0<Unit> {
    override fun invoke() {
        ToastUtils.show(IotApp.getAppContext().getString(R.string.please_check_net))
    }

}
