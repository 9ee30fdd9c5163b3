/*
 * Declares the operations an indoor map exposes: loading a campus, building or floor, moving and
 * zooming the camera, selecting, styling and querying places, adding markers and images,
 * computing, tracking and drawing routes, and supplying indoor location. State comes back as
 * Kotlin flows. observeMapState is a StateFlow, so it always holds a current SdkInitState, while
 * getCameraState is a SharedFlow that need not hold a value.
 */
package indoor.map

import android.graphics.Bitmap
import mapmodel.AttachmentItem
import mapmodel.CameraPosition
import mapmodel.DirectionData
import mapmodel.DirectionMode
import mapmodel.KeyboardUtils2
import mapmodel.MapLayerInfo
import mapmodel.MapMarker
import mapmodel.MapModels
import mapmodel.MapPolygon
import mapmodel.MapSegment
import mapmodel.RoutePoint
import mapoptions.FollowUserMode
import mapoptions.MarkerOptions
import mapstate.BuildingChange
import mapstate.BuildingState
import mapstate.CameraEvent
import mapstate.CameraState
import mapstate.CampusState
import mapstate.FloorState
import mapstate.LocationState
import mapstate.SdkInitState
import indoor.location.IndoorLocationProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface IndoorMapController {
    fun addImage(
        bitmap: Bitmap,
        imageName: String,
    )

    /**
     * Returns a Result so that a routing failure can come back as a value; campus may be passed as
     * null.
     */
    suspend fun computeRoute(
        campus: MapModels.Campus?,
        from: RoutePoint,
        to: RoutePoint,
        directionMode: DirectionMode,
    ): Result<DirectionData>

    fun deselectPlace(placeSysId: String)

    fun getBuilding(buildingSysId: String): MapModels.Building?

    suspend fun fetchPlace(placeSysId: String): Result<CameraPosition>?

    fun observeLevelChanges(): Flow<CampusState>

    fun highlightPlace(place: MapModels.Place): CameraPosition?

    suspend fun loadLevel(floor: MapModels.Floor)

    /**
     * The Result is itself nullable, so callers must handle a null return as a separate outcome
     * from a failed Result; the same holds for loadCampus and fetchPlace.
     */
    suspend fun loadBuilding(building: MapModels.Building): Result<CameraPosition>?

    suspend fun loadCampus(campus: MapModels.Campus?): Result<CameraPosition>?

    fun getSelectedBuilding(): MapModels.Building?

    fun setPlaceStyle(
        placeSysId: String,
        placeStyle: KeyboardUtils2,
    )

    /**
     * Both the map and its keys are nullable, so implementations have to accept a null map and a
     * null place id key.
     */
    fun setPlaceStyles(placeStyles: Map<String?, KeyboardUtils2>?)

    fun setVisibleBuildings(buildingIds: List<String>)

    fun observeIndoorEvents(): Flow<BuildingState>

    fun getCameraEvents(): Flow<CameraEvent>

    fun observeBuildingChanges(): Flow<BuildingChange>

    fun observeRouteEvents(): Flow<FloorState>

    fun setLocationProvider(indoorLocationProvider: IndoorLocationProvider)

    fun observeLocationUpdates(): Flow<LocationState>

    /**
     * amount defaults to 1.0 when omitted; zoomOut takes the same default.
     */
    fun zoomIn(amount: Double = 1.0)

    fun getCameraState(): SharedFlow<CameraState>

    fun zoomOut(amount: Double = 1.0)

    suspend fun moveCamera(camera: CameraPosition)

    fun reset()

    fun addMarker(mapMarker: MapMarker)

    fun observeMapState(): StateFlow<SdkInitState>

    /**
     * Unlike computeRoute, this takes only a destination and no start point.
     */
    suspend fun trackRoute(
        campus: MapModels.Campus?,
        to: RoutePoint,
        directionMode: DirectionMode,
        recomputeOnDistanceDelta: Double,
    ): Result<DirectionData>

    fun selectCampus(campusId: String?)

    /**
     * Returns Any, so this contract gives callers no typed handle to the drawn route.
     */
    fun drawRoute(mapSegment: MapSegment): Any

    fun getFloors(): List<MapModels.Floor>?

    fun getCampus(): MapModels.Campus?

    fun queryFeature(
        x: Float,
        y: Float,
    ): LocationState?

    fun setFollowUserMode(followUserMode: FollowUserMode)

    fun getRouteLegs(): List<MapLayerInfo>?

    fun getPolygons(): List<MapPolygon>

    /**
     * Builds a MapMarker from a coordinate and options; addMarker is the separate call that takes
     * a MapMarker.
     */
    fun createMarker(
        mapCoordinate: AttachmentItem,
        markerOptions: MarkerOptions,
    ): MapMarker

    fun getDirectionModes(): List<DirectionMode>?

    fun getFloor(): MapModels.Floor?
}
