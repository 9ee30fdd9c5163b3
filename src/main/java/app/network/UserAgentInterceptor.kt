package app.network

import android.content.Context
import com.zennetec.mobilesky.R
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the app's user agent (string user_agent) on every request of the clients HttpClientFactory
 * builds.
 */
class UserAgentInterceptor @javax.inject.Inject constructor(context: Context) : Interceptor {

    private val userAgent: String = context.getString(R.string.user_agent)

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build())
    }
}
