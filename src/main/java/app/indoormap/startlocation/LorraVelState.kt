/*
 * Models two LorraVel outcomes: a location provider to show on the map together with a coroutine
 * scope, or an initialization failure holding its Throwable.
 */
package app.indoormap.startlocation

import kotlinx.coroutines.CoroutineScope
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo as LocationProvider

sealed class LorraVelState {
    data class ShowProvidedLocationOnMap(
        val locationProviderType: LocationProvider,
        val coroutineScope: CoroutineScope,
    ) : LorraVelState()

    data class InitializationFailure(val exception: Throwable) : LorraVelState()
}
