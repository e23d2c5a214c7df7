// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** Runs [block] at once and then every [period] ms until [duration] ms have passed, then [end]; cancelling the job skips the rest and [end]. */
fun BaseViewModel.launchFlow(
    block: suspend () -> Unit,
    end: () -> Unit = {},
    duration: Long = Long.MAX_VALUE,
    period: Long = 1000L
): Job {
    return viewModelScope.launch {
        val start = System.currentTimeMillis()
        flow {
            while (System.currentTimeMillis() - start < duration) {
                emit(Unit)
                delay(period)
            }
        }.collect { block() }
        end()
    }
}
