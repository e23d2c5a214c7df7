/*
 * Creates a SocketClient for a config; each call returns a new instance.
 */
package app.socket

import meta.SocketConfig

class SocketClientFactory {

    companion object {
        fun create(config: SocketConfig): SocketClient {
            return SocketClient(config)
        }
    }
}
