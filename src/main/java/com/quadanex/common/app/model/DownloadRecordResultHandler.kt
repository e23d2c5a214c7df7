/*
 * Offers a single handleResult entry point taking Unit; its body is empty, so a call does nothing.
 */
package com.quadanex.common.app.model

object DownloadRecordResultHandler {

    fun handleResult(it: Unit) {
    }

}
