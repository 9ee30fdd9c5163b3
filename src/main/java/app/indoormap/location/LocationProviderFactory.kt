/*
 * Turns a provider description into a concrete location provider bound to a coroutine scope,
 * reporting failure as a Result.
 */
package app.indoormap.location

import kotlinx.coroutines.CoroutineScope
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo as LocationProvider

interface LocationProviderFactory {

    fun createLocationProvider(
        locationProviderType: LocationProvider,
        coroutineScope: CoroutineScope
    ): Result<app.indoorlocation.LocationProvider>
}
