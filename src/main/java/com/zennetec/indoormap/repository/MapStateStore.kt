/*
 * Keeps the indoor map's session state in memory. It caches campus, building and floor data keyed
 * by sysId, and holds the current campus, the current building and a floor choice per building,
 * along with markers, place styles, search and routing values. putCampus fills campusesById and,
 * through putBuilding, buildingsById. The floor and campus lookups resolve selections against
 * those caches and return empty collections or null when nothing is cached. getSelectedFloor is
 * not a pure read: it may consume pendingFloorId and writes its result back, and
 * getMarkersForFloor, getFloorFeatures and getFloorLayers all go through it.
 */
package com.zennetec.indoormap.repository

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.zennetec.indoormap.data.model.CameraEntity
import com.zennetec.indoormap.data.model.FloorEntity
import com.zennetec.indoormap.data.model.IconEntity
import com.zennetec.indoormap.data.model.InitializationResponse
import com.zennetec.indoormap.data.model.LayerEntity
import mapconfig.MapConfig
import mapdata.BuildingData
import mapdata.CampusData
import mapdata.DirectionData
import mapdata.MapArea
import mapdata.MapLayer
import mapdata.MapMarker
import mapdata.MapSegment
import mapdata.PlaceStyle
import mapui.DirectionMarker
import mapui.FollowUserMode
import mapui.GlobalSearchViewModel
import maputil.MapFeatureHelper

class MapStateStore {
    private var selectedCampus: MapArea.Campus? = null
    private var pendingCampus: MapArea.Campus? = null
    private var selectedBuilding: MapArea.Building? = null
    private var buildingOverride: MapArea.Building? = null
    /**
     * Floor sysId waiting to be applied. getSelectedFloor uses and clears it only when the
     * selected building lists a floor with this id; otherwise it stays set.
     */
    private var pendingFloorId: String? = null
    private var initializationResponse: InitializationResponse? = null
    private var routing: DirectionData? = null
    private var displayMode: GlobalSearchViewModel? = null
    /**
     * Starts as an empty list, but setDirections replaces the reference with whatever list it is
     * given, so nothing is ever appended here.
     */
    private var directions: List<DirectionMarker> = mutableListOf()
    private var zoom: Double? = null
    private var mapwizeMap: io.mapwize.mapwizesdk.map.MapwizeMap? = null
    private var mapConfig: MapConfig? = null
    private var mode: FollowUserMode = FollowUserMode.Default
    /**
     * Keyed by place id; putPlaceStyle and putPlaceStyles overwrite any existing entry with the
     * same id.
     */
    private val placeStylesById = mutableMapOf<String, PlaceStyle>()
    private var selectedPlaceSysId: String? = null
    /**
     * Kept in insertion order, and duplicate ids are allowed.
     */
    private var markers = mutableListOf<MapMarker>()
    private var filterIds: List<String>? = null
    private var query: String? = null
    /**
     * Both maps are keyed by the sysId of the wrapped campus or building; putCampus also writes
     * each of the campus's buildings into buildingsById.
     */
    private val campusesById = mutableMapOf<String, CampusData>()
    private val buildingsById = mutableMapOf<String, BuildingData>()
    /**
     * Holds one floor choice per building sysId, so selecting a building again brings back the
     * floor stored for it.
     */
    private val selectedFloorStates = mutableMapOf<String, SelectedFloorState>()
    /**
     * Keyed by whatever floorId is passed to putFloorEntity; the key is not checked against the
     * entity.
     */
    private val floorEntitiesById = mutableMapOf<String, FloorEntity>()

    // First point feature whose "sys_id" property matches the given place.
    private fun findPlaceFeature(features: List<Feature>?, placeSysId: String): Feature? =
        features?.firstOrNull { feature ->
            val geometry = feature.geometry()
            // Reads the property as a JSON string; a feature without sys_id yields null and never
            // matches.
            val sysId = feature.properties()?.get("sys_id")?.asString
            // Only point geometries count, so polygon features for the same place are skipped.
            geometry is Point && sysId == placeSysId
        }

    /**
     * Returns the backing map itself, so the caller sees later puts, and any change the caller
     * makes alters the store.
     */
    fun getFloorEntities() = floorEntitiesById

    fun getSelectedBuildingFloors(): List<MapArea.Floor> {
        // Returns empty when no building is selected or when the selected building was never
        // cached through putBuilding or putCampus.
        val sysId = selectedBuilding?.sysId ?: return emptyList()
        return buildingsById[sysId]?.floors ?: emptyList()
    }

    fun getBuildingFloors(buildingSysId: String): List<MapArea.Floor> = buildingsById[buildingSysId]?.floors ?: emptyList()

    fun getMode() = mode

    fun getMapConfig() = mapConfig

    fun getInitializationResponse() = initializationResponse

    fun getVisibleIcons(): List<IconEntity> {
        val campusSysId = selectedCampus?.sysId
        // With a campus selected, only that campus's cached icons are used. If the campus is
        // selected but not cached, the result is empty rather than the initialization icons.
        return if (selectedCampus != null) {
            campusesById[campusSysId]?.icons ?: emptyList()
        } else {
            initializationResponse?.icons ?: emptyList()
        }
    }

    /**
     * Searches floor data first, in the insertion order of floorEntitiesById. The first floor that
     * contains a matching point gives a camera carrying that floor, or null if no cached building
     * lists the floor. Only after that are the selected campus's features tried, with no floor.
     * Returns null when neither search finds the place.
     */
    fun getPlaceCamera(placeSysId: String): CameraEntity? {
        for ((floorId, fc) in floorEntitiesById) {
            findPlaceFeature(fc.featureCollection.features(), placeSysId)?.let {
                return MapFeatureHelper.cameraFor(it, findFloorAnywhere(floorId))
            }
        }
        findPlaceFeature(getCampusFeatures().features(), placeSysId)?.let {
            return MapFeatureHelper.cameraFor(it, null)
        }
        return null
    }

    fun getMarkers() = markers

    fun getMapwizeMap() = mapwizeMap

    fun getZoom() = zoom

    fun getBuildingOverride() = buildingOverride

    fun getPendingCampus() = pendingCampus

    fun removeMarker(mapMarker: MapMarker) {
        // Removes every marker whose id equals the given marker's id, not only that exact object.
        markers.removeIf { currentMarker -> currentMarker.id == mapMarker.id }
    }

    fun removePlaceStyle(placeId: String) {
        placeStylesById.remove(placeId)
    }

    fun getSelectedPlaceSysId() = selectedPlaceSysId

    fun setFilterIds(filterIds: List<String>?) {
        this.filterIds = filterIds
    }

    fun setSelectedBuilding(selectedBuilding: MapArea.Building?) {
        this.selectedBuilding = selectedBuilding
    }

    fun setSelectedCampus(selectedCampus: MapArea.Campus?) {
        this.selectedCampus = selectedCampus
    }

    fun setDirections(directions: List<DirectionMarker>) {
        this.directions = directions
    }

    fun setDisplayMode(displayMode: GlobalSearchViewModel?) {
        this.displayMode = displayMode
    }

    fun setRouting(routing: DirectionData?) {
        this.routing = routing
    }

    fun setQuery(query: String?) {
        this.query = query
    }

    /**
     * Ignored when floor is null or when no cached building lists its sysId. Example: for floor F2
     * listed by building B, it updates B's existing SelectedFloorState, or creates one holding F2
     * on first use.
     */
    fun setSelectedFloor(floor: MapArea.Floor?) {
        val buildingSysId = floor?.sysId?.let { findBuildingIdForFloor(it) } ?: return
        if (selectedFloorStates.containsKey(buildingSysId)) {
            selectedFloorStates[buildingSysId]?.setSelectedFloor(floor)
        } else {
            selectedFloorStates[buildingSysId] = SelectedFloorState(floor)
        }
    }

    fun setPendingFloorId(floorId: String?) {
        this.pendingFloorId = floorId
    }

    fun setMode(mode: FollowUserMode) {
        this.mode = mode
    }

    fun getFilterIds() = filterIds

    fun setMapConfig(mapConfig: MapConfig?) {
        this.mapConfig = mapConfig
    }

    fun getSelectedBuilding() = selectedBuilding

    fun setInitializationResponse(initializationResponse: InitializationResponse?) {
        this.initializationResponse = initializationResponse
    }

    fun getBuilding(buildingSysId: String): MapArea.Building? {
        return buildingsById[buildingSysId]?.building
    }

    fun setMapwizeMap(mapwizeMap: io.mapwize.mapwizesdk.map.MapwizeMap?) {
        this.mapwizeMap = mapwizeMap
    }

    /**
     * Also the live map, not a copy.
     */
    fun getBuildingsById() = buildingsById

    fun putPlaceStyle(
        placeId: String,
        placeStyle: PlaceStyle,
    ) {
        placeStylesById[placeId] = placeStyle
    }

    /**
     * Scans the buildings linearly in insertion order; if several buildings list the same floor
     * id, the first one inserted wins.
     */
    fun findBuildingIdForFloor(floorId: String): String? = buildingsById.entries.find { it.value.floors.any { floor -> floor.sysId == floorId } }?.key

    /**
     * Merges into the existing styles: ids in placeStyles overwrite stored entries, and other
     * stored ids are kept.
     */
    fun putPlaceStyles(placeStyles: Map<String, PlaceStyle>) {
        placeStyles.forEach { (k, v) ->
            placeStylesById[k] = v
        }
    }

    fun getSelectedCampus() = selectedCampus

    fun setZoom(zoom: Double?) {
        this.zoom = zoom
    }

    fun getInitialFeatures() = initializationResponse?.featureCollection

    fun setBuildingOverride(buildingOverride: MapArea.Building?) {
        this.buildingOverride = buildingOverride
    }

    fun getCampusFeatures(): FeatureCollection {
        // Falls back to an empty collection when no campus is selected or the campus is not
        // cached, so callers never get null.
        val campusSysId = selectedCampus?.sysId ?: return FeatureCollection.fromFeatures(emptyList())
        return campusesById[campusSysId]?.featureCollection
            ?: FeatureCollection.fromFeatures(emptyList())
    }

    fun setPendingCampus(pendingCampus: MapArea.Campus?) {
        this.pendingCampus = pendingCampus
    }

    fun getCampusLayers(): List<MapLayer> {
        val campusSysId = selectedCampus?.sysId ?: return emptyList()
        return campusesById[campusSysId]?.layers ?: emptyList()
    }

    fun putBuilding(building: BuildingData) {
        // Replaces any building stored earlier under the same sysId.
        buildingsById[building.building.sysId] = building
    }

    fun getCampusesById() = campusesById

    fun putCampus(campus: CampusData) {
        campusesById[campus.campus.sysId] = campus
        // Runs after the campus entry is stored, overwriting earlier building data with matching
        // sysIds. Buildings that are no longer in the campus stay in buildingsById.
        campus.buildings.forEach { putBuilding(it) }
    }

    fun getPlaceStylesById() = placeStylesById

    fun putFloorEntity(
        floorId: String,
        floorResponse: FloorEntity,
    ) {
        floorEntitiesById[floorId] = floorResponse
    }

    fun getDirections() = directions

    fun addMarker(mapMarker: MapMarker) {
        // Appends without checking for a marker with the same id.
        markers.add(mapMarker)
    }

    fun getDisplayMode() = displayMode

    fun setSelectedPlaceSysId(sysId: String) {
        this.selectedPlaceSysId = sysId
    }

    fun getRouting() = routing

    fun getQuery() = query

    /**
     * Reads from the initialization feature collection, not from campus or floor data.
     */
    fun getBuildingHeight(buildingId: String?): Double = MapFeatureHelper.buildingHeight(getInitialFeatures(), buildingId)

    /**
     * Uses the building's height whenever the segment has a building. Only a segment without one
     * falls back to the initialization features, looked up by its campus sysId, which may itself
     * be null.
     */
    fun getSegmentHeight(segmentEntity: MapSegment): Double =
        segmentEntity.building?.let { getBuildingHeight(it.sysId) }
            ?: MapFeatureHelper.buildingHeight(getInitialFeatures(), segmentEntity.campus?.sysId)

    /**
     * Returns null when no building is selected. Example: with pendingFloorId F2 and selected
     * building B listing F1 and F2, it returns F2 and clears the pending id. With pending F9,
     * which B does not list, the pending id stays and the result is B's stored floor, or else B's
     * default floor.
     */
    fun getSelectedFloor(): MapArea.Floor? {
        val buildingSysId = selectedBuilding?.sysId ?: return null
        val pending = pendingFloorId
        val finalFloor =
            if (pending != null && getSelectedBuildingFloors().any { it.sysId == pending }) {
                findFloorInSelectedBuilding(pending).also {
                    pendingFloorId = null
                }
            } else {
                selectedFloorStates[buildingSysId]?.getSelectedFloor() ?: buildingsById[buildingSysId]?.defaultFloor
            }
        // The result is written back only when B already has a SelectedFloorState; no entry is
        // created here.
        selectedFloorStates[buildingSysId]?.setSelectedFloor(finalFloor)
        return finalFloor
    }

    fun findFloorInSelectedBuilding(floorSysId: String): MapArea.Floor? = getSelectedBuildingFloors().firstOrNull { it.sysId == floorSysId }

    /**
     * Markers with no floor are always included. Floored markers are kept only when they match the
     * selected floor, which is recomputed for each marker, so the first such check may consume
     * pendingFloorId.
     */
    fun getMarkersForFloor(): List<MapMarker> =
        buildList {
            markers.forEach {
                val floor = it.location.floor
                if (floor != null) {
                    if (floor.sysId == getSelectedFloor()?.sysId) {
                        add(it)
                    }
                } else {
                    add(it)
                }
            }
        }

    fun getFloorFeatures(): FeatureCollection {
        // Goes through getSelectedFloor, so calling it can apply and clear a pending floor.
        // Returns empty when no floor is selected or that floor's data has not been put.
        val selectedFloorSysId = getSelectedFloor()?.sysId ?: return FeatureCollection.fromFeatures(emptyList())
        return floorEntitiesById[selectedFloorSysId]?.featureCollection
            ?: FeatureCollection.fromFeatures(emptyList())
    }

    /**
     * Searches every cached building, not only the selected one, and returns the first floor with
     * that sysId.
     */
    fun findFloorAnywhere(floorSysId: String): MapArea.Floor? =
        buildingsById.values
            .flatMap { it.floors }
            .firstOrNull { it.sysId == floorSysId }

    fun getFloorLayers(): List<LayerEntity> {
        // Takes the same path as getFloorFeatures but returns the floor's layers.
        val selectedFloorSysId = getSelectedFloor()?.sysId ?: return emptyList()
        return floorEntitiesById[selectedFloorSysId]?.layers ?: emptyList()
    }
}
