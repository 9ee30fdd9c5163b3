package amb2

import e20.a0_2
import javax.net.SocketFactory

/**
 * These are the pieces from outside that the AMB client code depends on.
 */
interface AmbDependencies {
    fun provideOkHttpClientBuilder(): a0_2.a_2
    fun provideSocketFactory(): SocketFactory
    fun authBecameInvalid()
    fun isGuestSession(): Boolean
}
