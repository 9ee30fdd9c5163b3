/*
 * Converts the controller's template location-provider info into a location provider, then sends a
 * directions-with-tracking event tied to the caller's coroutine scope.
 */
package app.fentelin

import app.directions2.DirectionsController
import app.directions2.DirectionsEvent
import app.editstart.toLocationProvider
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Use case class for obtaining directions with location tracking.
 */
class GetDirectionsHandler() {
    suspend operator fun invoke(
        stateProvider: DirectionsController,
        coroutineScope: CoroutineScope,
    ) {
        // If the conversion fails, no event is sent. Anything thrown by onStateChangeEvent is
        // captured in a discarded Result instead of reaching the caller.
        LocationProviderInfo.toLocationProvider(stateProvider.fentelinTemplate.locationProviderInfo)
            .onSuccess { locationProvider ->
                runCatching {
                    stateProvider.onStateChangeEvent(
                        DirectionsEvent.GetDirectionsWithLocationTracking(
                            locationProviderType = locationProvider,
                            coroutineScope = coroutineScope,
                        ),
                    )
                }
            }
    }
}
