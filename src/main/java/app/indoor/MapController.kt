package app.indoor

import android.content.Context
import android.graphics.Color
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.Style
import kotlinx.coroutines.flow.SharedFlow
import indoor.location.IndoorLocation
import indoor.location.IndoorLocationProvider
import maputil.MapFeatureQuery
import tracking.FollowUserMode

/**
 * Facade for the Mapbox SDK map.
 */
interface MapController {

    /**
     * Set whether rotation gesture is enabled or not.
     *
     * The default is enabled.
     *
     * @param enabled Set true to enable, false to disable.
     */
    fun setRotateEnabled(enabled: Boolean)

    /**
     * Get indoor location flow.
     *
     * @return The flow.
     */
    fun getIndoorLocationFlow(): SharedFlow<IndoorLocationHolder>

    /**
     * Switches the location marker style between on-floor and off-floor.
     *
     * @param onFloor Set true for the on-floor style, false for the off-floor style.
     */
    fun setOnFloor(onFloor: Boolean)

    /**
     * Get the current [z] object.
     *
     * @return A z object reference.
     */
    fun getStyle(): Style?

    /**
     * Set style using json string.
     *
     * @param styleJsonString Json string to set the style from.
     */
    fun setStyleJson(styleJsonString: String?, onStyleLoaded: ((Style) -> Unit)?)

    /**
     * Set whether zoom gestures are enabled or not.
     *
     * The default is enabled.
     *
     * @param enabled True to enable the feature.
     */
    fun setZoomEnabled(enabled: Boolean)

    /**
     * Set the padding of the map views viewport.
     *
     * @param left The padding offset to the left.
     * @param top The padding offset to the top.
     * @param right The padding offset to the right.
     * @param bottom The padding offset to the bottom.
     */
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)

    /**
     * Query the map feature at a geographic coordinate.
     *
     * @param latLng The latlng coordinate to be projected to a screen point.
     * @see MapFeatureQuery
     */
    fun projectLatLng(latLng: LatLng): MapFeatureQuery.Result

    /**
     * Set whether the scroll gesture is enabled or not.
     *
     * The default is enabled.
     *
     * @param enabled Set true to enabled, false to disable.
     */
    fun setScrollEnabled(enabled: Boolean)

    /**
     * Get click flow.
     */
    fun getMapClickFlow(): SharedFlow<LatLngEvent>

    /**
     * Set a new camera position.
     *
     * @param value A new position for the camera.
     */
    fun setCameraPosition(value: CameraPosition)

    /**
     * Get map event flow.
     *
     * @return Flow of map state events.
     */
    fun getMapEventFlow(): SharedFlow<MapState>

    /**
     * Enables location component using provider and current map instance.
     * Draws user position, tracks changes and shows user marker with position.
     *
     * @param indoorLocationProvider Provider of indoor locations and headings.
     */
    fun enableLocation(indoorLocationProvider: IndoorLocationProvider, context: Context, mainColor: Color, backgroundColor: Color)

    /**
     * Animates the camera from one position to another.
     *
     * @param cameraUpdate The data for the new camera position.
     * @param animationDuration Ms to describe how long the transition of this camera update should take.
     * If none is provided, it will be timed automatically.
     */
    fun animateCamera(cameraUpdate: CameraUpdate, animationDuration: Int? = null)

    /**
     * Get current visible region of the map.
     *
     * @return Visible region as bounds.
     */
    fun getVisibleRegion(): LatLngBounds

    /**
     * Creates a camera position that shows as much of the path, from its start, as possible
     * while the zoom stays above [minZoom]. A fixed pixel padding is kept around the path.
     *
     * @param path Path to be positioned into camera view.
     * @param minZoom Lowest zoom level to accept.
     */
    fun getCameraForPath(
        path: List<Point>,
        minZoom: Double
    ): CameraPosition?

    /**
     * Get current [CameraPosition].
     *
     * @return Current camera position.
     */
    fun getCameraPosition2(): CameraPosition

    /**
     * Translate a coordinate on the map screen into a map feature.
     *
     * @param x The x coordinate on the android device.
     * @param y The y coordinate on the android device.
     * @see MapFeatureQuery
     */
    fun fromScreenLocation(x: Float, y: Float): MapFeatureQuery.Result

    /**
     * Get a list of map attributions string.
     *
     * @return A list of string with values.
     */
    fun getAttributions(): List<String>

    /**
     * Sets the tracking mode for the user location.
     */
    fun setFollowMode(mode: FollowUserMode)

    /**
     * Reads the provider's current location; null before a provider is set through enableLocation.
     */
    fun getIndoorLocation(): IndoorLocation?

    /**
     * Dispatch indoor location to the map's location engine.
     */
    fun dispatchIndoorLocation(indoorLocation: IndoorLocation?)
}
