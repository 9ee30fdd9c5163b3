package mapdata

import com.mapbox.geojson.FeatureCollection
import com.zennetec.indoormap.data.model.BuildingEntity
import com.zennetec.indoormap.data.model.CampusEntity
import com.zennetec.indoormap.data.model.GeojsonLayerEntity
import com.zennetec.indoormap.data.model.IconEntity
import com.zennetec.indoormap.data.model.LayerEntity
import com.zennetec.indoormap.data.model.MapFloorEntity
import com.zennetec.indoormap.data.model.RasterLayerEntity

/** A building with its floors and the floor shown when none was chosen. */
data class BuildingData(
    val building: MapArea.Building,
    val floors: List<MapArea.Floor>,
    val defaultFloor: MapArea.Floor?,
) {
    companion object {
        fun from(entity: BuildingEntity): BuildingData = BuildingData(
            MapArea.Building(entity.building.sysId, entity.building.name),
            entity.floors.map { floorFrom(it) },
            entity.defaultFloor?.let { floorFrom(it) },
        )

        private fun floorFrom(entity: MapFloorEntity) = MapArea.Floor(entity.sysId, entity.name, entity.buildingSysId)
    }
}

/** A campus as the map draws it: its icons, features, layers and buildings. */
data class CampusData(
    val campus: MapArea.Campus,
    val icons: List<IconEntity>,
    val featureCollection: FeatureCollection,
    val layers: List<MapLayer>,
    val buildings: List<BuildingData>,
) {
    companion object {
        fun from(entity: CampusEntity): CampusData = CampusData(
            MapArea.Campus(entity.campus.sysId, entity.campus.name),
            entity.icons,
            entity.featureCollection,
            entity.layers.mapNotNull { MapLayer.from(it) },
            entity.buildings.map { BuildingData.from(it) },
        )
    }
}

/** A layer drawn over the map: raster tiles or GeoJSON features. */
sealed class MapLayer {
    abstract val id: String

    data class Raster(override val id: String, val tiles: List<String>) : MapLayer()
    data class Geojson(override val id: String, val featureCollection: FeatureCollection) : MapLayer()

    companion object {
        /** Null for a layer type the map does not draw. */
        fun from(entity: LayerEntity): MapLayer? = when (entity) {
            is RasterLayerEntity -> Raster(entity.id, entity.tiles)
            is GeojsonLayerEntity -> Geojson(entity.id, entity.featureCollection)
            else -> null
        }
    }
}

/** One way of travelling a route (walking, accessible, ...). */
data class DirectionMode(private val sysId: String, val name: String?) {
    fun id(): String = sysId
}

/** Where a route starts or ends: a place, or a coordinate. */
sealed interface DirectionPoint

/** A coordinate on an optional floor. */
data class CoordinatesPoint(
    private val latitude: Double,
    private val longitude: Double,
    private val floor: MapArea.Floor?,
) : DirectionPoint {
    fun latitude(): Double = latitude
    fun longitude(): Double = longitude
    fun floor(): MapArea.Floor? = floor
}

/** A piece of a route, within one building or outdoors on the campus. */
data class MapSegment(
    val campus: MapArea.Campus?,
    val building: MapArea.Building?,
    val floor: MapArea.Floor?,
    val path: List<com.mapbox.geojson.Point>,
)

/** A computed route: its mode and segments in walking order. */
data class DirectionData(val directionMode: DirectionMode, val segments: List<MapSegment>)

/** Where a marker stands. */
data class MarkerLocation(val latitude: Double, val longitude: Double, val floor: MapArea.Floor?)

/** A marker on the map, by id. */
data class MapMarker(val id: String, val location: MarkerLocation, val icon: String)

/** How a place is drawn. */
data class PlaceStyle(val color: String?, val opacity: Float?)
