package com.quadanex.control.vm

import com.quadanex.common.IotApp
import com.quadanex.control.R
import util.ToastUtils

/**
 * Uses the application context, so showing this toast needs no Activity reference.
 */
object ChargePointNoNet : Function0<Unit> {
    override fun invoke() {
        ToastUtils.showToast(IotApp.getAppContext().getString(R.string.please_check_net))
    }

}
