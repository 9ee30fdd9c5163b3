/*
 * Builds a BayeuxClient for a server base URL by appending the /amb path. Moshi, the
 * ConnectivityManager and the logger are shared by every client it creates. The HTTP client
 * builder and the socket factory are requested from their providers on each call.
 */
package amb2

import android.net.ConnectivityManager
import com.zennetec.amb.BayeuxClient
import com.zennetec.amb.Logger
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import javax.net.SocketFactory
import javax.inject.Inject
import javax.inject.Provider

class AmbClientFactory @Inject constructor(
    private val moshi: Moshi,
    private val okHttpClientBuilder: Provider<OkHttpClient.Builder>,
    private val connectivityManager: ConnectivityManager,
    private val socketFactory: Provider<SocketFactory>,
    private val logger: Logger
) {
    fun createClient(baseUrl: String): BayeuxClient {
        val bayeuxUrl = "$baseUrl/amb".toHttpUrlOrNull() ?: throw IllegalArgumentException("Invalid URL")

        return BayeuxClient(
            bayeuxUrl,
            okHttpClientBuilder.get(),
            moshi,
            connectivityManager,
            socketFactory.get(),
            logger
        )
    }
}
