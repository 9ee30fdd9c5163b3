/*
 * Adds a header asking the server for epoch-formatted dates to every request that passes through
 * the OkHttp chain.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class DateFormatHeaderInterceptor @javax.inject.Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // header() replaces any value already set under that name.
        val newRequest = request.newBuilder()
                .header("Date-Format-Type", "Epoch")
                .build()
        return chain.proceed(newRequest)
    }
}
