/*
 * Starts map building, waits 500 ms, then sends a room clean setting with an empty room list.
 */
package com.quadanex.control.ui

import kotlinx.coroutines.delay

suspend fun ControlMainActivity.resetRoomsAfterMapTip() {
    controlVM.buildMap()
    delay(500)
    controlVM.setRoomClean(0, 1, ArrayList<Int>())
}
