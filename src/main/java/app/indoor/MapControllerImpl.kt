/*
 * Wraps one MapboxMap: map clicks, camera events and provider locations are republished on shared
 * flows, and gesture, padding, style and camera calls go straight to the map. enableLocation must
 * run after a style has loaded. It builds two puck styles, activates the location component with
 * an in-class LocationEngine and CompassEngine, and starts the provider. Locations reach the puck
 * only through dispatchIndoorLocation, which posts them to the callback and looper the component
 * registered. Headings reach it through updateHeading and the stored compass listener.
 */
package app.indoor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.app.PendingIntent
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.location.CompassEngine
import com.mapbox.mapboxsdk.location.CompassListener
import com.mapbox.mapboxsdk.location.LocationComponent
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import indoor.location.IndoorLocation
import indoor.location.IndoorLocationListener
import indoor.location.IndoorLocationProvider
import indoor.map.ViewIds
import app.ui4.ColorUtils2
import maputil.MapFeatureQuery
import tracking.FollowUserMode

/**
 * Actual implementation for the MapController.
 *
 * Will communicate with the native SDK using this implementation.
 */
internal class MapControllerImpl(
    private val mapLibreMap: MapboxMap
) : MapController {

    /**
     * Set only by enableLocation once a style exists; while it is null, setOnFloor and
     * setFollowMode change nothing on the map.
     */
    private var locationComponent: LocationComponent? = null

    /**
     * Last value given to setOnFloor; it starts null, so the first call always gets past the
     * no-change check.
     */
    private var onFloor: Boolean? = null
    /**
     * Both puck styles are built together by enableLocation; before that, setOnFloor finds them
     * null and applies no style.
     */
    private var offFloorOptions: LocationComponentOptions? = null
    private var onFloorOptions: LocationComponentOptions? = null
    /**
     * Looper handed over by the component in requestLocationUpdates; dispatchIndoorLocation posts
     * on it and does nothing while it or indoorListener is null.
     */
    private var callbackLooper: Looper? = null

    private var indoorListener: LocationEngineCallback<LocationEngineResult>? = null
    private var indoorLocationProvider: IndoorLocationProvider? = null
    /**
     * Holds a single listener: a later addCompassListener replaces it, and updateHeading forwards
     * headings only to it.
     */
    private var compassListener: CompassListener? = null
    /**
     * Becomes true on the first heading and is never reset, so registerCompassListener runs at
     * most once.
     */
    private var listenerRegistered = false
    private var lowZoomMode = false

    /**
     * Location engine given to the component: it only records the component's callback and looper,
     * and locations enter solely through dispatchIndoorLocation.
     */
    private val indoorLocationSource =
        object : LocationEngine {
            // Emits the provider's last location on indoorLocationFlow; when there is none,
            // nothing is emitted.
            override fun getLastLocation(engineCallback: LocationEngineCallback<LocationEngineResult>) {
                val indoorLocation = getIndoorLocation()
                if (indoorLocation != null) {
                    indoorLocationFlow.tryEmit(IndoorLocationHolder(indoorLocation))
                }
            }

            // Clearing both fields turns later dispatchIndoorLocation calls into no-ops until
            // updates are requested again.
            override fun removeLocationUpdates(engineCallback: LocationEngineCallback<LocationEngineResult>) {
                indoorListener = null
                callbackLooper = null
            }

            // The request's intervals are not read here; update timing depends only on when
            // dispatchIndoorLocation is called.
            override fun requestLocationUpdates(request: LocationEngineRequest, engineCallback: LocationEngineCallback<LocationEngineResult>, looper: Looper?) {
                indoorListener = engineCallback
                callbackLooper = looper
            }

            // Updates go only to the callback form above; no pending intent is ever delivered.
            override fun requestLocationUpdates(request: LocationEngineRequest, pendingIntent: PendingIntent?) = Unit

            override fun removeLocationUpdates(pendingIntent: PendingIntent?) = Unit
        }

    private val compassEngine =
        object : CompassEngine {
            // Falls back to 0f while enableLocation has not yet stored a provider.
            override fun getLastHeading(): Float = indoorLocationProvider?.lastHeading ?: 0f

            // Clears whatever listener is stored, regardless of which listener is passed in.
            override fun removeCompassListener(listener: CompassListener) {
                compassListener = null
            }

            override fun addCompassListener(listener: CompassListener) {
                compassListener = listener
            }

            // The provider reports no sensor accuracy; headings count as highly accurate.
            override fun getLastAccuracySensorStatus(): Int = android.hardware.SensorManager.SENSOR_STATUS_ACCURACY_HIGH
        }

    /**
     * These flows have no replay and a one-slot buffer, so tryEmit never suspends. Events sent
     * while no collector is subscribed are lost. An event is also dropped when a slow collector
     * leaves the slot full.
     */
    private val locationEvents: MutableSharedFlow<LatLngEvent> = MutableSharedFlow(replay = 0, extraBufferCapacity = 1)
    private val mapEvents: MutableSharedFlow<MapState> = MutableSharedFlow(replay = 0, extraBufferCapacity = 1)
    private val indoorLocationFlow = MutableSharedFlow<IndoorLocationHolder>(replay = 0, extraBufferCapacity = 1)

    private var zoomEnabled: Boolean = true
    private var scrollEnabled: Boolean = true
    private var rotateEnabled: Boolean = true

    /**
     * Listeners are attached once at construction, so every later click and camera change reaches
     * the flows, but only current collectors see it.
     */
    init {
        // register map lifecycle callbacks

        mapLibreMap.addOnCameraIdleListener {
            // Emitted after every camera movement settles, not only once when the map first loads.
            mapEvents.tryEmit(MapState.MapReady)
        }

        // the int is the reason of the camera movement
        mapLibreMap.addOnCameraMoveStartedListener { p0 ->
            when (p0) {
                // Move-start reasons other than 1, 2 and 3 emit no state.
                1 -> mapEvents.tryEmit(MapState.CameraTracking)
                2 -> mapEvents.tryEmit(MapState.CameraMoving)
                3 -> mapEvents.tryEmit(MapState.CameraIdle)
            }
        }

        mapLibreMap.addOnCameraMoveCancelListener {
            mapEvents.tryEmit(MapState.MapDestroyed)
        }

        mapLibreMap.addOnMapClickListener { latLng: LatLng ->
            locationEvents.tryEmit(LatLngEvent(latLng))
            // Returning false leaves the click unconsumed, so other click listeners on the map
            // still receive it.
            false
        }
    }

    override fun setRotateEnabled(enabled: Boolean) {
        mapLibreMap.uiSettings.isRotateGesturesEnabled = enabled
        rotateEnabled = enabled
    }

    override fun getIndoorLocationFlow(): SharedFlow<IndoorLocationHolder> {
        return indoorLocationFlow
    }

    override fun setOnFloor(onFloor: Boolean) {
        // Only a change from the recorded value applies a style; a repeat of the same value
        // returns early.
        val lastOnFloor = this@MapControllerImpl.onFloor
        // no change
        if (lastOnFloor != null && lastOnFloor == onFloor) {
            return
        }

        // Recorded before the style step, also when enableLocation has not run yet and no style
        // can be applied.
        this@MapControllerImpl.onFloor = onFloor

        if (onFloor) {
            onFloorOptions?.let {
                locationComponent?.applyStyle(it)
            }
        } else {
            offFloorOptions?.let {
                locationComponent?.applyStyle(it)
            }
        }
    }

    override fun getStyle(): Style? = mapLibreMap.style

    override fun setStyleJson(styleJsonString: String?, onStyleLoaded: ((Style) -> Unit)?) {
        // A null string keeps the current style and never calls onStyleLoaded.
        if (styleJsonString == null) return
        // Only the callback form parses the string as style JSON through Style.Builder; the other
        // form passes it to setStyle(String) unchanged.
        if (onStyleLoaded != null) {
            mapLibreMap.setStyle(Style.Builder().fromJson(styleJsonString)) {
                onStyleLoaded(it)
            }
        } else {
            mapLibreMap.setStyle(styleJsonString)
        }
    }

    override fun setZoomEnabled(enabled: Boolean) {
        mapLibreMap.uiSettings.isZoomGesturesEnabled = enabled
        zoomEnabled = enabled
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        mapLibreMap.setPadding(left, top, right, bottom)
    }

    override fun projectLatLng(latLng: LatLng): MapFeatureQuery.Result {
        return MapFeatureQuery.fromLatLng(mapLibreMap, latLng)
    }

    override fun setScrollEnabled(enabled: Boolean) {
        mapLibreMap.uiSettings.isScrollGesturesEnabled = enabled
        scrollEnabled = enabled
    }

    override fun getMapClickFlow(): SharedFlow<LatLngEvent> {
        return locationEvents
    }

    override fun setCameraPosition(value: CameraPosition) {
        // Moves the camera at once; animateCamera gives a timed transition.
        mapLibreMap.cameraPosition = value
    }

    override fun getMapEventFlow(): SharedFlow<MapState> {
        return mapEvents
    }

    /**
     * The provider is stored before the style check, so getIndoorLocation and the compass heading
     * use it even when this method returns early.
     */
    @SuppressLint("MissingPermission")
    override fun enableLocation(indoorLocationProvider: IndoorLocationProvider, context: Context, mainColor: Color, backgroundColor: Color) {
        this.indoorLocationProvider = indoorLocationProvider

        val style: Style? = mapLibreMap.style

        // Without a loaded style the component cannot be activated; an error goes to stdout and
        // Timber and nothing else is set up.
        if (style == null) {
            println("Indoor Location Provider can not be set while Map is not ready yet")
            timber.log.Timber.e("Indoor Location Provider can not be set while Map is not ready yet")
            return
        }

        // Get an instance of the component
        this.locationComponent = mapLibreMap.locationComponent
        // Both intervals are 1000 ms, but indoorLocationSource does not read the request, so they
        // do not pace updates.
        val activationOptions =
            LocationEngineRequest
                .Builder(1000L)
                .setFastestInterval(1000L)
                .build()

        // Shared colour: the pulse colour of both styles and the background tint of the off-floor
        // puck.
        val puckFillColor = ColorUtils2.withOpacity(mainColor.toArgb(), 0.7f)

        // location marker styles for on-floor and off-floor display
        this@MapControllerImpl.onFloorOptions = LocationComponentOptions.builder(context)
            .elevation(5f)
            .accuracyAlpha(0f)
            .accuracyAnimationEnabled(false)
            .foregroundDrawable(ViewIds.puckForeground)
            .foregroundTintColor(backgroundColor.toArgb())
            .backgroundDrawable(ViewIds.puckOnFloor)
            .backgroundTintColor(mainColor.toArgb())
            .bearingDrawable(ViewIds.puckBearing)
            .bearingTintColor(mainColor.toArgb())
            .pulseEnabled(true)
            .pulseMaxRadius(20f)
            .pulseColor(puckFillColor)
            .enableStaleState(false)
            .trackingGesturesManagement(true)
            .trackingAnimationDurationMultiplier(0.5f)
            .trackingInitialMoveThreshold(100f)
            .trackingMultiFingerMoveThreshold(100f)
            .build()

        // Applied only by setOnFloor(false); activation never uses it.
        this@MapControllerImpl.offFloorOptions = LocationComponentOptions.builder(context)
            .elevation(5f)
            .accuracyAlpha(0f)
            .accuracyAnimationEnabled(false)
            .foregroundDrawable(ViewIds.puckForeground)
            .foregroundTintColor(backgroundColor.toArgb())
            .backgroundDrawable(ViewIds.puckOffFloor)
            .backgroundTintColor(puckFillColor)
            .bearingDrawable(ViewIds.puckBearing)
            .bearingTintColor(mainColor.toArgb())
            .pulseEnabled(true)
            .pulseMaxRadius(0f)
            .pulseColor(puckFillColor)
            .enableStaleState(false)
            .trackingGesturesManagement(true)
            .trackingAnimationDurationMultiplier(0.5f)
            .trackingInitialMoveThreshold(100f)
            .trackingMultiFingerMoveThreshold(100f)
            .build()

        // Activation always starts with the on-floor style, whatever setOnFloor recorded. The
        // component receives indoorLocationSource here, and the callback and looper it later
        // passes to requestLocationUpdates are the ones dispatchIndoorLocation uses.
        this@MapControllerImpl.locationComponent?.activateLocationComponent(
            LocationComponentActivationOptions
                .builder(context, style)
                .locationComponentOptions(this@MapControllerImpl.onFloorOptions!!)
                .locationEngine(indoorLocationSource)
                .locationEngineRequest(activationOptions)
                .build(),
        )

        locationComponent!!.isLocationComponentEnabled = true

        // Set the component's render mode: 4 is compass, 18 is normal
        if (lowZoomMode) {
            locationComponent?.renderMode = 4
        } else {
            locationComponent?.renderMode = 18
        }

        // Provider locations go only to indoorLocationFlow here. The puck moves only when
        // something calls dispatchIndoorLocation, and headings reach it through updateHeading.
        indoorLocationProvider
            .addListener(
                object : IndoorLocationListener {
                    override fun onLocationChanged(indoorLocation: IndoorLocation) {
                        // publish the location to the flow collectors
                        indoorLocationFlow.tryEmit(IndoorLocationHolder(indoorLocation))
                    }

                    override fun onHeadingChanged(heading: Float) {
                        this@MapControllerImpl.updateHeading(heading)
                    }
                },
            )

        // Started after the listener is attached, so updates from the very start reach it.
        indoorLocationProvider.start()
    }

    override fun animateCamera(cameraUpdate: CameraUpdate, animationDuration: Int?) {
        // A null duration leaves the timing to the map's own animateCamera default.
        if (animationDuration != null) {
            mapLibreMap.animateCamera(cameraUpdate, animationDuration)
        } else {
            mapLibreMap.animateCamera(cameraUpdate)
        }
    }

    override fun getVisibleRegion(): LatLngBounds {
        return mapLibreMap.projection.visibleRegion.latLngBounds
    }

    override fun getCameraForPath(
        path: List<Point>,
        minZoom: Double,
    ): CameraPosition? {
        // Returns null for an empty path, and also whenever getCameraForGeometry returns null for
        // any step.
        val firstPoint = path.firstOrNull() ?: return null
        val listPoints = mutableListOf(firstPoint)
        // The same 80 on all four sides, so the order of the sides does not matter.
        val padding =
            intArrayOf(
                80,
                80,
                80,
                80,
            )

        // Bearing and tilt stay those of the current camera; only target and zoom come from the
        // fitted geometry.
        var cameraPosition =
            mapLibreMap.getCameraForGeometry(
                firstPoint,
                padding,
                mapLibreMap.cameraPosition.bearing,
                mapLibreMap.cameraPosition.tilt,
            ) ?: return null

        // animationCamera trails cameraPosition by one step, holding the fit for one point fewer.
        var animationCamera = cameraPosition
        var index = 1
        // add points while the camera still zooms in further than minZoom
        while (cameraPosition.zoom > minZoom && index < path.size) {
            listPoints.add(path[index])
            val nextPosition =
                mapLibreMap.getCameraForGeometry(
                    LineString.fromLngLats(listPoints),
                    padding,
                    mapLibreMap.cameraPosition.bearing,
                    mapLibreMap.cameraPosition.tilt,
                ) ?: return null
            index++
            animationCamera = cameraPosition
            cameraPosition = nextPosition
        }

        // the last point pushed the zoom too far out, use the previous camera
        if (cameraPosition.zoom <= minZoom) {
            // Example with minZoom 17: the first point fits at zoom 20, the first two at 19 and
            // the first three at 16.5. The loop stops at 16.5 and returns the zoom-19 camera. A
            // one-point path, or a first point already at or below 17, returns the first point's
            // camera.
            return animationCamera
        }
        // Reached when every point was added and the whole path still fits above minZoom.
        return cameraPosition
    }

    override fun getCameraPosition2(): CameraPosition {
        return mapLibreMap.cameraPosition
    }

    override fun fromScreenLocation(x: Float, y: Float): MapFeatureQuery.Result {
        return MapFeatureQuery.fromScreenLocation(mapLibreMap, x, y)
    }

    override fun getAttributions(): List<String> {
        // Empty when no style is loaded; otherwise one entry per source of the current style.
        return mapLibreMap.style?.sources?.map { source -> source.attribution } ?: emptyList()
    }

    override fun setFollowMode(mode: FollowUserMode) {
        // Before enableLocation has set the component, every branch here does nothing.
        when (mode) {
            FollowUserMode.Gps -> {
                // tracking camera, compass render mode
                locationComponent?.cameraMode = 24
                locationComponent?.renderMode = 4
            }

            FollowUserMode.Heading -> {
                // compass tracking camera, compass render mode
                locationComponent?.cameraMode = 32
                locationComponent?.renderMode = 4
            }

            FollowUserMode.Compass -> {
                // no camera tracking, normal render mode
                locationComponent?.cameraMode = 8
                locationComponent?.renderMode = 18
            }
        }
    }

    override fun getIndoorLocation(): IndoorLocation? {
        return indoorLocationProvider?.lastLocation
    }

    override fun dispatchIndoorLocation(indoorLocation: IndoorLocation?) {
        // Read into a local so the null check and the Handler use the same looper.
        val looper = callbackLooper
        // Both are set only between requestLocationUpdates and removeLocationUpdates; outside that
        // window the location is dropped.
        if (looper != null && indoorListener != null) {
            val compatLocation = indoorLocation?.toLocation()
            val lResult = LocationEngineResult.create(compatLocation)
            // Posting makes onSuccess run on the looper the component asked for. indoorListener is
            // read again when the post runs, so a removal in between drops the result.
            Handler(looper).post {
                indoorListener?.onSuccess(lResult)
            }
        }
    }

    /**
     * Called for each provider heading; the compass engine is attached to the component on the
     * first one.
     */
    fun updateHeading(heading: Float) {
        if (!listenerRegistered) {
            registerCompassListener()
        }
        // Headings are dropped until the component has called addCompassListener on compassEngine.
        compassListener?.onCompassChanged(heading)
    }

    private fun registerCompassListener() {
        // Register the compass listener with the location component
        locationComponent?.compassEngine = compassEngine
        listenerRegistered = true
    }
}
