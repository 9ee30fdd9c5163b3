/*
 * Contract for indoor tracking: initialize sets up a provider within the caller's coroutine scope
 * and feeds the location and heading flows until stop is called.
 */
package app.indoormap.location

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo as LocationProvider
import tracking.TrackingHeading
import tracking.TrackingLocation

interface IndoorLocationManager {

    val locationFlow: StateFlow<TrackingLocation>

    val statusFlow: StateFlow<TrackingHeading>

    suspend fun initialize(locationProviderType: LocationProvider, coroutineScope: CoroutineScope): Result<Unit>

    fun stop(): Result<Unit>
}
