/*
 * Runs each OkHttp request. When the request fails with an IOException while the device has no
 * validated network, it is rethrown as NoNetworkConnectivityException; other failures pass through
 * unchanged.
 */
package com.zennetec.sdk.rest

import com.zennetec.sdk.utils.NetworkMonitor
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ConnectivityInterceptor @javax.inject.Inject constructor(private val connectivityHelper: NetworkMonitor) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (e: IOException) {
            timber.log.Timber.i("got exception: %s", e.message)
            // The monitor is checked only after a failure, so successful calls never query it.
            if (isOffline()) {
                throw ConnectivityError.NoNetworkConnectivityException(e.message)
            }
            throw e
        }
    }

    private fun isOffline(): Boolean {
        return !connectivityHelper.hasValidatedNetwork()
    }
}
