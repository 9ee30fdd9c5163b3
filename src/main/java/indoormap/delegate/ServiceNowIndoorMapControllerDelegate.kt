/*
 * Adapts an indoor map SDK controller to the app's IndoorMapController by turning SDK types into
 * app models and wrapping outcomes in Result. One MutableStateFlow holds the MapUiState and starts
 * as Loading. init launches collectors on the SDK's campus, building and floor state streams, then
 * waits for the SDK's first non-Loading init state and publishes either a ready state or an error.
 * Many operations run through ifStateIsReady, which reads the current state and passes it to the
 * block when it is a ReadyUiState. State changes go through updateReadyState, which copies the
 * ready state into a MutableReadyState, applies the edit and publishes a new Completed value.
 * Location, heading and route-clearing calls go to the IndoorLocationProvider instead of the SDK
 * controller.
 */
package indoormap.delegate

import android.graphics.Bitmap
import app.core.EventHandler
import app.core.IndoorMapLog
import com.zennetec.mobilesky.indoorMap.domain.model.MapModel
import indoor.core.CameraPosition
import indoor.core.MapEntity
import indoor.core.Marker
import indoor.core.PlaceStyle
import indoor.core.Route
import indoor.core.options.FollowUserMode
import indoor.core.options.MarkerStyle
import indoor.core.state.BuildingState
import indoor.core.state.CampusState
import indoor.core.state.FloorState
import indoor.core.state.LocationState
import indoor.core.state.SdkInitState
import indoor.core.state.StateEvent
import indoor.location.IndoorLocationProvider
import indoor.map.IndoorMapController as SdkMapController
import indoormap.api.IndoorMapController
import indoormap.api.IndoorMapError
import indoormap.error.DataError
import indoormap.image.IndoorMapImageName
import indoormap.model.camera.MapCameraState
import indoormap.model.click.MapClickEvent
import indoormap.model.direction.DirectionInstruction
import indoormap.model.direction.DirectionPoint
import indoormap.model.direction.DirectionRoute
import indoormap.model.direction.DirectionSegment
import indoormap.model.direction.RoutePreference
import indoormap.model.location.IndoorHeading
import indoor.location.IndoorLocation
import indoormap.model.map.IndoorMapEvent
import indoormap.model.map.MapBuilding
import indoormap.model.map.MapCoordinate
import indoormap.model.map.MapMarkerKey
import indoormap.model.map.MapPolygon
import indoormap.model.map.PlaceStyleModel
import geometry2.CartesianScreenCoordinate
import indoormap.model.state.MapUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeUnit

/**
 * Delegate implementation of [IndoorMapController] backed by the indoor map SDK controller.
 *
 * @property indoorLocationProvider Receives indoor location and heading updates.
 */
class ServiceNowIndoorMapControllerDelegate(
    private val sdkMapController: SdkMapController,
    private val indoorMapLogger: EventHandler,
    private val indoorLocationProvider: IndoorLocationProvider
) : IndoorMapController {
    /**
     * Backing flow for every state read and write in this class; it stays Loading until init
     * resolves the SDK's init state.
     */
    private val stateFlow = MutableStateFlow<MapUiState>(MapUiState.Loading)
    /**
     * Exposes the backing flow itself, typed as MutableStateFlow rather than as a read-only
     * StateFlow.
     */
    override val state: MutableStateFlow<MapUiState>
        get() = stateFlow

    /**
     * Loading is emitted first, so ready-gated calls made while init runs do not act on an older
     * ready state. The observers are launched before the SDK init is awaited, so they are already
     * collecting when the SDK reports ready.
     */
    override suspend fun init(coroutineScope: CoroutineScope): Result<Unit> {
        stateFlow.emit(MapUiState.Loading)
        setUpSdkStateObservers(coroutineScope)

        // Wire initial data
        sdkMapController.init().first { it != SdkInitState.Loading }.let {
            when (it) {
                SdkInitState.Loading -> emitErrorState()
                SdkInitState.Ready -> emitReadyState()
                is SdkInitState.Failed -> emitErrorState()
            }
        }
        // Returns success even when the SDK init failed; that failure is reported only through the
        // Error state on the flow.
        return Result.success(Unit)
    }

    /**
     * The only work done here is a zoom in, and the result is always success.
     */
    override suspend fun initialize(): Result<Unit> {
        sdkMapController.zoomIn()
        return Result.success(Unit)
    }

    override fun registerForMapClickEvents(): Flow<MapClickEvent> {
        // Each SDK event goes through onEach before mapping. Building, campus and place events
        // therefore move the camera and update the ready state as side effects of collection, once
        // for every collector. Events that MapClickEvent.from maps to null are dropped.
        return sdkMapController.getEvents()
            .onEach { stateEvent ->
                when (stateEvent) {
                    is StateEvent.Building -> handleOnBuildingClick(stateEvent.building)
                    is StateEvent.Campus -> handleOnCampusClick(stateEvent.campus)
                    is StateEvent.Place -> handleOnPlaceClick(stateEvent.place)
                    else -> {}
                }
            }.map { MapClickEvent.from(it) }
            .filterNotNull()
    }

    override fun setFollowUserMode(followUserMode: FollowUserMode): Result<Unit> {
        sdkMapController.setFollowUserMode(followUserMode)
        return Result.success(Unit)
    }

    /**
     * Only Changed floor states reach callers. Handled, Stateful and Other are filtered out here,
     * although onFloorStateChange acts on Handled and Stateful too.
     */
    override suspend fun observeCurrentFloor(): Flow<MapModel.Floor> {
        return sdkMapController.getFloorStates()
            .filterIsInstance<FloorState.Changed>()
            .map { MapModel.fromFloor(it.floor) }
    }

    override suspend fun observeMapEvents(): Flow<IndoorMapEvent> {
        // Null SDK map events are dropped before conversion, so IndoorMapEvent.from only receives
        // non-null values.
        return sdkMapController.getMapEvents()
            .filterNotNull()
            .map { IndoorMapEvent.from(it) }
    }

    override suspend fun restrictInteractionToCampus(campus: String): Result<Unit> {
        return ifStateIsReady {
            sdkMapController.restrictInteraction(campus)
            Result.success(Unit)
        }
    }

    override suspend fun addImage(bitmapAndImageNamePair: Array<Pair<Bitmap, String>>): Result<Unit> {
        return ifStateIsReady {
            // Each pair is copied into a new array before it is handed to the SDK.
            sdkMapController.addImage(bitmapAndImageNamePair.mapIndexed { _, bmI ->
                Pair(bmI.first, bmI.second)
            }.toTypedArray())
            Result.success(Unit)
        }
    }

    override fun observeCameraState(): Flow<MapCameraState> {
        return sdkMapController.getCameraState().map { MapCameraState.from(it) }
    }

    override suspend fun getUserLocationCoordinate(): Result<MapCoordinate> {
        // Waits at most 5000 ms (TimeUnit.SECONDS.toMillis(5)) for the first Available location.
        // On timeout withTimeoutOrNull yields null, and the elvis operator turns that into a
        // failure.
        return withTimeoutOrNull(TimeUnit.SECONDS.toMillis(5)) {
            val locationObject = sdkMapController.getLocationFlow()
                .filterNotNull()
                .filterIsInstance<LocationState.Available>()
                .first()
            return@withTimeoutOrNull Result.success(MapCoordinate.fromLocation(locationObject.coordinate))
        } ?: Result.failure(IllegalStateException("no blue dot given by sdk"))
    }

    override fun getBuildings(): Result<List<MapBuilding>> {
        // A null building list from the SDK becomes fallbackBuildings, an empty list, so this call
        // never returns a failure.
        return Result.success(sdkMapController.getBuildings()?.map {
            MapBuilding.from(it)
        } ?: fallbackBuildings)
    }

    override suspend fun getFloors(): Result<List<MapModel.Floor>> {
        return ifStateIsReady {
            // Floors come straight from the SDK, not from the floors cached in the ready state.
            Result.success(sdkMapController.getFloors().map { MapModel.fromFloor(it) })
        }
    }

    override suspend fun getCurrentFloor(): Result<MapModel.Floor> {
        return ifStateIsReady {
            sdkMapController.getFloor()?.let {
                Result.success(MapModel.fromFloor(it))
            } ?: Result.failure(IndoorMapError.NoFloor)
        }
    }

    override suspend fun getCurrentBuilding(): Result<MapModel.Building> {
        // The building is read from the cached ready state, not from the SDK. A Partial state or a
        // null currentBuilding gives IndoorMapError.NoBuilding.
        return ifStateIsReady { readyState ->
            (readyState as? MapUiState.ReadyUiState.Completed)?.currentBuilding
                ?.let { MapModel.fromBuilding(it) }
                ?.let {
                    Result.success(it)
                } ?: Result.failure(IndoorMapError.NoBuilding)
        }
    }

    override suspend fun getSupportedDirectionModes(): Result<List<RoutePreference>> {
        return Result.success(
            sdkMapController.getDirectionModes().map { RoutePreference.from(it) })
    }

    override fun setBuildings(buildingIds: List<String>): Result<Unit> {
        // Any exception thrown by setVisibleBuildings becomes a failed Result.
        return runCatching { sdkMapController.setVisibleBuildings(buildingIds) }
    }

    override suspend fun getMapCoordinate(placeId: String): Result<MapCoordinate> {
        // getOrThrow rethrows an SDK failure to the caller instead of returning it as
        // Result.failure. A place without a coordinate gives DataError.NotFound.
        val place = sdkMapController.getPlace(placeId).getOrThrow()
        return place.coordinate?.let { MapCoordinate.fromSdk(it) }?.let {
            Result.success(it)
        } ?: Result.failure(DataError.NotFound)

    }
    
    override suspend fun setHeading(indoorHeading: IndoorHeading): Result<Unit> {
        return runCatching {
            // The heading value is narrowed to Float for the location provider.
            indoorLocationProvider.notifyHeadingChanged(indoorHeading.value.toFloat())
        }
    }

    override fun mapClick(cartesianScreenCoordinate: CartesianScreenCoordinate): Result<MapClickEvent> {
        // Queries the feature at the screen point. There are three outcomes: no feature gives an
        // IllegalStateException failure, Ignored gives IndoorMapError.Unsupported, and any other
        // event gives success.
        val mapClickEvent = sdkMapController.queryFeature(cartesianScreenCoordinate.x, cartesianScreenCoordinate.y)
            ?.let { MapClickEvent.from(it) }
        if (mapClickEvent != null) {
            return if (mapClickEvent is MapClickEvent.Ignored) {
                Result.failure(IndoorMapError.Unsupported)
            } else {
                Result.success(mapClickEvent)
            }
        }
        return Result.failure(IllegalStateException("cannot get psuedo click event"))
    }

    override suspend fun updateLocation(indoorLocation: IndoorLocation): Result<Unit> {
        return runCatching {
            indoorLocationProvider.notifyLocationChanged(indoorLocation.coordinate)
        }
    }

    /**
     * A null building is turned into a thrown exception, which runCatching returns as a failure.
     * mapToDirectionRoute relies on this and treats the failure as a missing building.
     */
    override fun selectBuildingBySysId(sysId: String): Result<MapModel.Building> {
        return runCatching {
            sdkMapController.getBuildingBySysId(sysId)?.let { MapModel.fromBuilding(it) }
                ?: throw Exception("Building with SysId: $sysId not found.")
        }
    }

    override suspend fun setFloor(floorId: String): Result<Unit> {
        return ifStateIsReady {
            // Matches the floor by id among the SDK's floors; if ids repeat, the first match is
            // used. An unknown id leaves the current floor unchanged.
            val floor = sdkMapController.getFloors().firstOrNull {
                it.id == floorId
            }
            if (floor == null) {
                Result.failure(Throwable("Failed to set floor because floor does not exist"))
            } else {
                sdkMapController.setFloor(floor)
                Result.success(Unit)
            }
        }

    }

    override suspend fun centerOnCoordinates(mapCoordinate: MapCoordinate): Result<Unit> {
        // Moves the camera without checking the ready state.
        sdkMapController.moveCamera(CameraPosition(MapCoordinate.toSdk(mapCoordinate)))
        return Result.success(Unit)
    }

    override suspend fun refresh(): Result<Unit> {
        sdkMapController.reset()
        return Result.success(Unit)
    }

    override fun clearRoute(): Result<Unit> {
        // Clearing a route resets the location provider; the SDK controller is not called here.
        indoorLocationProvider.reset()
        return Result.success(Unit)
    }
    
    override suspend fun startNavigation(
        campus: MapModel.Campus,
        to: String,
        directionMode: RoutePreference,
        recomputeOnDistanceDelta: Double,
    ): Result<DirectionRoute> {
        // The destination is passed as a Place holding only the sys id, with an empty name.
        val route = sdkMapController.startNavigation(
            campus = MapModel.toSdkCampus(campus),
            to = MapEntity.Place(
                sysId = to,
                name = ""
            ),
            directionMode = RoutePreference.toSdk(directionMode),
            recomputeOnDistanceDelta = recomputeOnDistanceDelta
        )
        // Conversion errors, such as a null start or end point, are caught by runCatching and
        // returned as a failure. In the else branch the route is not a success, so exceptionOrNull
        // holds its throwable.
        return if (route.isSuccess) {
            runCatching {
                route.getOrThrow().mapToDirectionRoute()
            }
        } else {
            Result.failure(route.exceptionOrNull()!!)
        }
    }

    override fun stopNavigation(): Result<Unit> {
        // Stops the location provider; the SDK controller is not told here.
        indoorLocationProvider.stop()
        return Result.success(Unit)
    }

    override suspend fun showDirection(
        campus: MapModel.Campus,
        to: String,
        from: MapCoordinate,
        directionMode: RoutePreference,
    ): Result<DirectionRoute> {
        // Unlike startNavigation, this route starts at the given coordinate and no recompute
        // distance is passed.
        val route = sdkMapController.computeRoute(
            campus = MapModel.toSdkCampus(campus),
            to = MapEntity.Place(
                sysId = to,
                name = ""
            ),
            from = MapCoordinate.toSdk(from),
            directionMode = RoutePreference.toSdk(directionMode)
        )
        return if (route.isSuccess) {
            runCatching {
                route.getOrThrow().mapToDirectionRoute()
            }
        } else {
            Result.failure(route.exceptionOrNull()!!)
        }
    }

    override suspend fun focusOnDirectionSegment(directionSegment: DirectionSegment): Result<Unit> {
        // getOrThrow inside runCatching turns an SDK failure to find the segment's camera position
        // into a failed Result, and the camera does not move.
        return runCatching {
            val ss = sdkMapController.getDirectionSegmentCameraPosition(DirectionSegment.toSdk(directionSegment))
                .getOrThrow()
            sdkMapController.moveCamera(ss)
        }
    }

    override fun getPolygons(): Result<List<MapPolygon>> {
        return runCatching {
            sdkMapController.getPolygons().map { MapPolygon.from(it) }
        }
    }

    override suspend fun setPlaceColor(placeId: String, color: String, opacity: Double): Result<Unit> {
        return ifStateIsReady {
            // Builds an SDK PlaceStyle from the color and the opacity narrowed to Float, and
            // applies it through setMarkerColor.
            sdkMapController.setMarkerColor(placeId, PlaceStyle(color = color, opacity = opacity.toFloat()))
            Result.success(Unit)
        }
    }

    override suspend fun placeMarker(
        key: MapMarkerKey,
        coordinate: MapCoordinate,
        image: IndoorMapImageName,
        style: MarkerStyle
    ): Result<MapModel.Marker> {
        return ifStateIsReady {
            // Any marker already stored under this key is removed from the state map and from the
            // SDK first, so each key maps to at most one marker.
            removeMapMarker(key)
            // The icon comes from the image name; only the label and alpha are taken from the
            // given style.
            val marker = sdkMapController.createMarker(
                MapCoordinate.toSdk(coordinate),
                MarkerStyle(
                    icon = image.getImageName(),
                    label = style.label,
                    alpha = style.alpha
                )
            )
            // Stores the SDK marker under its key so that removeMapMarker can later find it and
            // remove it from the map.
            updateReadyState {
                it.markers[key] = marker
            }
            Result.success(MapModel.fromMarker(marker))
        }
    }

    override suspend fun removeMarker(mapMarkerKey: MapMarkerKey): Result<Unit> {
        return ifStateIsReady {
            removeMapMarker(mapMarkerKey)
            Result.success(Unit)
        }
    }

    override suspend fun setPlaceStyle(placeId: String, style: PlaceStyleModel): Result<Unit> {
        return ifStateIsReady {
            // Uses the same SDK call as setPlaceColor, but with a full converted style.
            sdkMapController.setMarkerColor(placeId, PlaceStyleModel.toSdk(style))
            Result.success(Unit)
        }
    }

    override suspend fun setPlaceStyles(styles: Map<String, PlaceStyleModel>): Result<Unit> {
        ifStateIsReady {
            // Applies every style in one SDK call, keyed by place id.
            sdkMapController.setPlaceStyles(styles.mapValues{
                PlaceStyleModel.toSdk(it.value)
            })
        }
        return Result.success(Unit)
    }

    override suspend fun removePlaceStyle(placeId: String): Result<Unit> {
        return ifStateIsReady {
            // Removing a place style is done by deselecting the place in the SDK.
            sdkMapController.deselectPlace(placeId)
            Result.success(Unit)
        }
    }

    override suspend fun focusOnPlaceWithPadding(
        id: String,
        padding : List<Double>
    ): Result<Unit> {
        // An SDK failure to find the place is logged and not returned, so the caller always gets
        // success. The camera move runs inside updateReadyState, which republishes the state.
        sdkMapController.getPlace(id).onSuccess { place ->
            updateReadyState {
                sdkMapController.moveCameraWithPadding(place, padding)
            }
        }.onFailure {
            logError(it)
        }
        return Result.success(Unit)
    }

    override fun clearCache(): Result<Unit> {
        // The location provider is passed along when the SDK clears its cache.
        sdkMapController.clearCache(indoorLocationProvider)
        return Result.success(Unit)
    }

    override suspend fun dispose(): Result<Unit> {
        // Disposal only zooms out; the state flow and the collectors launched by init keep
        // running.
        sdkMapController.zoomOut()
        return Result.success(Unit)
    }

    // Private functions
    private suspend fun <T> ifStateIsReady(ifStateReady: suspend (MapUiState.ReadyUiState) -> T): T {
        // On a StateFlow, first() returns the current value at once.
        val currentState = stateFlow.first()
        if (currentState is MapUiState.ReadyUiState) {
            return ifStateReady(currentState)
        }
        TODO("what should we do here, log? do nothing? is it common to end up in this state?")
    }

    private suspend fun updateReadyState(updateState: suspend (MutableReadyState) -> Unit) {
        // Reads the current value without waiting, and throws unless it is a ready state.
        var readyState: MapUiState = stateFlow.value

        if (readyState !is MapUiState.ReadyUiState) {
            throw IllegalStateException("Cannot update a non Ready State")
        }

        // Completed is copied as it is, and Partial is copied from its data. Either way the result
        // is published as Completed. For example, a Partial state that receives a floor update
        // becomes Completed, and publishReadyStateIfIdle may then turn it back into Partial.
        val readyUiState = when (readyState) {
            is MapUiState.ReadyUiState.Completed -> MutableReadyState.from(readyState)
            is MapUiState.ReadyUiState.Partial -> MutableReadyState.from(readyState.data)
        }
        updateState(readyUiState)
        readyState = MutableReadyState.to(readyUiState)

        // Replaces the whole state with the new Completed value, so collectors see one emission
        // for each update.
        stateFlow.value = readyState
    }

    private suspend fun onBuildingStateChange(buildingState: BuildingState) {
        // Anchored and Selected both set the current building. Cleared also empties the cached
        // floors and the floor, so the idle check that follows can apply.
        when (buildingState) {
            is BuildingState.Anchored -> {
                updateReadyState {
                    it.currentBuilding = buildingState.building
                }
            }

            is BuildingState.Selected -> {
                updateReadyState {
                    it.currentBuilding = buildingState.building
                }
            }

            is BuildingState.Cleared -> {
                updateReadyState {
                    it.currentBuilding = null
                    it.floors.clear()
                    it.floor = null
                }
            }

            is BuildingState.Unknown -> {
                // No-op; will be handled in publishReadyStateIfIdle()
            }
        }

        // For example, after Cleared the building is null and the floors are empty, so
        // publishReadyStateIfIdle turns the state into Partial.
        publishReadyStateIfIdle()
    }

    private suspend fun onCampusStateChange(campusState: CampusState) {
        // The campus is updated only in a ready state.
        ifStateIsReady {
            updateReadyState {
                it.currentCampus = campusState.campus
            }
        }
    }

    private suspend fun onFloorStateChange(floorState: FloorState) {
        // Handled, Changed and Stateful all store their floor in the ready state, and Other
        // changes nothing.
        when (floorState) {
            is FloorState.Handled -> {
                updateReadyState {
                    it.floor = floorState.floor
                }
            }

            is FloorState.Changed -> {
                updateReadyState {
                    it.floor = floorState.floor
                }
            }

            is FloorState.Stateful -> {
                updateReadyState {
                    it.floor = floorState.floor
                }
            }

            is FloorState.Other -> {
                // No-op; will be handled in publishReadyStateIfIdle
            }
        }
        publishReadyStateIfIdle()
    }

    /**
     * Turns a Completed state with no building and no floors into Partial. A Completed state that
     * still has any floor, or a building, is left as it is.
     */
    private fun publishReadyStateIfIdle() {
        val currentState = state.value

        if (currentState is MapUiState.ReadyUiState.Completed &&
            currentState.currentBuilding == null &&
            currentState.floors.isEmpty()
        ) {
            stateFlow.value = currentState.toPartial()
        }
    }

    private suspend fun emitReadyState() {
        when {
            // Completed is used only when the SDK reports a current building and a non-empty floor
            // list; otherwise Partial holds just the campus. Both start with no markers and no
            // selected places.
            sdkMapController.getCurrentBuilding() != null && sdkMapController.getFloors().isNotEmpty() -> {
                stateFlow.emit(
                    MapUiState.ReadyUiState.Completed(
                        selectedPlaces = listOf(),
                        markers = mapOf(),
                        currentCampus = sdkMapController.getCurrentCampus(),
                        currentBuilding = sdkMapController.getCurrentBuilding(),
                        floors = sdkMapController.getFloors(),
                        floor = sdkMapController.getFloor()
                    ),
                )
            }

            else -> {
                stateFlow.emit(
                    MapUiState.ReadyUiState.Partial(
                        campus = sdkMapController.getCurrentCampus(),
                        places = listOf(),
                        markers = mapOf()
                    ),
                )
            }
        }

    }

    /**
     * Every init failure maps to the same InitializationFailed error.
     */
    private suspend fun emitErrorState() = stateFlow.emit(MapUiState.Error.InitializationFailed)

    private fun setUpSdkStateObservers(coroutineScope: CoroutineScope) {
        // Each collector runs in the given scope until that scope is cancelled. Each handler
        // suspends its own collector until its state update finishes.
        sdkMapController.getStateChanges().onEach { campusState ->
            onCampusStateChange(campusState)
        }.launchIn(coroutineScope)

        sdkMapController.getBuildingStates().onEach { buildingState ->
            onBuildingStateChange(buildingState)
        }.launchIn(coroutineScope)

        sdkMapController.getFloorStates().onEach { floorState ->
            onFloorStateChange(floorState)
        }.launchIn(coroutineScope)
    }

    /**
     * Handles a click on a campus.
     * - Retrieves the camera position for the campus from the indoor map controller.
     * - Updates the ready state with the clicked campus.
     * - Logs an error if the camera position cannot be retrieved.
     *
     * @param campus The campus that was clicked.
     */
    private suspend fun handleOnCampusClick(campus: MapEntity.Campus) {
        // The campus is stored and the camera moved only when the SDK returns a camera position.
        sdkMapController.getCampus(campus)
            .onSuccess { cameraPosition ->
                updateReadyState {
                    it.currentCampus = campus
                    sdkMapController.moveCamera(cameraPosition)
                }
            }.onFailure {
                logError(it)
            }
    }

    /**
     * Handles a click on a place.
     * - Retrieves the camera position for the place.
     * - If found, moves the camera to it while updating the ready state.
     * - Logs an error if no camera position is available.
     *
     * @param place The place that was clicked.
     */
    private suspend fun handleOnPlaceClick(place: MapEntity.Place) {
        // highlightPlace returns the place's camera position, or null when there is none.
        val cameraPosition = sdkMapController.highlightPlace(place)
        if (cameraPosition != null) {
            updateReadyState {
                sdkMapController.moveCamera(cameraPosition)
            }
        } else {
            logError(NullPointerException("Could not retrieve local camera for given Place"))
        }
    }

    /**
     * Handles a click on a building.
     * - Retrieves the camera position for the building from the indoor map controller.
     * - Updates the ready state with the clicked building.
     * - Logs an error if the camera position cannot be retrieved.
     *
     * @param building The building that was clicked.
     */
    private suspend fun handleOnBuildingClick(building: MapEntity.Building) {
        // The same flow as a campus click, except that the clicked building becomes the current
        // building.
        val result = sdkMapController.getBuilding(building)
        result.onSuccess { cameraPosition ->
            updateReadyState {
                it.currentBuilding = building
                sdkMapController.moveCamera(cameraPosition)
            }
        }
        result.onFailure { logError(it) }
    }

    /**
     * Logs an error.
     *
     * @param error The throwable to log.
     */
    private fun logError(error: Throwable) {
        // Errors go to the injected event handler as IndoorMapLog.ErrorEvent; nothing is rethrown.
        indoorMapLogger.onEvent(IndoorMapLog.ErrorEvent(error))
    }

    private suspend fun removeMapMarker(mapMarkerKey: MapMarkerKey) {
        // remove returns the stored marker only when the key exists, and only then is it removed
        // from the SDK. A missing key still republishes the state.
        updateReadyState { readyState ->
            readyState.markers.remove(mapMarkerKey)?.let { marker ->
                sdkMapController.removeMarker(marker)
            }
        }
    }

    /**
     * Converts an SDK route into a [DirectionRoute].
     * Instructions are enriched with the building of their floor when it can be resolved.
     */
    private fun Route.mapToDirectionRoute(): DirectionRoute {
        // A null start or end point throws IllegalArgumentException. Each instruction's floor
        // building is resolved by sys id, and a failed lookup gives a null building.
        val mode = RoutePreference.from(directionMode)
        val fromPoint = from?.let { DirectionPoint.from(it) }
            ?: throw IllegalArgumentException("FROM value cannot be null")
        val toPoint = to?.let { DirectionPoint.from(it) }
            ?: throw IllegalArgumentException("TO value cannot be null")
        val directionSegments = segments.map { DirectionSegment.from(it) }
        val directionInstructions = instructions.map { instruction ->
            val building = instruction.floor?.buildingSysId?.let { selectBuildingBySysId(it).getOrNull() }
            DirectionInstruction.from(instruction, building)
        }
        return DirectionRoute(mode, fromPoint, toPoint, directionSegments, directionInstructions, distance)
    }

    /**
     * Mutable working copy of a ready state that updateReadyState edits before it is turned back
     * into an immutable Completed.
     */
    private data class MutableReadyState(
        var currentCampus: MapEntity.Campus?,
        var currentBuilding: MapEntity.Building?,
        val selectedPlaces: MutableList<MapEntity.Place>,
        val floors: MutableList<MapEntity.Floor>,
        var floor: MapEntity.Floor?,
        val markers: MutableMap<MapMarkerKey, Marker>,
    ) {
        companion object {
            /**
             * Copies the lists and the map with toMutableList and toMutableMap, so edits do not
             * change the collections of the state being replaced.
             */
            fun from(value: MapUiState.ReadyUiState.Completed) = with(value) {
                MutableReadyState(
                    currentBuilding = currentBuilding,
                    currentCampus = currentCampus,
                    selectedPlaces = selectedPlaces.toMutableList(),
                    markers = markers.toMutableMap(),
                    floors = floors.toMutableList(),
                    floor = floor
                )
            }

            /**
             * Passes the mutable collections into Completed as they are, without copying them
             * again.
             */
            fun to(view: MutableReadyState) =
                MapUiState.ReadyUiState.Completed(
                    currentBuilding = view.currentBuilding,
                    currentCampus = view.currentCampus,
                    selectedPlaces = view.selectedPlaces,
                    markers = view.markers,
                    floors = view.floors,
                    floor = view.floor
                )
        }
    }


    companion object {
        /**
         * An empty list returned by getBuildings when the SDK has no building list.
         */
        private val fallbackBuildings = listOf<MapBuilding>()
    }
}
