/*
 * Logs a failed device-delete result, writing the error code, message and log detail through
 * LogUtils.
 */
package com.quadanex.settings.ui.security

import com.quadanex.common.utils.LogUtils
import me.hgj.jetpackmvvm.network.AppException

object DeleteErrorLogger : (AppException) -> Unit {
    override fun invoke(error: AppException) {
        LogUtils.error("删除设备列表  : ${error.errCode} ${error.errorMsg} ${error.errorLog}")
    }
}
