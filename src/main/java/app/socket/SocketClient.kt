/*
 * Wraps one Socket with an observable stream of SocketMessage and a poster for outgoing data.
 * startObservable must run first: it builds the SocketObservable over the socket and picks
 * SinglePoster when config.type is 1, MultiPoster otherwise, both sharing the cached thread pool.
 */
package app.socket

import io.reactivex.Observable
import meta.SocketConfig
import meta.SocketMessage
import poster.MultiPoster
import poster.SinglePoster
import poster.SocketPoster
import java.net.Socket
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class SocketClient(
    private val config: SocketConfig,
) {
    var socket: Socket = Socket()
        private set
    private var executor: Executor = Executors.newCachedThreadPool()

    lateinit var observable: Observable<SocketMessage>
    lateinit var poster: SocketPoster

    val isConnected: Boolean get() = socket.isConnected

    fun startObservable(): Observable<SocketMessage> {
        this.observable = SocketObservable(config, socket)
        this.poster = if (config.type == 1) SinglePoster(this, executor) else MultiPoster(this, executor)
        initialize()
        return observable
    }

    fun stopObservable() {
        if (observable is SocketObservable) {
            (observable as SocketObservable).stop()
        }
    }

    fun send(data: ByteArray) {
        // Before startObservable, poster is uninitialized and this throws; stopObservable throws
        // likewise.
        poster.send(data)
    }

    private fun initialize() {

    }
}
