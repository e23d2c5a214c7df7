// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** Runs [block] [times] times, [interval] ms apart, then [end]; cancelling the job skips the rest and [end]. */
fun BaseViewModel.launchRepeat(
    block: suspend () -> Unit,
    end: () -> Unit,
    times: Long,
    interval: Long
): Job {
    return viewModelScope.launch {
        for (i in 0 until times) {
            block()
            delay(interval)
        }
        end()
    }
}
