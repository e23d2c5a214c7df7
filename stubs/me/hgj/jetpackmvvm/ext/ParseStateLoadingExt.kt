// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.ext

import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState

/** parseState with the fork's loading switch: with [showLoading] false the Loading state is not handed to [onLoading]. */
fun <T> parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null,
    showLoading: Boolean
) {
    parseState(resultState, onSuccess, onError, if (showLoading) onLoading else null)
}
