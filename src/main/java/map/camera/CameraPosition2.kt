/*
 * Holds a map camera's center, visible bounds and zoom level.
 */
package map.camera

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds

class CameraPosition2(
    val center: LatLng,
    val bounds: LatLngBounds,
    val zoom: Double
)
