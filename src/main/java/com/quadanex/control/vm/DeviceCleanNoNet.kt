/*
 * An object callback with no state; each invoke shows a toast of the please_check_net resource
 * string.
 */
package com.quadanex.control.vm

import com.quadanex.common.IotApp
import com.quadanex.control.R
import com.hjq.toast.ToastUtils

object DeviceCleanNoNet : Function0<Unit> {
    override fun invoke() {
        ToastUtils.show(IotApp.getAppContext().getString(R.string.please_check_net))
    }

}
