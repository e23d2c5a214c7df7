// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Publishes a command with [block] (once, or [loopNum] times [loopTime] ms apart when [isLoop]) and waits for its
 * reply: the page's reply hook cancels the returned job. A job still running after the last wait ran out: [failed].
 */
fun BaseViewModel.requestMqtt(
    block: suspend () -> Unit,
    failed: () -> Unit = {},
    isShowDialog: Boolean = false,
    isLoop: Boolean = false,
    loopNum: Int = 3,
    loopTime: Long = 3000L
): Job {
    return viewModelScope.launch {
        if (isShowDialog) loadingChange.showDialog.postValue("")
        repeat(if (isLoop) loopNum else 1) {
            runCatching { withContext(Dispatchers.IO) { block() } }
            delay(loopTime)
        }
        if (isShowDialog) loadingChange.dismissDialog.postValue(false)
        failed()
    }
}
