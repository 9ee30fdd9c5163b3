package app.network

import com.zennetec.sdk.DebugDrawerTransactionHandler
import e20.e0_2
import e20.w_2

/**
 * An interceptor that records network transactions to DebugDrawerTransactionHandler.
 * This interceptor extracts the transaction ID from response headers and the URL
 * from the request, then forwards this information to the DebugDrawerTransactionHandler.
 */
class TransactionLoggingInterceptor @javax.inject.Inject constructor(
    private val debugDrawerTransactionHandler: DebugDrawerTransactionHandler?
) : w_2 {

    override fun intercept(chain: w_2.a_2): e0_2 {
        val request = chain.p()

        // Extract the request URL
        val url = request.k().d()

        // Record start time
        val startTime = System.currentTimeMillis()

        // Execute the request
        val response = chain.a(chain.p())

        // Calculate how long the request took
        val responseTime = System.currentTimeMillis() - startTime

        // Look for the transaction ID in headers
        val transactionId =  response.t("X-Transaction-ID")
        debugDrawerTransactionHandler?.record(url, transactionId, responseTime)

        return response
    }
}
