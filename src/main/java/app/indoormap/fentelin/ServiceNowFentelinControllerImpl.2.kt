/*
 * Adds place-focused wayfinding on top of a base indoor map controller: pinning a destination,
 * computing routes from a chosen start point or from the tracked user, stepping through route
 * segments and switching direction modes. Map work goes to the base controller, while navigation
 * progress (directions, step index, selected mode, floor state) lives in FentelinPropertiesStore.
 * init must run first: it initializes the base controller, registers bitmaps, pins and colors the
 * place, and launches collectors that feed map selection and map events into the store. Most
 * commands act through ifStateIsReady on a snapshot of a ready map. Location tracking starts on
 * demand, and its collector jobs are replaced on each restart.
 */
package app.indoormap.fentelin

import color.IndoorMapColorFactory
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.domain.model.location.Building
import com.zennetec.mobilesky.indoorMap.domain.model.location.Floor
import com.zennetec.mobilesky.indoorMap.domain.model.location.toDomainCampus
import com.zennetec.mobilesky.indoorMap.domain.model.location.toDomainFloor
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.LocationName
import config.IndoorMapDefaultConfigurationProvider
import direction.DirectionMode
import direction.DirectionPoint
import direction.DirectionsRoute
import fentelin.FocusOption
import app.indoormap.location.IndoorLocationManager
import locationprovider.LocationProviderType
import indoormap.api.IndoorMapController
import indoormap.api.FentelinController
import indoormap.image.IndoorMapImageName
import mapmodel.Coordinate
import mapmodel.LocationData
import mapmodel.MapMarkerKey
import mapmodel.StartLocation
import mapstate.EditStartLocationState
import mapstate.MapUiState
import maptransform.TransformServiceNowMapReadyStateUseCase
import mapview.AttachmentItem
import mapview.FollowUserMode
import navigation.NavigationRequest
import resultext.unitSuccess
import theme.IndoorMapThemedAssetProvider
import tracking.TrackingLocation
import app.fentelin.FentelinLocationFocusUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Adds fentelin capabilities on top of the base indoor map controller.
 */
internal class ServiceNowFentelinControllerImpl(
    private val baseIndoorMapController: IndoorMapController,
    private val indoorMapThemedAssetProvider: IndoorMapThemedAssetProvider,
    private val indoorMapColorFactory: IndoorMapColorFactory,
    private val indoorMapDefaultConfigurationProvider: IndoorMapDefaultConfigurationProvider,
    private val fentelinStateProperties: FentelinPropertiesStore,
    private val indoorLocationManager: IndoorLocationManager,
    private val transformServiceNowMapReadyStateUseCase: TransformServiceNowMapReadyStateUseCase,
    private val fentelinLocationFocusUseCase: FentelinLocationFocusUseCase,
) : FentelinController {

    /**
     * Collector of the location manager's location flow, which pushes each position to the map;
     * null when tracking is not running.
     */
    private var stateCollectionJob: Job? = null
    /**
     * Collector of the location manager's status flow (not floors, despite the name); set and
     * cleared together with stateCollectionJob.
     */
    private var floorCollectionJob: Job? = null

    /**
     * Combined flow that merges the base map state and the fentelin properties
     * into a single resolved state for the UI.
     */
    override val fentelinState: Flow<EditStartLocationState.UiState.Resolved> = combine(
        baseIndoorMapController.state,
        fentelinStateProperties.state
    ) { mapState, properties ->
        resolveFentelinState(mapState, properties)
    }

    // ========================================================================
    // INTERFACE DELEGATION - Direct pass-through to base controller
    // ========================================================================

    override suspend fun zoomOut(): Result<Unit> = baseIndoorMapController.zoomOut()

    override fun reset(): Result<Unit> = baseIndoorMapController.reset()

    override fun refresh(): Result<Unit> = baseIndoorMapController.refresh()

    override suspend fun zoomIn(): Result<Unit> = baseIndoorMapController.zoomIn()

    override suspend fun getFloor(): Result<Floor> = baseIndoorMapController.getFloor()

    override suspend fun getBuilding(): Result<Building> = baseIndoorMapController.getBuilding()

    // ========================================================================
    // NAVIGATION - Core navigation control
    // ========================================================================

    override suspend fun init(
        coroutineScope: CoroutineScope,
        indoorMapTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel
    ): Result<Pair<Coordinate, Floor>> =
        baseIndoorMapController.initialize(coroutineScope)
            .mapCatching { initializeFentelinMapImages(indoorMapTemplateModel) }
            .mapCatching { getPlaceMapCoordinate(indoorMapTemplateModel.placeSysId).getOrThrow() }
            .mapCatching { coordinate ->
                placeMarkerAndSetPlaceColorForDestination(coordinate, indoorMapTemplateModel).getOrThrow()
                // Returns the coordinate because the marker step yields Unit, so the next step can
                // still pair it with the floor. The also steps below receive the whole Result and
                // start the observers and the map refresh whether the chain succeeded or failed.
                coordinate
            }
            .mapCatching { coordinate -> Pair(coordinate, baseIndoorMapController.getFloor().getOrThrow()) }
            .also { observeForFloorStateChanges(coroutineScope) }
            .also { observeForNavigationUpdates(coroutineScope) }
            .also { refreshMapForLocationProvider(indoorMapTemplateModel) }

    /**
     * Can be called again at any time: each call tears down the previous tracking before building
     * new collectors, so positions are never collected twice.
     */
    override suspend fun startLocationTracking(
        locationProviderType: LocationProviderType,
        coroutineScope: CoroutineScope
    ): Result<Unit> = runCatching {
        // Cancels both old jobs and stops the manager before initialize; this also calls
        // stopNavigation on the base controller, so starting tracking ends any running navigation.
        resetTracking()
        indoorLocationManager.initialize(locationProviderType, coroutineScope)
        // The user location layer is shown before the collectors start, so the first pushed
        // position has somewhere to appear.
        baseIndoorMapController.showUserLocation()
        // Launched in the caller's scope, so cancelling that scope also stops these collectors
        // even without resetTracking.
        stateCollectionJob = indoorLocationManager.getLocationFlow()
            .onEach { trackingLocation -> baseIndoorMapController.updateUserLocation(trackingLocation) }
            .launchIn(coroutineScope)
        floorCollectionJob = indoorLocationManager.getStatusFlow()
            .onEach { status -> baseIndoorMapController.updateLocationStatus(status) }
            .launchIn(coroutineScope)
    }

    /**
     * Does nothing beyond the base controller's own end, and only once the map has reached a ready
     * state.
     */
    override suspend fun endNavigation(): Result<Unit> = ifStateIsReady {
        baseIndoorMapController.endNavigation()
    }

    override suspend fun focusOnRequestedLocation(
        locationProviderType: LocationProviderType,
        coroutineScope: CoroutineScope,
        placeSysId: String,
        focusOption: FocusOption,
    ): Result<Unit> = ifStateIsReady {
        // Suspends until the location flow reports a Tracking value, starting tracking first if it
        // was idle; the returned value is not used, because the position is read from the map
        // below.
        requireTrackingState(locationProviderType, coroutineScope)
        // Reads the position the map currently shows, which the collector launched by
        // startLocationTracking keeps updating.
        val currentLocation = baseIndoorMapController.getCurrentLocation().getOrThrow()
        val placeCoordinate = baseIndoorMapController.getPlace(placeSysId).getOrThrow()
        // Both the map controller and the store are passed in, so the use case can move the camera
        // and record focus state itself according to focusOption.
        fentelinLocationFocusUseCase.focusOnLocations(
            baseIndoorMapController,
            fentelinStateProperties,
            currentLocation,
            placeCoordinate,
            focusOption
        )
    }

    /**
     * Routes from the tracked user position to the place, records the route in the store as a
     * current-location request and puts the camera in follow mode.
     */
    override suspend fun showDirectionWithLocationTracking(
        locationProviderType: LocationProviderType,
        coroutineScope: CoroutineScope,
        placeSysId: String
    ): Result<Unit> = ifStateIsReady { state ->
        requireTrackingState(locationProviderType, coroutineScope)
        // A failure to read the current location comes back as this Result; any later getOrThrow
        // inside the block is caught by mapCatching.
        baseIndoorMapController.getCurrentLocation().mapCatching { currentLocation ->
            val currentFloor = (currentLocation as? Coordinate.Indoor)?.floor
            // Selects the floor only when the map shows a floor and that floor equals the user's
            // floor. For example, with floor X selected and the user on X, selectFloor(X) runs;
            // with the user on Y, the selection is left alone.
            if (state is MapUiState.ReadyUiState.FloorSelected &&
                state.selectedFloor?.toDomainFloor() == currentFloor && currentFloor != null
            ) {
                setCurrentFloor(currentFloor).getOrThrow()
            }
            // Only indoor coordinates carry a floor, so outdoor positions leave both building and
            // floor null in the origin.
            val currentBuilding = if (currentLocation is Coordinate.Indoor) {
                baseIndoorMapController.findBuilding(currentLocation.floor.buildingId).getOrThrow()
            } else {
                null
            }
            // The route uses the store's selected mode and the configured default heading; a
            // missing campus in the ready state fails the call instead of routing.
            val directionMode = fentelinStateProperties.getSelectedDirectionMode().getOrThrow()
            val heading = indoorMapDefaultConfigurationProvider.getDefaultHeading().getOrThrow()
            val route = baseIndoorMapController.computeDirections(
                state.currentCampus?.toDomainCampus()
                    ?: throw IllegalStateException("Current Campus cannot be null"),
                placeSysId,
                directionMode,
                heading
            ).getOrThrow()
            // Follow mode is set only after the route is computed, so a routing failure leaves the
            // camera as it was.
            baseIndoorMapController.follow(FollowUserMode.Following).getOrThrow()
            // The origin is labelled with the generic your-location name instead of a place name.
            val origin = LocationData(LocationName.YourLocationName, currentBuilding, currentFloor)
            fentelinStateProperties.setDirectionsFromCurrentLocation(
                NavigationRequest.FromCurrentLocation(route, origin)
            ).getOrThrow()
        }
    }

    /**
     * Unlike showDirectionWithLocationTracking, the origin here is the floor and building the map
     * currently shows, not the tracked position.
     */
    override suspend fun startNavigation(placeSysId: String): Result<Unit> = ifStateIsReady { state ->
        val directionMode = fentelinStateProperties.getSelectedDirectionMode().getOrThrow()
        val heading = indoorMapDefaultConfigurationProvider.getDefaultHeading().getOrThrow()
        val route = baseIndoorMapController.computeDirections(
            state.currentCampus?.toDomainCampus()
                ?: throw IllegalStateException("Current Campus cannot be null"),
            placeSysId,
            directionMode,
            heading
        ).getOrThrow()
        // Both reads must succeed or the whole call fails; the route is already computed at this
        // point, but nothing is stored yet.
        val floor = baseIndoorMapController.getFloor().getOrThrow()
        val building = baseIndoorMapController.getBuilding().getOrThrow()
        val origin = LocationData(LocationName.YourLocationName, building, floor)
        // The store receives the request before the camera follows the user and before the start
        // pin is removed.
        fentelinStateProperties.startNavigation(NavigationRequest.FromCurrentLocation(route, origin))
        baseIndoorMapController.follow(FollowUserMode.Following).getOrThrow()
        // Removes the pin that showDirection placed for a manual start point, since navigation now
        // runs from the user's position.
        baseIndoorMapController.removeMapMarker(MapMarkerKey.FentelinStartLocation)
        Result.unitSuccess()
    }

    /**
     * Previews a route from a user-chosen start point: ends any active navigation, optionally
     * selects the start floor, computes the route, pins the start and shows the first segment.
     */
    override suspend fun showDirection(
        startLocation: StartLocation,
        placeSysId: String
    ): Result<Unit> = ifStateIsReady { state ->
        endNavigation()
        // Same floor rule as the tracking variant: selectFloor runs only when the map already
        // shows a floor equal to the start location's floor.
        if (state is MapUiState.ReadyUiState.FloorSelected &&
            state.selectedFloor?.toDomainFloor() == startLocation.floor && startLocation.floor != null
        ) {
            setCurrentFloor(startLocation.floor).getOrThrow()
        }
        // On success the route goes to the block below; a failure of computeRoute becomes this
        // call's failed Result without placing a pin.
        baseIndoorMapController.computeRoute(
            state.currentCampus?.toDomainCampus()
                ?: throw IllegalStateException("Current Campus cannot be null"),
            placeSysId,
            startLocation.coordinate,
            fentelinStateProperties.getSelectedDirectionMode().getOrThrow()
        ).mapCatching { route ->
            baseIndoorMapController.addMapMarker(
                MapMarkerKey.FentelinStartLocation,
                startLocation.coordinate,
                IndoorMapImageName.FentelinStartLocation,
                AttachmentItem(
                    id = IndoorMapImageName.FentelinStartLocation.imageName,
                    size = indoorMapDefaultConfigurationProvider.getPinScale().getOrThrow(),
                    anchor = "center"
                )
            )
            // Expects at least one segment; index 0 is shown first, and the store's step index
            // drives later moves through viewNext and viewPreviousDirectionSegment.
            baseIndoorMapController.showDirectionSegment(route.segments[0]).getOrThrow()
            val origin = LocationData(startLocation.name, startLocation.building, startLocation.floor)
            // The start location is stored with the route, which lets updateSelectedDirectionMode
            // rebuild the same preview later.
            fentelinStateProperties.setDirections(startLocation, route, origin).getOrThrow()
        }
    }

    /**
     * Moves one segment forward from the stored step index; for example, step 2 shows segment 3.
     * An index past the route's end throws on the list access, and runCatching turns that into a
     * failure.
     */
    override suspend fun viewNextDirectionSegment(): Result<Unit> = runCatching {
        updateAndFocusNewDirectionSegment(fentelinStateProperties.getCurrentStepIndex().getOrThrow() + 1)
    }

    /**
     * Moves one segment back; from step 0 the index becomes -1, the list access throws, and the
     * step index is left unchanged.
     */
    override suspend fun viewPreviousDirectionSegment(): Result<Unit> = runCatching {
        updateAndFocusNewDirectionSegment(fentelinStateProperties.getCurrentStepIndex().getOrThrow() - 1)
    }

    /**
     * Returns the store's direction-mode Result as it is.
     */
    override suspend fun loadDirectionModes(): Result<List<DirectionMode>> =
        fentelinStateProperties.directionModes

    override suspend fun getSelectedMode(): Result<DirectionMode> =
        fentelinStateProperties.getSelectedDirectionMode().mapCatching { it }

    /**
     * Reads the current navigation state once and decides whether a mode change also needs the
     * shown route to be recomputed.
     */
    override suspend fun updateSelectedDirectionMode(directionMode: DirectionMode): Result<Unit> =
        runCatching {
            // The first call returns the store's current value and does not wait for later
            // changes.
            when (val navigationState = fentelinStateProperties.state.first()) {
                is NavigationState.Directions.DirectionsInitOrErrorState,
                is NavigationState.Directions.Active.ActiveDirectionsFullState,
                is NavigationState.Directions.Active.ActiveDirectionsPlacedState ->
                    fentelinStateProperties.selectDirectionMode(directionMode).getOrThrow()

                is NavigationState.Directions.Active.ActiveDirectionsRouteState -> {
                    // Only a route preview built by showDirection is rebuilt; in the full and
                    // placed states only the selection is stored.
                    fentelinStateProperties.selectDirectionMode(directionMode).getOrThrow()
                    // The destination is cast to a place point to recover its sysId; any other
                    // destination type throws, and runCatching reports that as a failure.
                    val destination = navigationState.route.destination as DirectionPoint.PlacePoint
                    showDirection(navigationState.startLocation, destination.place.sysId)
                }

                is NavigationState.InitOrErrorState ->
                    throw IllegalStateException("It is impossible to call this function while in an Init or Error State")
            }
        }

    // ========================================================================
    // LIFECYCLE - Cleanup
    // ========================================================================

    fun resetTracking(): Result<Unit> {
        // Navigation is stopped before the collectors are cancelled, so no more location updates
        // arrive after the map has left navigation.
        baseIndoorMapController.stopNavigation()
        stateCollectionJob?.cancel()
        stateCollectionJob = null
        floorCollectionJob?.cancel()
        floorCollectionJob = null
        // The caller gets the result of stopping the location manager; by then the jobs are
        // already cancelled and nulled, even if stopping fails.
        return indoorLocationManager.stop()
    }

    // ========================================================================
    // HELPERS - Placement, observation, and utilities
    // ========================================================================

    private suspend fun getPlaceMapCoordinate(placeSysId: String): Result<Coordinate> =
        baseIndoorMapController.getPlace(placeSysId)

    /**
     * Pin scale is read in the argument list, so its failure throws out of this function instead
     * of returning a failed Result; init's mapCatching catches it.
     */
    private suspend fun placeMarkerAndSetPlaceColorForDestination(
        destinationCoordinate: Coordinate,
        template: IndoorMapTemplateModel.FentelinTemplateModel
    ): Result<Unit> =
        baseIndoorMapController.addMapMarker(
            MapMarkerKey.DestinationLocation,
            destinationCoordinate,
            IndoorMapImageName.DestinationPin,
            AttachmentItem(
                id = IndoorMapImageName.DestinationPin.imageName,
                size = indoorMapDefaultConfigurationProvider.getPinScale().getOrThrow(),
                anchor = "bottom"
            )
        ).mapCatching {
            // Runs only if the pin was added, and colors the place by its sysId using a fresh
            // color from the factory and the default zoom.
            baseIndoorMapController.setMarkerColor(
                template.placeSysId,
                indoorMapColorFactory.createColor().getOrThrow(),
                indoorMapDefaultConfigurationProvider.getDefaultZoom().getOrThrow()
            ).getOrThrow()
        }

    /**
     * Gets the route from whichever active directions state is current, records the new step index
     * and then draws that segment. The index is stored before drawing, so a drawing failure still
     * leaves the new index in the store.
     */
    private suspend fun updateAndFocusNewDirectionSegment(newSegmentIndex: Int) {
        val currentRoute: DirectionsRoute =
            when (val directionsState = fentelinStateProperties.state.first()) {
                // Outside an active directions state there is no route to step through, so the
                // call fails.
                NavigationState.InitOrErrorState,
                is NavigationState.Directions.DirectionsInitOrErrorState ->
                    throw IllegalStateException("This function call cannot be made while the state is not in a Directions state")

                is NavigationState.Directions.Active.ActiveDirectionsFullState ->
                    directionsState.directions.route

                is NavigationState.Directions.Active.ActiveDirectionsPlacedState ->
                    directionsState.directions.route

                is NavigationState.Directions.Active.ActiveDirectionsRouteState ->
                    directionsState.route
            }
        // An index outside the segment list throws here, before the store or the map changes.
        val segment = currentRoute.segments[newSegmentIndex]
        fentelinStateProperties.setCurrentStepIndex(newSegmentIndex).getOrThrow()
        baseIndoorMapController.showDirectionSegment(segment).getOrThrow()
    }

    /**
     * Floors are selected on the map by id only.
     */
    private suspend fun setCurrentFloor(floor: Floor): Result<Unit> =
        baseIndoorMapController.selectFloor(floor.id)

    /**
     * Forwards every floor-selection emission from the map into the store. The launched job is not
     * kept, so it runs until coroutineScope is cancelled, and each init call adds another one.
     */
    private suspend fun observeForFloorStateChanges(
        coroutineScope: CoroutineScope,
    ) {
        baseIndoorMapController.observeSelection()
            .onEach { floorState -> fentelinStateProperties.updateFloorState(floorState) }
            .launchIn(coroutineScope)
    }

    /**
     * Forwards map events into the store's navigation state; like the floor observer, it lives as
     * long as the given scope.
     */
    private suspend fun observeForNavigationUpdates(
        coroutineScope: CoroutineScope
    ) {
        baseIndoorMapController.observeMapEvents()
            .onEach { navigationUpdate -> fentelinStateProperties.updateNavigation(navigationUpdate) }
            .launchIn(coroutineScope)
    }

    /**
     * Both bitmaps must resolve before either is added; they are registered under their asset
     * names, and init runs this before any marker is placed.
     */
    private suspend fun initializeFentelinMapImages(template: IndoorMapTemplateModel.FentelinTemplateModel) {
        val defaultAsset = indoorMapThemedAssetProvider.getDefaultBitmapAsset().getOrThrow()
        val templateAsset = indoorMapThemedAssetProvider.getBitmapAsset(template.mapImageId).getOrThrow()
        baseIndoorMapController.addBitmapImages(
            defaultAsset.imageName to defaultAsset.bitmap,
            templateAsset.imageName to templateAsset.bitmap,
        )
    }

    /**
     * The refresh is skipped only when the template has no location provider and no default
     * configuration exists; if either one is present, the map refreshes.
     */
    private fun refreshMapForLocationProvider(template: IndoorMapTemplateModel.FentelinTemplateModel) {
        if (
            template.locationProviderInfo is LocationProviderInfo.None
            && !indoorMapDefaultConfigurationProvider.hasDefaultConfig()
        ) {
            return
        }
        baseIndoorMapController.refreshMap()
    }

    /**
     * Returns the current tracking state, starting location tracking first and
     * waiting for a tracked location when tracking is idle.
     */
    private suspend fun requireTrackingState(
        locationProviderType: LocationProviderType,
        coroutineScope: CoroutineScope
    ): TrackingLocation.Tracking {
        // The location flow's current value is checked without suspending; a Tracking value is
        // returned at once, and an Idle state starts tracking.
        when (val initState = indoorLocationManager.getLocationFlow().value) {
            is TrackingLocation.Tracking -> return initState
            is TrackingLocation.Idle -> startLocationTracking(locationProviderType, coroutineScope)
        }
        // Suspends until tracking produces its first Tracking value and does not time out, so it
        // waits for as long as the provider stays without a fix.
        return indoorLocationManager.getLocationFlow()
            .filterIsInstance<TrackingLocation.Tracking>()
            .first()
    }

    /**
     * Takes the first value of the base map state and passes it to the block only when it is a
     * ready state, so every caller works from one snapshot of the campus and floor.
     */
    private suspend fun <T> ifStateIsReady(ifStateReady: suspend (state: MapUiState.ReadyUiState) -> T): T =
        when (val initState = baseIndoorMapController.state.first()) {
            is MapUiState.ReadyUiState -> {
                ifStateReady(initState)
            }

            MapUiState.Loading -> {
                TODO("what should we do here, log? do nothing? is it common to end up in this state?")
            }

            is MapUiState.Error -> {
                TODO("what should we do here, log? do nothing? is it common to end up in this state?")
            }
        }

    // ========================================================================
    // STATE RESOLUTION - Combining map + fentelin state
    // ========================================================================

    /**
     * Resolves the combined state from the base map state and the fentelin properties.
     *
     * @param mapState Current state of the underlying map
     * @param fentelinProperties Current fentelin navigation properties
     * @return Resolved state for UI consumption
     */
    private suspend fun resolveFentelinState(
        mapState: EditStartLocationState.MapState,
        fentelinProperties: NavigationState,
    ): EditStartLocationState.UiState.Resolved = when (mapState) {
        // Each emission of either flow is mapped again, so the UI state follows both the map
        // lifecycle and navigation changes; only a ready map is handed to the transform use case.
        MapUiState.Loading -> {
            // Map is still loading, show loading state
            EditStartLocationState.UiState.Resolved.Loading
        }
        is MapUiState.Error -> {
            // Map encountered an error, propagate error state
            EditStartLocationState.UiState.Resolved.Error
        }
        is MapUiState.ReadyUiState -> {
            // Map is ready, resolve fentelin-specific state
            transformServiceNowMapReadyStateUseCase.transform(
                mapState,
                fentelinProperties,
                baseIndoorMapController,
                fentelinStateProperties,
            )
        }
    }
}
