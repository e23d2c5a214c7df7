/*
 * Logs a failed firmware upgrade package query at error level, with the exception's code, message
 * and log.
 */
package com.quadanex.control.ui

import com.quadanex.common.utils.LogUtils
import me.hgj.jetpackmvvm.network.AppException

object ControlMain330ActivityFirmwareErrorHandler : Function1<AppException, Unit> {
    override fun invoke(it: AppException) {
        LogUtils.e("查询固件升级包异常  ${it.errCode}， ${it.errorMsg} ， ${it.errorLog}")
    }
}
