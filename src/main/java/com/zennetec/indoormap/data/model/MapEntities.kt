package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.FeatureCollection

/** An icon the map's features refer to by name, and where to load it from. */
data class IconEntity(
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String,
)

/** Where the camera looks at a place: its point, zoom and floor. */
data class CameraEntity(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("zoom")
    val zoom: Double?,
    @SerializedName("floor")
    val floorSysId: String?,
)

/** A point of a route's path. */
data class CoordinateEntity(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
)

/** One floor's drawn content: its features and layers. */
data class FloorEntity(
    @SerializedName("feature_collection")
    val featureCollection: FeatureCollection,
    @SerializedName("layers")
    val layers: List<LayerEntity>,
)

/** What the map opens with: the icons and the features shown before a campus is chosen. */
data class InitializationResponse(
    @SerializedName("icons")
    val icons: List<IconEntity>,
    @SerializedName("feature_collection")
    val featureCollection: FeatureCollection?,
)

/** A building of a campus with its floors and the floor shown first. */
data class BuildingEntity(
    @SerializedName("building")
    val building: MapBuildingEntity,
    @SerializedName("floors")
    val floors: List<MapFloorEntity>,
    @SerializedName("default_floor")
    val defaultFloor: MapFloorEntity?,
)

/** A campus with what is drawn for it and its buildings. */
data class CampusEntity(
    @SerializedName("campus")
    val campus: MapCampusEntity,
    @SerializedName("icons")
    val icons: List<IconEntity>,
    @SerializedName("feature_collection")
    val featureCollection: FeatureCollection,
    @SerializedName("layers")
    val layers: List<LayerEntity>,
    @SerializedName("buildings")
    val buildings: List<BuildingEntity>,
)

/** Response bodies of the map service; each holds its payload under "result". */
data class InitializationBody(
    @SerializedName("result")
    val result: InitializationResponse,
)

data class CampusResultEntity(
    @SerializedName("result")
    val result: CampusEntity,
)

data class FloorBody(
    @SerializedName("result")
    val result: FloorEntity,
)

data class GetOneBody(
    @SerializedName("result")
    val result: MapObjectEntity,
)

data class DirectionBody(
    @SerializedName("result")
    val result: List<SegmentEntity>,
)
