package maputil

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.zennetec.indoormap.data.model.CameraEntity
import mapdata.MapArea

/** Reads what the map state needs from the map's GeoJSON features. */
object MapFeatureHelper {
    private const val PLACE_ZOOM = 20.0

    /** The camera on a point feature, on the given floor. */
    fun cameraFor(feature: Feature, floor: MapArea.Floor?): CameraEntity {
        val point = feature.geometry() as Point
        return CameraEntity(point.latitude(), point.longitude(), PLACE_ZOOM, floor?.sysId)
    }

    /** The "height" of the building feature with the given sys_id; 0 when there is none. */
    fun buildingHeight(features: FeatureCollection?, buildingId: String?): Double {
        if (buildingId == null) return 0.0
        val building = features?.features()?.firstOrNull { it.getStringProperty("sys_id") == buildingId }
        return building?.getNumberProperty("height")?.toDouble() ?: 0.0
    }
}
