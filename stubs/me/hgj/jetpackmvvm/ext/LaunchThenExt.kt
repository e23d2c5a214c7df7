// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** Runs [block] in the ViewModel's scope on the main thread, then [end]; cancelling the job skips [end]. */
fun BaseViewModel.launchThen(block: suspend () -> Unit, end: () -> Unit): Job {
    return viewModelScope.launch {
        block()
        end()
    }
}
