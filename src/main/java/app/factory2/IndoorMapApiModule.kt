/*
 * Builds the network layer for the indoor map: an ApiCallHandler bound to the provider's io
 * dispatcher, and a Retrofit implementation of ApiCallMarker made from the session's base URL and
 * HTTP client.
 */
package app.factory2

import com.zennetec.nowchat.utilities.async.DispatcherProvider as AuthProvider
import app.indoormap.io.ApiCallHandler
import app.indoormap.io.ApiCallHandlerImpl
import app.indoormap.io.ApiCallMarker
import com.zennetec.sdk.ServiceNowSession
import retrofit2.Retrofit

object IndoorMapApiModule {

    fun provideApiCallHandler(dispatcherProvider: AuthProvider): ApiCallHandler =
        ApiCallHandlerImpl(
            dispatcherProvider.io()
        )

    /**
     * A null session throws RuntimeException at once, so callers never receive a null API.
     */
    fun provideIndoorMapApi(environment: ServiceNowSession?): ApiCallMarker =
        environment?.let {
            Retrofit.Builder().baseUrl(environment.baseUrl)
                .client(environment.httpClient).build().create(
                    ApiCallMarker::class.java
                )
        } ?: throw RuntimeException("Null environment - shouldn't happen here")
}
