/*
 * Hooks the host app supplies: HTTP and socket setup, an auth-failure callback and a guest-session
 * check.
 */
package amb2

import okhttp3.OkHttpClient
import javax.net.SocketFactory

interface AmbDependencies {
    fun provideOkHttpClientBuilder(): OkHttpClient.Builder
    fun provideSocketFactory(): SocketFactory
    fun authBecameInvalid()
    fun isGuestSession(): Boolean
}
