/*
 * When invoked, shows a toast of the please_check_net string from the app's resources.
 */
package com.quadanex.control.vm

import com.quadanex.common.IotApp
import com.quadanex.control.R
import com.hjq.toast.ToastUtils

object StartStationNetError : Function0<Unit> {
    override fun invoke() {
        ToastUtils.show(IotApp.app.getString(R.string.please_check_net))
    }
}
