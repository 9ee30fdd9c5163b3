package maputil

import android.graphics.PointF
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap

/** Finds the rendered map features at a point, given on screen or on the map. */
object MapFeatureQuery {

    /** The point on screen and on the map, and the features drawn there (topmost first). */
    data class Result(
        val screenPoint: PointF,
        val latLng: LatLng,
        val features: List<Feature>,
    )

    fun fromLatLng(map: MapboxMap, latLng: LatLng): Result {
        val screenPoint = map.projection.toScreenLocation(latLng)
        return Result(screenPoint, latLng, map.queryRenderedFeatures(screenPoint))
    }

    fun fromScreenLocation(map: MapboxMap, x: Float, y: Float): Result {
        val screenPoint = PointF(x, y)
        return Result(screenPoint, map.projection.fromScreenLocation(screenPoint), map.queryRenderedFeatures(screenPoint))
    }
}
