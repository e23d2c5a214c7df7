// Stands in for the RxSocketClient library's senders (not served by a registry): the members the app calls.
package poster

import app.socket.SocketClient
import java.util.concurrent.Executor

/** Writes data to the client's socket off the caller's thread. */
abstract class SocketPoster(protected val client: SocketClient, protected val executor: Executor) {

    abstract fun send(data: ByteArray)

    protected fun write(data: ByteArray) {
        synchronized(client.socket) {
            val out = client.socket.getOutputStream()
            out.write(data)
            out.flush()
        }
    }
}
