/*
 * A stateless callback whose every call toasts the please_check_net string from the app context.
 */
package com.quadanex.control.vm

import com.quadanex.common.IotApp
import com.quadanex.control.R
import com.hjq.toast.ToastUtils

object MapByTypeNoNet : Function0<Unit> {
    override fun invoke() {
        ToastUtils.show(IotApp.getAppContext().getString(R.string.please_check_net))
    }

}
