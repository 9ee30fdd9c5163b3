package app.di5

import app.network.AcceptLanguageInterceptor
import app.network.ClientTypeHeaderInterceptor
import app.network.DateFormatHeaderInterceptor
import app.network.TransactionSourceInterceptor
import app.network.UserAgentInterceptor
import app.auth.networktoken.NetworkTokenInterceptor
import com.zennetec.sdk.EnvironmentManager
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory

class HttpClientFactory {
    /**
     * Creates an http client builder with timeouts, interceptors and the given socket factory.
     * @param userAgentInterceptor Interceptor for the user agent.
     * @param clientTypeInterceptor Interceptor for client type.
     * @param dateFormatTypeInterceptor Interceptor for mobile's date format type.
     * @param proxySocketFactory  Socket factory for http connections. Needed for proxy server.
     * @param restrictedCipherSuiteConnectionSpec  List of connection specs, can be null
     * @param networkTokenInterceptor Interceptor for adding the network token
     * @param languageTypeInterceptor Interceptor for the language code; not added to the builder here
     * @param serviceNow ServiceNow client instance; not used here
     * @return the configured builder
     */
    fun createHttpClient(
        userAgentInterceptor: UserAgentInterceptor,
        clientTypeInterceptor: ClientTypeHeaderInterceptor,
        dateFormatTypeInterceptor: DateFormatHeaderInterceptor,
        proxySocketFactory: SocketFactory,
        restrictedCipherSuiteConnectionSpec: List<ConnectionSpec>?,
        networkTokenInterceptor: NetworkTokenInterceptor,
        languageTypeInterceptor: AcceptLanguageInterceptor,
        serviceNow: EnvironmentManager
    ): OkHttpClient.Builder {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        // Timeouts in seconds: 35 for the first call, 60 for the other two; the same values apply
        // to every request from this builder.
        builder.connectTimeout(35L, TimeUnit.SECONDS)
        builder.readTimeout(60L, TimeUnit.SECONDS)
        builder.writeTimeout(60L, TimeUnit.SECONDS)

        // With a null spec list the builder keeps its default connection specs rather than an
        // empty list.
        if (restrictedCipherSuiteConnectionSpec != null) {
            builder.connectionSpecs(restrictedCipherSuiteConnectionSpec)
        }
        // Interceptors run in the order they are added, so the network token interceptor comes
        // after the header interceptors.
        builder.addInterceptor(userAgentInterceptor)
        builder.addInterceptor(clientTypeInterceptor)
        builder.addInterceptor(dateFormatTypeInterceptor)
        builder.addInterceptor(networkTokenInterceptor)

        // Every socket is created by this factory, so connections go through the proxy it sets up.
        builder.socketFactory(proxySocketFactory)
        return builder
    }

    /**
     * Mutates and returns the same builder, so it can be chained after createHttpClient before the
     * client is built.
     */
    fun addTransactionInterceptor(builder: OkHttpClient.Builder, transactionSourceInterceptor: TransactionSourceInterceptor): OkHttpClient.Builder {
        builder.addInterceptor(transactionSourceInterceptor)
        return builder
    }

    /**
     * Creates a connection spec restricted to TLS 1.2 and a fixed set of cipher suites.
     * @return List<ConnectionSpec>    List holding the single connection spec.
     */
    fun createRestrictedConnectionSpecs(): List<ConnectionSpec> =
        listOf(
            ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .tlsVersions(TlsVersion.TLS_1_2)
            .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384)
            .build()
        )
}
