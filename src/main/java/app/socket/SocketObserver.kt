/*
 * Routes each SocketMessage by type to a callback: 0 opens, 1 delivers its data, 2 closes; other
 * types are ignored.
 */
package app.socket

import io.reactivex.functions.Consumer
import meta.SocketMessage

abstract class SocketObserver : Consumer<SocketMessage> {
    override fun accept(t: SocketMessage) {
        when (t.type) {
            0 -> onOpen()
            1 -> onMessage(t.data)
            2 -> onClose()
        }
    }

    abstract fun onOpen()
    abstract fun onClose()
    abstract fun onMessage(data: ByteArray)
}
