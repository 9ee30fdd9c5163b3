/*
 * Sets a transaction source header on each request, taking the header name and base value from
 * TransactionHeaders. When the AppScopeResolver returns scope info for the request URL, the scope
 * headers built from that info are appended to the base value. Otherwise the base value is sent
 * alone. persistApiVersion passes only a non-null API version on to TransactionHeaders.
 */
package app.network

import android.content.Context
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.analytics.AppScopeResolver
import com.zennetec.sdk.rest.responces.AppScopeInfo
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider

class TransactionSourceInterceptor @Inject constructor(
        private val transactionSourceHelper: TransactionHeaders,
        private val appScopeInfoProvider: Provider<AppScopeResolver>,
) : Interceptor {

    private fun resolveHeader(url: String, baseHeader: String): String {
        // The resolver is fetched through the Provider on each call instead of at construction.
        val info = appScopeInfoProvider.get().appScopeForUrl(url)
        return info?.let { resolveTransactionSourceHeader(baseHeader, it) } ?: baseHeader
    }

    private fun resolveTransactionSourceHeader(
        header: String,
        appScopeInfo: AppScopeInfo
    ): String {
        val sourceAppHeader = transactionSourceHelper.buildScopeHeaders(appScopeInfo)
        // With base value "A" and scope headers ["B", "C"], the value becomes "A, B, C".
        return "$header, ${sourceAppHeader.joinToString(", ")}"
    }

    fun persistApiVersion(apiVersion: ApiVersion?, context: Context) {
        apiVersion?.let {
            transactionSourceHelper.updateApiVersion(it, context)
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder().header(
                transactionSourceHelper.getTransactionSourceHeader(),
                resolveHeader(
                    chain.request().url.toString(),
                    transactionSourceHelper.getTransactionSource()
                )
            ).build()
        )
    }

}
