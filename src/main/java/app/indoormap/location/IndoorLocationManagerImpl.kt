/*
 * Tracks indoor position by asking the factory for a provider, then copying its location and
 * heading streams into two state flows that start as Idle. The collectors run in the caller's
 * scope, and their jobs are kept so stop can cancel them. stop also stops the provider set by the
 * latest initialize. Before any initialize, stop acts on an empty provider.
 */
package app.indoormap.location

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo as LocationProvider
import tracking.TrackingHeading
import tracking.TrackingLocation
import results.unitSuccess

internal class IndoorLocationManagerImpl(private val locationProviderFactory: LocationProviderFactory) :
    IndoorLocationManager {

    /**
     * Holds the provider set by the latest initialize so stop can reach it; it starts as an empty
     * provider.
     */
    private var locationProvider: app.indoorlocation.LocationProvider = app.indoorlocation.EmptyLocationProvider()
    private var collectJob: Job? = null
    private var statusJob: Job? = null

    private val locationFlowMutable = MutableStateFlow<TrackingLocation>(TrackingLocation.Idle)
    override val locationFlow: StateFlow<TrackingLocation> = locationFlowMutable

    private val statusFlowMutable = MutableStateFlow<TrackingHeading>(TrackingHeading.Idle)
    override val statusFlow: StateFlow<TrackingHeading> = statusFlowMutable

    /**
     * A factory failure passes through unchanged; mapCatching also turns an exception thrown while
     * wiring the provider into a failed Result.
     */
    override suspend fun initialize(locationProviderType: LocationProvider, coroutineScope: CoroutineScope): Result<Unit> =
        locationProviderFactory.createLocationProvider(locationProviderType, coroutineScope).mapCatching {
            initializeLocationProvider(it, coroutineScope)
        }

    private fun initializeLocationProvider(
        locationProvider: app.indoorlocation.LocationProvider,
        coroutineScope: CoroutineScope
    ) {
        this.locationProvider = locationProvider
        // Each location is converted with toIndoorLocation and wrapped as Tracking before it is
        // emitted.
        collectJob = locationProvider.getLocations().onEach {
            locationFlowMutable.emit(TrackingLocation.Tracking(it.toIndoorLocation()))
        }.launchIn(coroutineScope)
        statusJob = locationProvider.getHeadings().onEach {
            statusFlowMutable.emit(TrackingHeading.Tracking(it))
        }.launchIn(coroutineScope)
        // Tracking is started only after both collectors have been launched in the scope.
        locationProvider.startTracking()
    }

    /**
     * Always reports success; the flows keep their last values after stop and do not return to
     * Idle.
     */
    override fun stop(): Result<Unit> {
        collectJob?.cancel()
        collectJob = null
        statusJob?.cancel()
        statusJob = null
        locationProvider.stopTracking()
        return Result.unitSuccess()
    }
}
