// Stands in for the RxSocketClient library's socket events (not served by a registry): the members the app calls.
package meta

/** One event of a socket: type 0 opened, 1 bytes received (data), 2 closed. */
class SocketMessage(val type: Int, val data: ByteArray = ByteArray(0))
