/*
 * Stores a fetched access-URL response in the IotBase field that matches the numeric type (4, 2,
 * 3, or any other value for the temp map), stamped with the current time, then asks the view model
 * to download that type.
 */
package com.quadanex.common.app.model

import com.quadanex.common.bean.GetOSSAccessUrlResp
import com.quadanex.common.device.IotBase

class GetCloudStorageAccessUrlCallback(
    private val type: Int,
    private val vm: FileManagerVM
) {
    fun storeAccessUrl(resp: GetOSSAccessUrlResp) {
        resp.requestTime = System.currentTimeMillis()
        when (type) {
            4 -> IotBase.getRecordAccessUrl = resp
            2 -> IotBase.getMapAccessUrl = resp
            3 -> IotBase.getPlanAccessUrl = resp
            else -> IotBase.getTempMapAccessUrl = resp
        }
        vm.downloadByType(type)
    }
}
