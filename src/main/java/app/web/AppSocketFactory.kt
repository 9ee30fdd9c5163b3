/*
 * Hands out plain sockets for the HTTP clients by passing each of the five createSocket overloads
 * straight to the platform's default SocketFactory. No socket option is set or changed here.
 */
package app.web

import java.net.InetAddress
import java.net.Socket
import javax.inject.Inject
import javax.net.SocketFactory

/**
 * The app's plain-socket factory for the HTTP clients: sockets come from the platform default
 * factory.
 */
class AppSocketFactory @Inject constructor() : SocketFactory() {
    /**
     * getDefault() is SocketFactory's static platform factory, fetched once when this instance is
     * built.
     */
    private val delegate: SocketFactory = getDefault()

    /**
     * The socket comes back unconnected, and the caller connects it.
     */
    override fun createSocket(): Socket = delegate.createSocket()

    override fun createSocket(host: String?, port: Int): Socket = delegate.createSocket(host, port)

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        delegate.createSocket(host, port, localHost, localPort)

    override fun createSocket(host: InetAddress?, port: Int): Socket = delegate.createSocket(host, port)

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        delegate.createSocket(address, port, localAddress, localPort)
}
