/*
 * Starts the activity's firmware upgrade for a queried package only when its version code is above
 * the device's nonzero firmware code.
 */
package com.quadanex.control.ui

import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils

class ControlMainActivityFirmwareInfoHandler(
    private val activity: ControlMainActivity,
) : Function1<FirmwareOtaInfo, Unit> {

    override fun invoke(it: FirmwareOtaInfo) {
        LogUtils.d("查询固件升级包   $it ")
        val otaVersion: Int = it.versionCode ?: 0
        val devVersion: Int = IotBase.currentDevProperties.firmware_code?.toInt() ?: 0
        // For example, package 12 against device 11 starts the upgrade, while a null device code
        // counts as 0 and blocks it.
        if (otaVersion > devVersion && (IotBase.currentDevProperties.firmware_code?.toInt() ?: 0) != 0) {
            activity.callFirmwareUpgrade(it)
        }
    }
}
