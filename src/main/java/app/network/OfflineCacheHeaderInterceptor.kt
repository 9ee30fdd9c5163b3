/*
 * Tells the server on each request whether an offline cache is available. The environment is read
 * again for every request, so a change applies to the next call.
 */
package app.network

import com.zennetec.sdk.SdkEnvironment
import okhttp3.Interceptor
import okhttp3.Response

class OfflineCacheHeaderInterceptor @javax.inject.Inject constructor(private val environment: SdkEnvironment) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()
                .header("Offline-Cache-Available", environment.isOfflineCacheAvailable().toString())
                .build()
        return chain.proceed(newRequest)
    }
}
