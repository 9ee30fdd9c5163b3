package app.di5

import app.network.AcceptLanguageInterceptor
import app.network.ClientTypeHeaderInterceptor
import app.network.DateFormatHeaderInterceptor
import app.network.TransactionSourceInterceptor
import app.network.UserAgentInterceptor
import app.auth.networktoken.NetworkTokenInterceptor
import com.zennetec.sdk.EnvironmentManager
import e20.a0_2
import e20.h0_2
import e20.i
import e20.l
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
        restrictedCipherSuiteConnectionSpec: List<l>?,
        networkTokenInterceptor: NetworkTokenInterceptor,
        languageTypeInterceptor: AcceptLanguageInterceptor,
        serviceNow: EnvironmentManager
    ): a0_2.a_2 {
        val builder: a0_2.a_2 = a0_2.a_2()
        // Timeouts in seconds: 35 for the first call, 60 for the other two; the same values apply
        // to every request from this builder.
        builder.e(35L, TimeUnit.SECONDS)
        builder.P(60L, TimeUnit.SECONDS)
        builder.S(60L, TimeUnit.SECONDS)

        // With a null spec list the builder keeps its default connection specs rather than an
        // empty list.
        if (restrictedCipherSuiteConnectionSpec != null) {
            builder.f(restrictedCipherSuiteConnectionSpec)
        }
        // Interceptors run in the order they are added, so the network token interceptor comes
        // after the header interceptors.
        builder.a(userAgentInterceptor)
        builder.a(clientTypeInterceptor)
        builder.a(dateFormatTypeInterceptor)
        builder.a(networkTokenInterceptor)

        // Every socket is created by this factory, so connections go through the proxy it sets up.
        builder.R(proxySocketFactory)
        return builder
    }

    /**
     * Mutates and returns the same builder, so it can be chained after createHttpClient before the
     * client is built.
     */
    fun addTransactionInterceptor(builder: a0_2.a_2, transactionSourceInterceptor: TransactionSourceInterceptor): a0_2.a_2 {
        builder.a(transactionSourceInterceptor)
        return builder
    }

    /**
     * Creates a connection spec restricted to TLS 1.2 and a fixed set of cipher suites.
     * @return List<l>    List holding the single connection spec.
     */
    fun createRestrictedConnectionSpecs(): List<l> =
        listOf(
            l.a_2(l.i_3)
            .e(h0_2.TLS_1_2)
            .b(i.b1, i.a1, i.e1, i.f1)
            .a()
        )
}
