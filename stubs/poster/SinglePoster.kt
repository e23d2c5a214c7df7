// Stands in for the RxSocketClient library's senders (not served by a registry): the members the app calls.
package poster

import app.socket.SocketClient
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Sends one message after the other on a single thread, in the order given. */
class SinglePoster(client: SocketClient, executor: Executor) : SocketPoster(client, executor) {
    private val single = Executors.newSingleThreadExecutor()

    override fun send(data: ByteArray) {
        single.execute { runCatching { write(data) } }
    }
}
