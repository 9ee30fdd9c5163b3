/*
 * Declares what a map view offers the rest of the app. This covers per-layer feature setters, icon
 * and image registration, camera movement, indoor location, and style loading. It also exposes
 * shared flows for taps, camera events, camera state and location updates.
 */
package indoormap.view

import android.graphics.Bitmap
import mapstate.CameraState
import com.mapbox.geojson.FeatureCollection
import com.zennetec.indoormap.data.model.IconEntity
import mapui.DirectionMarker
import mapui.FollowUserMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import indoor.location.IndoorLocation
import indoor.location.IndoorLocationProvider
import app.indoor.IndoorLocationHolder
import mapstate.CameraEvent
import mapevents.MarkerTapEvent
import mapmodel.CameraPosition
import mapdata.MapLayer
import mapmodel.MapLayerInfo
import mapmodel.MapSegment
import maputil.MapFeatureQuery

interface MapController {

   /**
    * The flow emits the same Result type that query(x, y) returns directly for a screen point.
    */
   val tapEventFlow: SharedFlow<MapFeatureQuery.Result>

    fun setVenueFeatures(fc: FeatureCollection)
    fun setBuildingFeatures(fc: FeatureCollection)
    fun setZoneFeatures(fc: FeatureCollection)
    fun setOccupancyFeatures(fc: FeatureCollection)
    fun setLabelFeatures(fc: FeatureCollection)
    fun setDirectionFeatures(fc: FeatureCollection)
    fun setPoiFeatures(fc: FeatureCollection)
    fun addImage(bitmap: Bitmap, imageName: String)
    fun setRouteFeatures(featureCollection: FeatureCollection)
    fun setFollowUserMode(followUserMode: FollowUserMode)
    val cameraEventFlow: SharedFlow<CameraEvent>
   /**
    * This takes DirectionMarker objects, while setDirectionFeatures takes raw features.
    */
   fun setDirectionMarkers(directionMarkers: List<DirectionMarker>)
    fun setIndoorLocationProvider(indoorLocationProvider: IndoorLocationProvider)
    val markerTapFlow: SharedFlow<MarkerTapEvent>
    /**
     * The return type is Number rather than a fixed numeric type.
     */
    fun calculateIconSize(iconScale: Float): Number
    fun setOnFloor(onFloor: Boolean)
    /**
     * This is null when no indoor location is available. setIndoorLocation also accepts null.
     */
    val indoorLocation: IndoorLocation?
    val indoorLocationFlow: SharedFlow<IndoorLocationHolder>
    val cameraState: SharedFlow<CameraState>
    fun registerIcons(icons: List<IconEntity>)
    fun runWhenStyleLoaded(runnable: Runnable)
    fun setOverlayLayers(layers: List<MapLayer>)
    fun query(x: Float, y: Float): MapFeatureQuery.Result
    fun resetMap()
    fun applyStyleWithCamera(camera: CameraPosition, styleJsonString: String)
    fun getCameraForSegment(mapSegment: MapSegment, minZoom: Double): CameraPosition

    fun setLayers(layers: List<MapLayer>)
    fun getVisibleLayers(): List<MapLayerInfo>
    fun setIndoorLocation(indoorLocation: IndoorLocation?)
    fun zoomIn(amount: Double)
    fun zoomOut(amount: Double)
    /**
     * animationDuration defaults to null, and overriding implementations cannot declare their own
     * default value.
     */
    fun animateCamera(camera: CameraPosition, animationDuration: Int? = null)
    val coroutineScope: CoroutineScope
}
