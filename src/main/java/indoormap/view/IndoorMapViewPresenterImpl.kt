/*
 * Connects a map controller obtained through MapViewHolder to the presenter interface.
 * applyStyleWithCamera registers callbacks; when the map is ready, onMapReady stores the
 * controller, turns off gestures, sets padding and the first camera, then loads the style JSON.
 * onStyleLoaded then builds the StyleLayerManager, starts collecting controller events and enables
 * any location provider given earlier. Controller events are passed on through shared flows
 * collected in the view lifecycle scope. Most other methods only delegate to the controller or
 * layer manager, so they do nothing until those are created.
 */
package indoormap.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.indoor.IndoorLocationHolder
import app.indoor.LatLngEvent
import app.indoor.MapState
import app.indoor.MapViewHolder
import attribution.Attributions
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.Style
import com.zennetec.indoormap.data.model.IconEntity
import config.DirectionMarker
import config.FollowUserMode
import config.MapViewOptions
import indoor.location.IndoorLocation
import indoor.location.IndoorLocationProvider
import indoor.map.BearingListener
import indoor.map.DimenIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import map.camera.CameraViewport
import map.camera.Result2
import map.camera.CameraPosition2
import model.MapCenter
import model.MapFloor
import model.MapLayer
import model.MapLayerInfo
import model.MapSegment
import state.CameraState2
import support.ColorPair
import app.ui4.ColorUtils2
import support.MapFeatureQuery
import support.MapIcons

/**
 * All flow collection runs in viewLifecycleOwner's lifecycleScope, which is cancelled when that
 * lifecycle is destroyed, so the collectors stop then.
 */
class IndoorMapViewPresenterImpl(
    private val context: Context,
    private val mapViewOptions: MapViewOptions,
    private val viewLifecycleOwner: LifecycleOwner,
    val mapCoreView: MapViewHolder
) : IndoorMapViewPresenter {

    /**
     * Null until onMapReady runs; every use is a safe call, so calls made before then are dropped
     * without effect.
     */
    private var mapController: app.indoor.MapController? = null
    /**
     * Created only in onStyleLoaded, so the feature and layer setters do nothing until a style has
     * loaded.
     */
    private var layerManager: StyleLayerManager? = null
    /**
     * When set, receives the controller's current bearing from updateCompass.
     */
    private var compass: BearingListener? = null
    override var visibleLayers: List<MapLayerInfo>? = null
    /**
     * Together with the provider below, holds a location provider passed to
     * setIndoorLocationProvider before any controller exists; onStyleLoaded enables it.
     */
    private var hasPendingIndoorLocation = false
    private var pendingIndoorLocationProvider: IndoorLocationProvider? = null


    /**
     * replay = 1 keeps the last load result, so a collector that subscribes after loading still
     * gets Empty or the Error; the extra buffer slot lets tryEmit succeed without suspending.
     */
    private val mapLoadStateFlow =
        MutableSharedFlow<Result2>(replay = 1, extraBufferCapacity = 1)

    /**
     * No replay: a selection emitted with no subscriber is lost, and while the single buffer slot
     * is full, tryEmit returns false and the value is dropped.
     */
    private val selectedFeatureFlow =
        MutableSharedFlow<MapFeatureQuery.Selection>(extraBufferCapacity = 1)

    /**
     * Relays indoor location holders from the controller, with the same drop behavior as the tap
     * flow.
     */
    private val indoorLocationFlow =
        MutableSharedFlow<IndoorLocationHolder>(extraBufferCapacity = 1)

    /**
     * Carries viewports published by resetMap.
     */
    private val cameraPositionFlow =
        MutableSharedFlow<CameraViewport>(extraBufferCapacity = 1)

    /**
     * Camera state derived from MapState events in MapStateCollector.
     */
    private val cameraStateFlow =
        MutableSharedFlow<CameraState2>(extraBufferCapacity = 1)

    override val coroutineScope: CoroutineScope
        get() = viewLifecycleOwner.lifecycleScope

    /**
     * Unlike addImageIfMissing, this adds the image without checking the style for an existing
     * image of that name.
     */
    override fun addImage(bitmap: Bitmap, imageName: String) {
        if (!ColorUtils2.isMapDestroyed(mapCoreView, mapController)) {
            mapController?.style?.addImage(imageName, bitmap)
        }
    }

    /**
     * Looks for an image under the same name first and adds the bitmap only if there is none, so
     * repeated registration keeps the first bitmap.
     */
    private fun addImageIfMissing(imageUrl: String, bitmap: Bitmap) {
        if (!ColorUtils2.isMapDestroyed(mapCoreView, mapController)) {
            val bm = mapController?.style?.getImage(imageUrl)
            if (bm == null) {
                mapController?.style?.addImage(imageUrl, bitmap)
            }
        }
    }

    /**
     * Icon sizes are converted from dp to pixels: at density 2.0, 0.7 dp becomes 1.4 px and 0.3 dp
     * becomes 0.6 px.
     */
    private fun createLayerManager(style: Style) {
        layerManager = StyleLayerManager(
            style,
            ColorPair(mapViewOptions.markerColor, mapViewOptions.markerStrokeColor),
            calculateIconSize(.7f).toFloat(),
            calculateIconSize(.3f).toFloat(),
            mapViewOptions.locationColor
        )
    }

    /**
     * Each flow gets its own coroutine because collect suspends for as long as the flow runs; if
     * mapController is null, the launched coroutine ends at once.
     */
    private fun configureMapLibreListeners() {
        coroutineScope.launch {
            mapController?.mapEventFlow?.collect(MapStateCollector())
        }

        coroutineScope.launch {
            mapController?.mapClickFlow?.collect(CameraTargetCollector())
        }

        coroutineScope.launch {
            mapController?.indoorLocationFlow?.collect(CameraEventCollector())
        }
    }

    /**
     * Computes a camera position that fits the given path, placed on the given floor.
     */
    private fun computeCameraForPath(
        path: List<Point>,
        minZoom: Double,
        floor: MapFloor.Level
    ): CameraPosition2? {
        // Null means no controller exists yet or no camera could be fitted to the path; the method
        // then returns null.
        val mapLibrePosition = mapController?.getCameraForPath(path, minZoom)
        if (mapLibrePosition != null) {
            // Only latitude and longitude come from the library camera; the floor is taken from
            // the caller's argument.
            val center = MapCenter(
                mapLibrePosition.target.latitude,
                mapLibrePosition.target.longitude,
                floor
            )

            val bearing = mapLibrePosition.bearing
            val zoom = mapLibrePosition.zoom
            val tilt = mapLibrePosition.tilt
            // The library padding array is copied into a list, as CameraPosition2 expects.
            val padding = mapLibrePosition.padding.toList()
            return CameraPosition2(center, bearing, tilt, zoom, padding)
        }
        return null
    }

    private fun onMapReady(
        camera: CameraPosition2?,
        styleJson: String,
        map: app.indoor.MapController
    ) {
        this.mapController = map
        map.apply {
            // Scroll, rotate and zoom gestures are turned off here.
            isScrollEnabled = false
            isRotateEnabled = false
            isZoomEnabled = false
            context.resources?.let { resources ->
                val padding =
                    resources.getDimension(DimenIds.MAP_PADDING).toInt()
                setPadding(padding, padding, padding, padding)
            }
        }
        // The option values override fields on a copy of camera. If camera is null, no camera is
        // set. Duration 0 makes animateCamera jump straight to the position.
        val scheduledCamera = copyCameraWith(
            camera,
            mapViewOptions.zoom,
            mapViewOptions.bearing,
            mapViewOptions.pitch,
            mapViewOptions.padding,
        )
        if (scheduledCamera != null) animateCamera(scheduledCamera, 0)
        // The style loads asynchronously; onStyleLoaded gets null if loading failed.
        map.setStyleJson(styleJson, ::onStyleLoaded)
    }

    private fun onStyleLoaded(style: Style?) {
        if (style != null) {
            createLayerManager(style)
            configureMapLibreListeners()
            updateCompass()

            // A location provider was set before the map was ready.
            if (hasPendingIndoorLocation) {
                // Uses the same colors as the direct path in setIndoorLocationProvider; a null
                // provider is skipped.
                pendingIndoorLocationProvider?.let { provider ->
                    mapController?.enableLocation(
                        provider,
                        context,
                        mapViewOptions.locationColor,
                        mapViewOptions.accuracyColor
                    )
                }

            }
           // Empty marks a successful load; because of replay, later subscribers of markerTapFlow
           // still see it.
           mapLoadStateFlow.tryEmit(Result2.Empty)
        } else {
            // A null style is reported as an Error; no layer manager or collectors are created.
            mapLoadStateFlow.tryEmit(Result2.Error(Exception("Can't load Map Style")))
        }
    }

    private fun loadAttributions(attributionsStr: List<String>) {
        // Only attributions that have both a title and a url become MapLayerInfo entries.
        visibleLayers = Attributions.Builder(context)
            .setUrls(*attributionsStr.toTypedArray())
            .setDefaults(true).build()
            .attributions
            .filter { it.title != null && it.url != null }
            .map { MapLayerInfo(it.title, it.url) }
    }


    /**
     * Copies camera before applying the options, so the caller's object is left unchanged. For
     * example, zoom 15 with option zoom 17 and a null option bearing gives zoom 17 and keeps the
     * original bearing.
     */
    private fun copyCameraWith(
        camera: CameraPosition2?,
        zoom: Double?,
        bearing: Double?,
        pitch: Double?,
        padding: List<Double>?
    ): CameraPosition2? {
        return camera?.let {
            CameraPosition2(it.center, it.bearing, it.tilt, it.zoom, it.padding)
        }?.apply {
            if (zoom != null) this.zoom = zoom
            if (bearing != null) this.bearing = bearing
            if (pitch != null) this.tilt = pitch
            if (padding != null) this.padding = padding
        }
    }


    private fun updateCompass() {
        // Does nothing unless both the controller and the compass listener are present.
        mapController?.let {
            compass?.onBearingChanged(it.cameraPosition2.bearing)
        }
    }

    override fun setOnFloor(onFloor: Boolean) {
      mapController?.setOnFloor(onFloor)
    }

    override fun setFollowUserMode(followUserMode: FollowUserMode) {
        mapController?.setFollowMode(followUserMode)
    }

    override fun zoomIn(amount: Double) {
        mapController?.animateCamera(CameraUpdateFactory.zoomBy(amount))
    }

    override fun zoomOut(amount: Double) {
        mapController?.animateCamera(CameraUpdateFactory.zoomBy(-amount))
    }

    override fun animateCamera(camera: CameraPosition2, animationDuration: Int?) {
        // A null duration becomes 300. Any value below 1, including 0 or a negative number, jumps
        // with setCameraPosition instead of animating.
        val duration = animationDuration ?: 300
        // Only non-null fields are set on the builder, so missing fields are left to the builder's
        // defaults.
        val mapLibreCamera = CameraPosition.Builder().apply {
            camera.center?.let { target(LatLng(it.latitude, it.longitude)) }
            camera.tilt?.let { tilt(it.toDouble()) }
            camera.bearing?.let { bearing(it.toDouble()) }
            camera.zoom?.let { zoom(it.toDouble()) }
            camera.padding?.let { padding(it.toDoubleArray()) }
        }.build()
        when {
            duration < 1 -> mapController?.setCameraPosition(mapLibreCamera)
            else -> mapController?.animateCamera(
                CameraUpdateFactory.newCameraPosition(mapLibreCamera),
                duration
            )
        }
    }


    /**
     * Returns null while there is no controller.
     */
    override fun queryFeatureAt(x: Float, y: Float): MapFeatureQuery.Selection? {
        return mapController?.fromScreenLocation(x, y)
    }


    /**
     * Does not move the camera: it publishes the current target, visible region and zoom on
     * cameraEventFlow, and MapStateCollector calls it on MapReady.
     */
    override fun resetMap() {
        mapController?.let { mapController ->
            val target = mapController.cameraPosition2.target
            val bounds = mapController.visibleRegion
            val zoom = mapController.cameraPosition2.zoom
            cameraPositionFlow.tryEmit(CameraViewport(target, bounds, zoom))
        }
    }

    override val indoorLocation: IndoorLocation?
        get() = mapController?.indoorLocation

    override fun setIndoorLocation(indoorLocation: IndoorLocation?) {
        mapController?.dispatchIndoorLocation(indoorLocation)
    }

    override val tapEventFlow: SharedFlow<MapFeatureQuery.Selection>
        get() = selectedFeatureFlow

    /**
     * Exposes the replayed map load results (Empty or Error).
     */
    override val markerTapFlow: SharedFlow<Result2>
        get() = mapLoadStateFlow

    /**
     * Exposes the indoor location holders relayed by CameraEventCollector.
     */
    override val styleStateFlow: SharedFlow<IndoorLocationHolder>
        get() = indoorLocationFlow

    override val cameraEventFlow: SharedFlow<CameraViewport>
        get() = cameraPositionFlow

    override val cameraState: SharedFlow<CameraState2>
        get() = cameraStateFlow

    /**
     * Once onMapReady has stored the controller, the provider is enabled at once, even if the
     * style has not finished loading.
     */
    override fun setIndoorLocationProvider(indoorLocationProvider: IndoorLocationProvider) {
        if (mapController != null) {
            mapController?.enableLocation(
                indoorLocationProvider,
                context,
                mapViewOptions.locationColor,
                mapViewOptions.accuracyColor
            )
        } else {
            this.pendingIndoorLocationProvider = indoorLocationProvider
            this.hasPendingIndoorLocation = true
        }
    }

    /**
     * Nothing happens until MapViewHolder calls the first callback with a controller; the second
     * callback receives the attribution URL strings.
     */
    override fun applyStyleWithCamera(camera: CameraPosition2?, styleJsonString: String) {
        mapCoreView.setCallbacks(
            { map -> onMapReady(camera, styleJsonString, map) },
            { entities -> loadAttributions(entities) }
        )
    }

    override fun getCameraForSegment(
        mapSegment: MapSegment,
        minZoom: Double
    ): CameraPosition2? {
        // GeoJSON points take longitude first, so the order is swapped here.
        val pathPoints = mapSegment.points.map { point -> Point.fromLngLat(point.longitude, point.latitude)}
        return computeCameraForPath(pathPoints, minZoom, mapSegment.floor)
    }

    /**
     * This setter and the feature and layer setters below do nothing until onStyleLoaded has
     * created layerManager.
     */
    override fun setVenueFeatures(fc: FeatureCollection) {
        layerManager?.setVenueFeatures(fc)
    }

    override fun setBuildingFeatures(fc: FeatureCollection) {
        layerManager?.setBuildingFeatures(fc)
    }

    override fun setRouteFeatures(fc: FeatureCollection) {
        layerManager?.setRouteFeatures(fc)
    }

    override fun setZoneFeatures(fc: FeatureCollection) {
        layerManager?.setZoneFeatures(fc)
    }

    override fun setPoiFeatures(fc: FeatureCollection) {
        layerManager?.setPoiFeatures(fc)
    }

    override fun setOccupancyFeatures(fc: FeatureCollection) {
        layerManager?.setOccupancyFeatures(fc)
    }


    override fun setLabelFeatures(fc: FeatureCollection) {
        layerManager?.setLabelFeatures(fc)
    }


    override fun setDirectionFeatures(fc: FeatureCollection) {
        layerManager?.setDirectionFeatures(fc)
    }


    /**
     * Each marker is rendered in locationColor at its own scale. Because addImageIfMissing skips
     * names already in the style, a repeated imageName keeps its first rendering.
     */
    override fun setDirectionMarkers(directionMarkers: List<DirectionMarker>) {
        directionMarkers.forEach {
            val ic = MapIcons.render(
                context, it.style.shape, it.scale, mapViewOptions.locationColor
            )
            addImageIfMissing(it.imageName, ic)
        }
    }

    /**
     * Icons that fail to decode are skipped; the rest are scaled to 30 by 30 pixels with filtering
     * before being added.
     */
    override fun registerIcons(icons: List<IconEntity>) {
        icons.forEach {
            val name = it.name
            val bitmap = MapIcons.decode(it.image)
            val resized = bitmap?.let { b ->
                Bitmap.createScaledBitmap(b, 30, 30, true)
            }
            if (resized != null) addImageIfMissing(name, resized)
        }
    }

    override fun setOverlayLayers(layers: List<MapLayer>) {
        layerManager?.setOverlayLayers(layers)
    }

    override fun setLayers(layers: List<MapLayer>) {
        layerManager?.setLayers(layers)
    }


    /**
     * Posts the runnable to the main thread's message queue, so it runs on a later loop turn; it
     * does not itself check whether a style has loaded.
     */
    override fun runWhenStyleLoaded(runnable: Runnable) {
        Handler(Looper.getMainLooper())
            .post(runnable)
    }

    /**
     * With COMPLEX_UNIT_DIP, the result is iconScale multiplied by the display density.
     */
    override fun calculateIconSize(iconScale: Float): Number =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            iconScale,
            context.resources.displayMetrics
        )


    /**
     * Maps controller MapState values onto cameraStateFlow; MapReady also publishes the viewport
     * and refreshes the compass.
     */
    private inner class MapStateCollector : FlowCollector<MapState> {
        override suspend fun emit(value: MapState) {
            when (value) {
                MapState.MapReady -> {
                    resetMap()
                    updateCompass()
                    cameraStateFlow.tryEmit(CameraState2.Ready)
                }

                is MapState.CameraTracking -> {
                    cameraStateFlow.tryEmit(CameraState2.Tracking)
                }

                is MapState.CameraMoving -> {
                    cameraStateFlow.tryEmit(CameraState2.Moving)
                }

                is MapState.CameraIdle -> {
                    cameraStateFlow.tryEmit(CameraState2.Idle)
                }

                MapState.MapDestroyed -> {
                    updateCompass()
                    cameraStateFlow.tryEmit(CameraState2.Destroyed)
                }
            }
        }
    }

    /**
     * Turns each clicked coordinate into a feature selection with projectLatLng and publishes it
     * on tapEventFlow; clicks are ignored while there is no controller.
     */
    private inner class CameraTargetCollector : FlowCollector<LatLngEvent> {
        override suspend fun emit(value: LatLngEvent) {
            val latLng = value.latLng
            mapController?.let {
                val selectedFeature = it.projectLatLng(latLng)
                selectedFeatureFlow.tryEmit(selectedFeature)
            }
        }
    }

    /**
     * Forwards each holder unchanged to indoorLocationFlow, and from there to styleStateFlow
     * subscribers.
     */
    private inner class CameraEventCollector : FlowCollector<IndoorLocationHolder> {
        override suspend fun emit(value: IndoorLocationHolder) {
            indoorLocationFlow.tryEmit(value)
        }
    }
}
