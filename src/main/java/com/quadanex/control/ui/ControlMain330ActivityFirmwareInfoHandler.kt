/*
 * Shows the activity's upgrade dialog for a queried firmware package only when the package's
 * version code is above the device's nonzero firmware code.
 */
package com.quadanex.control.ui

import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils

class ControlMain330ActivityFirmwareInfoHandler(
    private val activity: ControlMain330Activity,
) : Function1<FirmwareOtaInfo, Unit> {

    override fun invoke(it: FirmwareOtaInfo) {
        LogUtils.d("查询固件升级包   $it ")
        val otaVersion: Int = it.versionCode ?: 0
        val devVersion: Int = IotBase.currentDevProperties?.firmware_code?.toInt() ?: 0
        // For example, package 12 against device 11 shows the dialog, while a missing device code
        // counts as 0 and blocks it.
        if (otaVersion > devVersion && (IotBase.currentDevProperties?.firmware_code?.toInt() ?: 0) != 0) {
            activity.showUpgradeDialog(it)
        }
    }
}
