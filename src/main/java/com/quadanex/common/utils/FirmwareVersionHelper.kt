/*
 * Parses URL parts, checks the connected robot's firmware version against a threshold, and reports
 * the screen size class. The firmware check reads the version name from IotBase.currentRobotInfo,
 * strips its letters, then compares it segment by segment with a version chosen by
 * IotBase.projectName.
 */
package com.quadanex.common.utils

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import com.quadanex.common.device.IotBase

object FirmwareVersionHelper {

    /**
     * "host:8080" gives ["host", "8080"]; an empty string or one without a colon gives [url, "0"].
     * Every colon splits, so a URL with a scheme yields more than two parts.
     */
    fun splitUrlParts(url: String): List<String> {
        if (!TextUtils.isEmpty(url) && url.contains(":")) {
            return url.split(":")
        }
        return arrayListOf(url, "0")
    }

    // A longer segment counts as newer; segments of equal length compare as text.
    private fun compareVersions(v1: String, v2: String): Int {
        val parts1 = v1.split("\\.".toRegex())
        val parts2 = v2.split("\\.".toRegex())

        for (i in 0 until minOf(parts1.size, parts2.size)) {
            if (parts1[i].length - parts2[i].length != 0) return parts1[i].length - parts2[i].length
            val cmp = parts1[i].compareTo(parts2[i])
            if (cmp != 0) return cmp
        }
        return parts1.size - parts2.size
    }

    private fun getFirmwareVersionNumber(): String {
        val unicodePatternString = "[A-Za-z]"
        LogUtils.log("固件版本号：" + IotBase.currentRobotInfo?.versions)
        // The !! means this throws NullPointerException if currentRobotInfo or its versionname is
        // null, so a robot must be loaded before isFirmwareNewer is called.
        val versionName = IotBase.currentRobotInfo?.versionname!!
        val replacePattern = unicodePatternString.toRegex()
        // Removes only ASCII letters, so "V3.5.44" becomes "3.5.44".
        val replacedVersion = versionName.replace(replacePattern, "")
        LogUtils.log("去除英文后：$replacedVersion")
        return replacedVersion
    }

    fun isFirmwareNewer(): Boolean {
        // Returns true only when strictly newer. Example: under "330G", "3.5.44" beats "3.5.43" by
        // text comparison of equal-length segments, while "3.5.43" itself gives false.
        val thresholdVersion = if (IotBase.projectName == "330G") "3.5.43" else "9.9.9"
        return compareVersions(getFirmwareVersionNumber(), thresholdVersion) > 0
    }

    fun isLargeScreen(context: Context): Boolean {
        // Masks out the size bits of screenLayout, so large and xlarge layouts both count.
        val screenSize: Int = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

}
