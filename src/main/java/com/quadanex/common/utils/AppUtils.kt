package com.quadanex.common.utils

import android.content.pm.ApplicationInfo
import com.quadanex.common.IotApp

object AppUtils {

    /**
     * A debug build: the installed app is debuggable.
     */
    @JvmStatic
    fun isDebug(): Boolean {
        return (IotApp.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
