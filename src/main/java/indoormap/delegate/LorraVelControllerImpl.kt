/*
 * Adapts a generic indoor map controller to the floor controller interface and turns map UI states
 * into start-location states for the LorraVel template. Setup runs through init as one chain of
 * Result steps: start the map, register the themed bitmap, select campus and building, move the
 * camera to the template's start location, then apply the template. Location tracking is a
 * coroutine job kept in trackingJob; it is cancelled before any new one starts, so only one
 * collector forwards positions to the map. Focusing on the user first makes sure tracking is
 * active, then polls the map for a location before moving the camera.
 */
package indoormap.delegate

import app.indoormap.location.IndoorLocationManager
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.domain.model.MapEntity
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo
import geometry.Size2
import indoormap.api.IndoorMapController
import indoormap.api.IndoorMapFloorController
import indoormap.image.IndoorMapAsset
import indoormap.config.IndoorMapDefaultConfigurationProvider
import indoormap.image.IndoorMapThemedAssetProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import mapmodel.Coordinate
import mapmodel.MapMarkerKey
import mapstate.EditStartLocationState
import mapstate.IndoorMapState
import mapstate.MapUiState
import app.indoorlocation.LocationProvider
import tracking.TrackingLocation
import java.util.concurrent.TimeUnit

class LorraVelControllerImpl(
    private val baseIndoorMapController: IndoorMapController,
    private val indoorMapThemedAssetProvider: IndoorMapThemedAssetProvider,
    private val indoorMapDefaultConfigurationProvider: IndoorMapDefaultConfigurationProvider,
    private val indoorLocationManager: IndoorLocationManager,
) : IndoorMapFloorController {

    /**
     * Collector launched by startLocationTracking that forwards tracked positions to the map; null
     * when no tracking is running.
     */
    private var trackingJob: Job? = null
    /**
     * Holds the start location name that both state builders read; a null name turns a Partial
     * state that has a marker into an Error.
     */
    private val properties = LocalLorraVelProperties(null)

    /**
     * Each state from the base controller is turned into a start-location state by
     * mapToStartLocationState for whoever collects floorsFlow.
     */
    private val startLocationStateFlow = baseIndoorMapController.getState().map(::mapToStartLocationState)

    private fun applyLorraVelTemplate(lorraVelTemplateModel: IndoorMapTemplateModel.LorraVel){
        // Returns without clearing the selection only when no location provider is set and no
        // default configuration exists.
        if(lorraVelTemplateModel.locationProvider is LocationProviderInfo.None &&
            !indoorMapDefaultConfigurationProvider.isDefaultConfigured()){
            return
        }
        baseIndoorMapController.clearSelection()
    }

    private suspend fun initializeLorraVelMapImages() {
        // A non-bitmap asset fails the cast with a ClassCastException, which the caller's
        // mapCatching turns into a failed Result.
        val bitmapAsset = indoorMapThemedAssetProvider.getAsset().getOrThrow() as IndoorMapAsset.BitmapAsset
        baseIndoorMapController.addBitmapImages(bitmapAsset.bitmap to bitmapAsset.imageName)
    }

    /**
     * Idle gives Empty, Error wraps the fixed error message, and the two ready states go to the
     * marker and completed builders.
     */
    private fun mapToStartLocationState(state: IndoorMapState): EditStartLocationState.Mapped =
        when(state) {
            is MapUiState.Idle -> EditStartLocationState.Mapped.Empty
            is MapUiState.Error -> EditStartLocationState.Mapped.Error(
                Exception("Exception occurred: ${MapUiState.Error.MESSAGE}")
            )
            is MapUiState.ReadyUiState.Partial -> buildMarkerStartLocation(state)
            is MapUiState.ReadyUiState.Loaded -> buildCompletedStartLocation(state)
        }

    private fun buildCompletedStartLocation(state: MapUiState.ReadyUiState.Loaded): EditStartLocationState.Mapped {
        // Without a start marker the result is Full when both building and campus are known,
        // otherwise Completed.Empty.
        val startLocationMarker = state.markers[MapMarkerKey.LorraVel]
            ?: return if (state.building != null && state.campus != null) {
                EditStartLocationState.Mapped.Completed.Full(
                    state.buildings.map { MapEntity.toBuilding(it) },
                    MapEntity.toBuilding(state.building),
                    MapEntity.toCampus(state.campus),
                )
            } else {
                EditStartLocationState.Mapped.Completed.Empty
            }

        val name = properties.startingLocationName
        // With a marker, Located carries the building and campus context when both exist;
        // otherwise Marker holds just the name and coordinate.
        return if (state.building != null && state.campus != null) {
            EditStartLocationState.Mapped.Completed.Located(
                state.buildings.map { MapEntity.toBuilding(it) },
                MapEntity.toBuilding(state.building),
                MapEntity.toCampus(state.campus),
                name,
                Coordinate.of(startLocationMarker.coordinate)
            )
        } else {
            EditStartLocationState.Mapped.Completed.Marker(
                name,
                Coordinate.of(startLocationMarker.coordinate)
            )
        }
    }

    private fun buildMarkerStartLocation(state: MapUiState.ReadyUiState.Partial): EditStartLocationState.Mapped{
        val startLocationMarker = state.markers[MapMarkerKey.LorraVel]
        return if (startLocationMarker == null) {
            EditStartLocationState.Mapped.Completed.Empty
        } else {
            // A present marker with a null name yields Error rather than a Marker without a name.
            properties.startingLocationName
                ?.let {
                    EditStartLocationState.Mapped.Completed.Marker(it, Coordinate.of(startLocationMarker.coordinate))
                }
                ?: EditStartLocationState.Mapped.Error(Exception("StartLocationMarker cannot be null"))
        }
    }

    private suspend fun requireTrackingState(locationProviderType: LocationProvider, coroutineScope: CoroutineScope): TrackingLocation.Tracking {
        // Reuses a position that is already being tracked instead of restarting the provider.
        val currentValue = indoorLocationManager.getLocationFlow().value
        if (currentValue is TrackingLocation.Tracking) {
            return currentValue
        }
        startLocationTracking(locationProviderType, coroutineScope)
        // Suspends until the restarted provider emits its first Tracking value.
        return indoorLocationManager
            .getLocationFlow()
            .filterIsInstance<TrackingLocation.Tracking>()
            .first()
    }

    private suspend fun startLocationTracking(locationProviderType: LocationProvider,
        coroutineScope: CoroutineScope): Result<Unit> =
        runCatching {
            // Cancels any earlier collector and stops the provider, so positions are not pushed to
            // the map twice; the Result of the stop is ignored.
            stopTracking()

            indoorLocationManager.initialize(locationProviderType, coroutineScope)

            with(baseIndoorMapController) {
                clearRoute()
                // An updateLocation failure is thrown inside the launched collector, so it ends
                // that job in coroutineScope rather than appearing in the Result returned here.
                trackingJob = indoorLocationManager.getLocationFlow()
                    .onEach { locationTracking ->
                        when (locationTracking) {
                            is TrackingLocation.Tracking ->
                                baseIndoorMapController.updateLocation(locationTracking.providedLocation).getOrThrow()
                            else -> Unit
                        }
                    }
                    .launchIn(coroutineScope)
            }
        }

    private fun stopTracking(): Result<Unit> {
        with(baseIndoorMapController) {
            stopNavigation()
            trackingJob?.cancel()
            trackingJob = null
        }
        // The job is cancelled before the manager stops, and the manager's Result becomes the
        // result of this call.
        return indoorLocationManager.stop()
    }

    private suspend fun waitForUserLocationFromMapSdk(): Result<Coordinate> {
        val timeout = 5L
        val timeUnit = TimeUnit.SECONDS
        val timeoutRetrievingCurrentUserLocationMap = timeUnit.toMillis(timeout)
        val intervalMillis = 10L

        // 5 seconds is 5000 ms, and 5000 / 10 gives 500 attempts, so the wait lasts about 5
        // seconds plus the time each call takes.
        val maxRetries = timeoutRetrievingCurrentUserLocationMap / intervalMillis

        // Poll the map SDK until it reports a location or the timeout is used up
        for (attempt in 1L..maxRetries) {
            // A failed or null lookup counts as not ready yet, and polling continues.
            baseIndoorMapController.getCurrentLocation().getOrNull()?.let { coordinate ->
              return Result.success(coordinate)
            }
            delay(intervalMillis)
        }

        return Result.failure(
            IllegalStateException(
                "cannot get a user location " +
                    "from sdk in $timeout ${timeUnit.name}"
            )
        )
    }

    override suspend fun zoomOut(): Result<Unit> {
        return baseIndoorMapController.initialize()
    }

    override fun clearCache(): Result<Unit> {
        return baseIndoorMapController.dispose()
    }

    override fun reset(): Result<Unit> {
        return baseIndoorMapController.refreshMap()
    }

    override suspend fun zoomIn(): Result<Unit> {
        return baseIndoorMapController.pause()
    }

    override suspend fun setCurrentFloor(floorSysId: String): Result<Unit> {
        return baseIndoorMapController.selectBuilding(floorSysId)
    }

    override fun floorsFlow(): Flow<EditStartLocationState.Mapped> = startLocationStateFlow

    override suspend fun focusOnRequestedLocation(
        locationProviderType: LocationProvider,
        coroutineScope: CoroutineScope,
    ): Result<Unit> {
        // Called only for its waiting: it returns once tracking has a position, and that value is
        // not used here.
        requireTrackingState(locationProviderType, coroutineScope)
        // Fails after the polling timeout if the map never reports a location; otherwise the
        // camera move runs inside mapCatching.
        return waitForUserLocationFromMapSdk().mapCatching { userLocation ->
            baseIndoorMapController.moveCamera(userLocation)
        }
    }

    override fun findFloor(sysId: String): Result<Unit> {
        return baseIndoorMapController.selectItem(sysId)
    }

    override fun onCoordinateTapped(cartesianCoordinates: Size2): Result<Unit> {
        return baseIndoorMapController.onMapTapped(cartesianCoordinates)
    }

    override suspend fun init(
        coroutineScope: CoroutineScope,
        indoorMapTemplateModel: IndoorMapTemplateModel.LorraVel,
    ): Result<Unit> =
        baseIndoorMapController.start(coroutineScope)
            .mapCatching { initializeLorraVelMapImages() }
            .mapCatching {
                // getOrThrow turns a failed campus selection into a failure of the whole chain, so
                // the later steps are skipped.
                baseIndoorMapController.selectCampus(indoorMapTemplateModel.campusSysId).getOrThrow()
            }
            .mapCatching {
                // A building can only be selected once the map has fully loaded
                if (baseIndoorMapController.getState().first() is MapUiState.ReadyUiState.Loaded) {
                    indoorMapTemplateModel.building?.sysId?.let { buildingSysId ->
                        baseIndoorMapController.selectBuilding(buildingSysId).getOrThrow()
                    }
                }
            }
            .mapCatching {
                indoorMapTemplateModel.startLocation?.let {
                    // A Marker coordinate moves the camera only when its building key matches the
                    // selected building, for example a marker in a building other than the
                    // selected one is ignored.
                    if (it.coordinate is Coordinate.Marker &&
                        it.buildingKey == baseIndoorMapController.getSelectedBuilding().getOrThrow()
                    ) {
                        baseIndoorMapController.moveCamera(it.coordinate).getOrThrow()
                    }
                    // An Other coordinate always moves the camera; other coordinate kinds do not
                    // move it.
                    if (it.coordinate is Coordinate.Other) {
                        baseIndoorMapController.moveCamera(it.coordinate).getOrThrow()
                    }
                }
            }
            .mapCatching { applyLorraVelTemplate(indoorMapTemplateModel) }

    /**
     * Mutable holder for the start location name read by buildCompletedStartLocation and
     * buildMarkerStartLocation.
     */
    private data class LocalLorraVelProperties(
        var startingLocationName: String?
    )
}
