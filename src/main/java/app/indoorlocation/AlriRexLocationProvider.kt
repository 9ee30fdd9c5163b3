/*
 * Bridges the AlriRex SDK to the app's LocationProvider contract. startTracking gets a location
 * manager from AlriRexManagerProvider and registers two SDK listeners. Their callbacks turn each
 * fix into a Location and each heading into a Heading, then emit them on shared flows. Emission
 * runs in coroutines launched on the supplied scope, so SDK callbacks return without waiting on
 * collectors. stopTracking removes both listeners from the same manager, so it must follow
 * startTracking.
 */
package app.indoorlocation

import android.os.Bundle
import com.alrirex.android.sdk.IALocation
import com.alrirex.android.sdk.IALocationListener
import com.alrirex.android.sdk.IALocationManager
import com.alrirex.android.sdk.IALocationRequest
import com.alrirex.android.sdk.IAOrientationListener
import com.alrirex.android.sdk.IAOrientationRequest
import app.indoormap.location.AlriRexManagerProvider
import gg.Heading
import gg.Location
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class AlriRexLocationProvider(
    private val alriRexLocationManagerProvider: AlriRexManagerProvider,
    private val locationProviderType: LocationProviderInfo.AlriRex,
    private val coroutineScope: CoroutineScope,
) : LocationProvider {
    /**
     * Set only by startTracking; calling stopTracking first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var iaLocationManager: IALocationManager

    /**
     * There is no replay buffer, so fixes emitted while nobody collects are lost, and late
     * collectors see only later ones.
     */
    private val locationFlow = MutableSharedFlow<Location>()
    override fun getLocations(): SharedFlow<Location> = locationFlow

    private val headingFlow = MutableSharedFlow<Heading>()
    override fun getHeadings(): SharedFlow<Heading> = headingFlow

    private val locationListener = object : IALocationListener {
        override fun onLocationChanged(iaLocation: IALocation) {
            // Each fix gets its own coroutine because emit suspends until current collectors have
            // taken the value.
            coroutineScope.launch {
                locationFlow.emit(Location.fromIALocation(iaLocation))
            }
        }

        override fun onStatusChanged(s: String?, i: Int, bundle: Bundle?) {}
    }

    private val orientationListener = object : IAOrientationListener {
        override fun onOrientationChange(timestamp: Long, quaternion: DoubleArray?) {}
        override fun onHeadingChanged(timestamp: Long, heading: Double) {
            coroutineScope.launch {
                headingFlow.emit(Heading(heading))
            }
        }
    }

    private fun createLocationRequest(): IALocationRequest {
        val iaRequest = IALocationRequest.create()
        iaRequest.fastestInterval = -1L
        iaRequest.smallestDisplacement = -1.0f
        return iaRequest
    }

    private fun createOrientationRequest(): IAOrientationRequest = IAOrientationRequest(10.0, 10.0)

    override fun startTracking() {
        // A failed Result is rethrown here, so no listener is registered when the manager can't be
        // created.
        iaLocationManager = alriRexLocationManagerProvider.createLocationManager(locationProviderType).getOrThrow()
        iaLocationManager.requestLocationUpdates(createLocationRequest(), locationListener)
        iaLocationManager.registerOrientationListener(createOrientationRequest(), orientationListener)
    }

    override fun stopTracking() {
        iaLocationManager.removeLocationUpdates(locationListener)
        iaLocationManager.unregisterOrientationListener(orientationListener)
    }

    companion object
}
