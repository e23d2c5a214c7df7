/*
 * Opens the main page through ARouter when a device-delete result reports success; any other
 * result is ignored.
 */
package com.quadanex.settings.ui.security

import com.alibaba.android.arouter.launcher.ARouter

object MainPageNavigator : (Boolean?) -> Unit {
    override fun invoke(success: Boolean?) {
        //删除成功，跳转主页
        if (success == true) {
            ARouter.getInstance().build("/main/appMain").navigation()
        }
    }
}
