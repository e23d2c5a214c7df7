/*
 * Passes a fetched cloud storage access response, its directory and a true flag to the activity's
 * file manager download.
 */
package com.quadanex.control.ui

import com.quadanex.common.bean.GetOSSAccessUrlResp

class ControlMain330ActivityOssUrlHandler(
    private val activity: ControlMain330Activity,
) : Function1<GetOSSAccessUrlResp, Unit> {

    override fun invoke(resultBean: GetOSSAccessUrlResp) {
        activity.fileManagerVM.downLoadFromCloudStorage(resultBean, resultBean.dir, true)
    }
}
