/*
 * Declares the core indoor map surface: lifecycle (initialize, start, pause, resume, dispose),
 * campus, floor and place selection, route computation, camera moves, marker and image management,
 * and place styling. Every command returns Result so callers handle failures as values. Continuous
 * changes are exposed as Flows: the state property, campus clicks, camera states for routes, map
 * events and selections.
 */
package indoormap.api

import android.graphics.Bitmap
import camera.CameraState2
import com.zennetec.mobilesky.indoorMap.domain.model.MapModel.Campus
import com.zennetec.mobilesky.indoorMap.domain.model.MapModel.MapItem
import com.zennetec.mobilesky.indoorMap.domain.model.MapModel.MapMarker
import com.zennetec.mobilesky.indoorMap.domain.model.MapModel.MapSettings
import geometry.Size2
import indoormap.image.IndoorMapImageName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import gg.Heading
import indoor.location.IndoorLocation
import mapclick.MapClickEvent
import mapmodel.Coordinate
import mapmodel.MapEvent
import mapmodel.MapMarkerKey
import indoormap.ui.MapUiState
import mapview.FollowUserMode
import mapview.MapMarkerOptions
import state.EditStartLocationState
import fentelin.DirectionSegment
import fentelin.Route
import fentelin.WelmeNo

interface IndoorMapController {
    /**
     * A property rather than a function, so every reader gets the same declared stream of Ready
     * states.
     */
    val state: Flow<EditStartLocationState.Ready>

    suspend fun initialize(): Result<Unit>
    fun dispose(): Result<Unit>
    suspend fun pause(): Result<Unit>
    suspend fun resume(): Result<Unit>
    fun refreshMap(): Result<Unit>
    /**
     * Takes the caller's CoroutineScope, so work started here is tied to that scope's lifetime.
     */
    suspend fun start(coroutineScope: CoroutineScope): Result<Unit>

    suspend fun loadBuildings(): Result<List<MapItem>>
    suspend fun selectCampus(campusId: String): Result<Unit>
    fun campusFlow(): Flow<MapClickEvent>

    suspend fun selectFloor(id: String): Result<Unit>
    suspend fun selectPlace(id: String): Result<Unit>
    fun routeFlow(): Flow<CameraState2>

    // Fentelin (navigation)
    suspend fun showDirectionSegment(directionSegment: DirectionSegment): Result<Unit>
    /**
     * computeRoute takes an explicit start coordinate, while computeDirections below has none and
     * adds a distance delta of type Double.
     */
    suspend fun computeRoute(campus: Campus, to: String, from: Coordinate, directionMode: WelmeNo): Result<Route>
    suspend fun computeDirections(campus: Campus, to: String, directionMode: WelmeNo, recomputeOnDistanceDelta: Double): Result<Route>

    suspend fun getCurrentLocation(): Result<Coordinate>
    fun selectItem(sysId: String): Result<Unit>
    suspend fun setPlaceStyle(id: String, placeStyle: MapUiState): Result<Unit>
    suspend fun setMarkerColor(id: String, colorHex: String, opacity: Double): Result<Unit>
    suspend fun loadMapSettings(): Result<MapSettings>
    fun stopNavigation(): Result<Unit>
    fun clearSelection(): Result<Unit>
    fun onMapTapped(cartesianScreenCoordinate: Size2): Result<Unit>
    suspend fun rotateToHeading(indoorHeading: Heading): Result<Unit>
    suspend fun updateLocation(indoorLocation: IndoorLocation): Result<Unit>
    suspend fun moveCamera(mapCoordinate: Coordinate): Result<Unit>
    suspend fun updateCameraPadding(id: String, padding: List<Double>): Result<Unit>
    /**
     * observeMapEvents and observeSelection are suspend functions returning Flow, unlike
     * campusFlow and routeFlow, which are plain functions.
     */
    suspend fun observeMapEvents(): Flow<MapEvent>
    suspend fun getSelectedBuilding(): Result<MapItem>
    suspend fun getPlace(placeId: String): Result<Coordinate>
    /**
     * Each Bitmap is paired with a String name.
     */
    suspend fun addBitmapImages(bitmapAndImageNamePair: Array<Pair<Bitmap, String>>): Result<Unit>
    suspend fun addMapMarker(mapMarkerKey: MapMarkerKey, coordinate: Coordinate, indoorMapImageName: IndoorMapImageName, mapMarkerOptions: MapMarkerOptions): Result<MapMarker>
    /**
     * Removes a marker by the same MapMarkerKey that addMapMarker was given.
     */
    suspend fun removeMapMarker(mapMarkerKey: MapMarkerKey): Result<Unit>
    /**
     * Takes a map from id to MapUiState, the same pair of values that setPlaceStyle takes one at a
     * time.
     */
    suspend fun applyPlaceStyles(placeStyles: Map<String, MapUiState>): Result<Unit>
    fun showBuildings(buildingIds: List<String>): Result<Unit>
    suspend fun loadDirectionModes(): Result<List<WelmeNo>>
    fun setFollowUserMode(followUserMode: FollowUserMode): Result<Unit>
    fun clearRoute(): Result<Unit>
    suspend fun observeSelection(): Flow<MapItem>
}
