// Stands in for the RxSocketClient library's socket settings (not served by a registry): the members the app calls.
package meta

import java.nio.charset.Charset

/** Where and how a SocketClient connects; type 1 sends on one thread in order, any other on a pool. */
class SocketConfig private constructor(
    val host: String,
    val port: Int,
    val charset: Charset,
    val retryCount: Int,
    val timeout: Int,
    val type: Int
) {
    class Builder {
        private var host = ""
        private var port = 0
        private var charset: Charset = Charsets.UTF_8
        private var retryCount = 0
        private var timeout = 0
        private var type = 0

        fun host(host: String) = apply { this.host = host }
        fun port(port: Int) = apply { this.port = port }
        fun charset(charset: Charset) = apply { this.charset = charset }
        fun retryCount(retryCount: Int) = apply { this.retryCount = retryCount }
        fun timeout(timeout: Int) = apply { this.timeout = timeout }
        fun type(type: Int) = apply { this.type = type }
        fun build() = SocketConfig(host, port, charset, retryCount, timeout, type)
    }
}
