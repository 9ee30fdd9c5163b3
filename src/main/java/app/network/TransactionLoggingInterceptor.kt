package app.network

import com.zennetec.sdk.DebugDrawerTransactionHandler
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An interceptor that records network transactions to DebugDrawerTransactionHandler.
 * This interceptor extracts the transaction ID from response headers and the URL
 * from the request, then forwards this information to the DebugDrawerTransactionHandler.
 */
class TransactionLoggingInterceptor @javax.inject.Inject constructor(
    private val debugDrawerTransactionHandler: DebugDrawerTransactionHandler?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Extract the request URL
        val url = request.url.toString()

        // Record start time
        val startTime = System.currentTimeMillis()

        // Execute the request
        val response = chain.proceed(chain.request())

        // Calculate how long the request took
        val responseTime = System.currentTimeMillis() - startTime

        // Look for the transaction ID in headers
        val transactionId =  response.header("X-Transaction-ID")
        debugDrawerTransactionHandler?.record(url, transactionId, responseTime)

        return response
    }
}
