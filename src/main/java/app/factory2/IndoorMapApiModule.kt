package app.factory2

import app.dispatch.AuthProvider
import app.indoormap.io.ApiCallHandler
import app.indoormap.io.ApiCallHandlerImpl
import app.indoormap.io.ApiCallMarker
import com.zennetec.sdk.ServiceNowSession
import x50.x_2

object IndoorMapApiModule {

    /**
     * The handler runs its calls on the IO dispatcher.
     */
    fun provideApiCallHandler(dispatcherProvider: AuthProvider): ApiCallHandler =
        ApiCallHandlerImpl(
            dispatcherProvider.io()
        )

    fun provideIndoorMapApi(environment: ServiceNowSession?): ApiCallMarker =
        environment?.let {
            // With a null environment no API can be built, so this throws RuntimeException instead
            // of returning a handler that would fail later on use.
            x_2.b().d(environment.baseUrl())
                .g(environment.httpClient()).e().b(
                    ApiCallMarker::class.java
                )
        } ?: throw RuntimeException("Null environment - shouldn't happen here")
}
