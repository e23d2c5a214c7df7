// Stands in for the RxSocketClient library's senders (not served by a registry): the members the app calls.
package poster

import app.socket.SocketClient
import java.util.concurrent.Executor

/** Sends each message on a thread of the client's pool. */
class MultiPoster(client: SocketClient, executor: Executor) : SocketPoster(client, executor) {
    override fun send(data: ByteArray) {
        executor.execute { runCatching { write(data) } }
    }
}
