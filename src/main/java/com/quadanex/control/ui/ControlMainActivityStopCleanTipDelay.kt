/*
 * Sets sweep type 0, waits 500 ms, then reapplies the custom preference type only when map header
 * info exists.
 */
package com.quadanex.control.ui

import kotlinx.coroutines.delay

suspend fun ControlMainActivity.changeCleanModeAfterStopTip() {
    controlVM.setSweepType(0)
    delay(500)
    if (robotMapApi.mapHeadInfo != null) {
        controlVM.setPreferenceType(cleanCustomType)
    }
}
