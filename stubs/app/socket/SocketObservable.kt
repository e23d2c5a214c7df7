// Stands in for the RxSocketClient library's connection observable (not served by a registry): the members the app calls.
package app.socket

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import meta.SocketConfig
import meta.SocketMessage
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Connects the socket when subscribed (trying retryCount more times on failure), then emits
 * opened, every chunk read, and closed; a connection that cannot be made is an error.
 */
class SocketObservable(private val config: SocketConfig, private val socket: Socket) : Observable<SocketMessage>() {
    @Volatile
    private var stopped = false

    override fun subscribeActual(observer: Observer<in SocketMessage>) {
        val disposable = object : Disposable {
            override fun dispose() = stop()
            override fun isDisposed() = stopped
        }
        observer.onSubscribe(disposable)
        Thread({ run(observer) }, "socket-${config.host}:${config.port}").apply { isDaemon = true }.start()
    }

    private fun run(observer: Observer<in SocketMessage>) {
        var attempt = 0
        while (true) {
            try {
                socket.connect(InetSocketAddress(config.host, config.port), config.timeout)
                break
            } catch (e: IOException) {
                if (stopped || attempt++ >= config.retryCount || socket.isClosed) {
                    if (!stopped) observer.onError(e)
                    return
                }
            }
        }
        observer.onNext(SocketMessage(0))
        val buffer = ByteArray(4096)
        try {
            val input = socket.getInputStream()
            while (!stopped) {
                val n = input.read(buffer)
                if (n < 0) break
                observer.onNext(SocketMessage(1, buffer.copyOf(n)))
            }
        } catch (e: IOException) {
            // closed by stop() or by the peer
        }
        if (!stopped) {
            observer.onNext(SocketMessage(2))
            observer.onComplete()
        }
        runCatching { socket.close() }
    }

    fun stop() {
        stopped = true
        runCatching { socket.close() }
    }
}
