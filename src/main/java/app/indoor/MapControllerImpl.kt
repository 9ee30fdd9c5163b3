package app.indoor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import bb.c
import bb.d
import bb.h
import bb.i
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.a_2
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.location.k_2
import com.mapbox.mapboxsdk.location.l
import com.mapbox.mapboxsdk.maps.n
import com.mapbox.mapboxsdk.maps.z
import h10.b
import h10.d0
import h10.y_2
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
    private val mapLibreMap: n
) : MapController {

    /**
     * Null until enableLocation succeeds, so every use below is a safe call.
     */
    private var locationComponent: k_2? = null

    /**
     * Null means no style applied yet, so the first setOnFloor call always applies options.
     */
    private var onFloor: Boolean? = null
    private var offFloorOptions: LocationComponentOptions? = null
    private var onFloorOptions: LocationComponentOptions? = null
    private var callbackLooper: Looper? = null

    /**
     * Set by the location engine when it requests updates and cleared when it stops;
     * dispatchIndoorLocation sends nothing while either this or callbackLooper is null.
     */
    private var indoorListener: d<i>? = null
    private var indoorLocationProvider: IndoorLocationProvider? = null
    private var compassListener: com.mapbox.mapboxsdk.location.c? = null
    private var listenerRegistered = false
    private var lowZoomMode = false

    private val indoorLocationSource =
        object : c {
            // Answers a last-location request by pushing the provider's current location to the
            // flow; a null location is not published.
            override fun a(engineCallback: d<i>) {
                val indoorLocation = getIndoorLocation()
                if (indoorLocation != null) {
                    indoorLocationFlow.a(IndoorLocationHolder(indoorLocation))
                }
            }

            override fun b(engineCallback: d<i>) {
                indoorListener = null
                callbackLooper = null
            }

            override fun c(request: h, engineCallback: d<i>, looper: Looper?) {
                indoorListener = engineCallback
                callbackLooper = looper
            }
        }

    private val compassEngine =
        object : com.mapbox.mapboxsdk.location.b {
            // Falls back to a heading of 0 when no provider is set.
            override fun a(): Float = indoorLocationProvider?.getHeading() ?: 0f

            override fun b(listener: com.mapbox.mapboxsdk.location.c) {
                compassListener = null
            }

            override fun c(listener: com.mapbox.mapboxsdk.location.c) {
                compassListener = listener
            }
        }

    /**
     * No replay and a one-slot buffer: late collectors miss past events, and an emit without a
     * collector waiting does not block.
     */
    private val locationEvents: y_2<LatLngEvent> = b(replay = 0, extraBufferCapacity = 1)
    private val mapEvents: y_2<MapState> = b(replay = 0, extraBufferCapacity = 1)
    private val indoorLocationFlow = b<IndoorLocationHolder>(replay = 0, extraBufferCapacity = 1)

    private var zoomEnabled: Boolean = true
    private var scrollEnabled: Boolean = true
    private var rotateEnabled: Boolean = true

    init {
        // register map lifecycle callbacks

        mapLibreMap.a {
            mapEvents.a(MapState.MapReady)
        }

        // the int is the reason of the camera movement
        mapLibreMap.c { p0 ->
            when (p0) {
                // Camera reasons 1, 2 and 3 map to tracking, moving and idle; any other value
                // emits nothing.
                1 -> mapEvents.a(MapState.CameraTracking)
                2 -> mapEvents.a(MapState.CameraMoving)
                3 -> mapEvents.a(MapState.CameraIdle)
            }
        }

        mapLibreMap.b {
            mapEvents.a(MapState.MapDestroyed)
        }

        mapLibreMap.e { latLng: LatLng ->
            locationEvents.a(LatLngEvent(latLng))
            // Returning false leaves the click unconsumed for other listeners.
            false
        }
    }

    override fun setRotateEnabled(enabled: Boolean) {
        mapLibreMap.A().n0(enabled)
        rotateEnabled = enabled
    }

    override fun getIndoorLocationFlow(): d0<IndoorLocationHolder> {
        return indoorLocationFlow
    }

    override fun setOnFloor(onFloor: Boolean) {
        val lastOnFloor = this@MapControllerImpl.onFloor
        // no change
        if (lastOnFloor != null && lastOnFloor == onFloor) {
            return
        }

        this@MapControllerImpl.onFloor = onFloor

        if (onFloor) {
            // Options exist only after enableLocation, so before that the new value is stored but
            // nothing is drawn.
            onFloorOptions?.let {
                locationComponent?.q(it)
            }
        } else {
            offFloorOptions?.let {
                locationComponent?.q(it)
            }
        }
    }

    override fun getStyle(): z? = mapLibreMap.z()

    override fun setStyleJson(styleJsonString: String?, onStyleLoaded: ((z) -> Unit)?) {
        // A null style is ignored rather than clearing the current style.
        if (styleJsonString == null) return
        if (onStyleLoaded != null) {
            mapLibreMap.g0(z.b().f(styleJsonString)) {
                onStyleLoaded(it)
            }
        } else {
            mapLibreMap.h0(styleJsonString)
        }
    }

    override fun setZoomEnabled(enabled: Boolean) {
        mapLibreMap.A().i0(enabled)
        zoomEnabled = enabled
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        mapLibreMap.A().k0(left, top, right, bottom)
    }

    override fun projectLatLng(latLng: LatLng): MapFeatureQuery.Result {
        return MapFeatureQuery.fromLatLng(mapLibreMap, latLng)
    }

    override fun setScrollEnabled(enabled: Boolean) {
        mapLibreMap.A().A0(enabled)
        scrollEnabled = enabled
    }

    override fun getMapClickFlow(): d0<LatLngEvent> {
        return locationEvents
    }

    override fun setCameraPosition(value: CameraPosition) {
        mapLibreMap.Z(value)
    }

    override fun getMapEventFlow(): d0<MapState> {
        return mapEvents
    }

    @SuppressLint("MissingPermission")
    override fun enableLocation(indoorLocationProvider: IndoorLocationProvider, context: Context, mainColor: Color, backgroundColor: Color) {
        this.indoorLocationProvider = indoorLocationProvider

        // The location component needs a loaded style, so without one this only logs and returns,
        // leaving the provider stored but not started.
        val style: z? = mapLibreMap.z()

        if (style == null) {
            println("Indoor Location Provider can not be set while Map is not ready yet")
            timber.log.Timber.e("Indoor Location Provider can not be set while Map is not ready yet")
            return
        }

        // Get an instance of the component
        this.locationComponent = mapLibreMap.s()
        // Requests updates with 1000 ms for both interval values.
        val activationOptions =
            h
                .b(1000L)
                .g(1000L)
                .f()

        // Same hue as mainColor at 70% opacity, used for the accuracy circle and off-floor fill.
        val puckFillColor = ColorUtils2.withAlpha(mainColor.toArgb(), 0.7f)

        // location marker styles for on-floor and off-floor display
        this@MapControllerImpl.onFloorOptions = LocationComponentOptions.y(context)
            .s(5f)
            .h(0f)
            .i(false)
            .u(ViewIds.puckForeground)
            .x(backgroundColor.toArgb())
            .l(ViewIds.puckOnFloor)
            .o(mainColor.toArgb())
            .p(ViewIds.puckBearing)
            .q(mainColor.toArgb())
            .F(true)
            .G(20f)
            .E(puckFillColor)
            .t(false)
            .J(true)
            .I(0.5f)
            .K(100f)
            .L(100f)
            .r()

        // Differs from the on-floor style only in its puck image, the foreground tint using the
        // translucent fill, and a 0 value instead of 20.
        this@MapControllerImpl.offFloorOptions = LocationComponentOptions.y(context)
            .s(5f)
            .h(0f)
            .i(false)
            .u(ViewIds.puckForeground)
            .x(backgroundColor.toArgb())
            .l(ViewIds.puckOffFloor)
            .o(puckFillColor)
            .p(ViewIds.puckBearing)
            .q(mainColor.toArgb())
            .F(true)
            .G(0f)
            .E(puckFillColor)
            .t(false)
            .J(true)
            .I(0.5f)
            .K(100f)
            .L(100f)
            .r()

        // Activates with the on-floor style, though the onFloor field stays null until setOnFloor
        // is called.
        this@MapControllerImpl.locationComponent?.p(
            l
                .a(context, style)
                .b(this@MapControllerImpl.onFloorOptions!!)
                .c(indoorLocationSource)
                .d(activationOptions)
                .a(),
        )

        locationComponent!!.N(true)

        // Set the component's render mode: 4 is compass, 18 is normal
        if (lowZoomMode) {
            locationComponent?.Q(4)
        } else {
            locationComponent?.Q(18)
        }

        // Each call adds another listener, so calling enableLocation twice publishes every
        // location twice.
        indoorLocationProvider
            .addListener(
                object : IndoorLocationListener {
                    override fun onLocationChanged(indoorLocation: IndoorLocation?) {
                        // publish the location to the flow collectors
                        indoorLocationFlow.a(IndoorLocationHolder(indoorLocation))
                    }

                    override fun onHeadingChanged(heading: Float) {
                        this@MapControllerImpl.updateHeading(heading)
                    }
                },
            )

        indoorLocationProvider.start()
    }

    override fun animateCamera(cameraUpdate: a_2, animationDuration: Int?) {
        if (animationDuration != null) {
            mapLibreMap.j(cameraUpdate, animationDuration)
        } else {
            mapLibreMap.i(cameraUpdate)
        }
    }

    override fun getVisibleRegion(): LatLngBounds {
        return mapLibreMap.y().h().e
    }

    override fun getCameraForPath(
        path: List<Point>,
        minZoom: Double,
    ): CameraPosition? {
        // An empty path gives no camera.
        val firstPoint = path.firstOrNull() ?: return null
        val listPoints = mutableListOf(firstPoint)
        val padding =
            intArrayOf(
                80,
                80,
                80,
                80,
            )

        // Padding is 80 px on every side; bearing and tilt are kept from the current camera.
        var cameraPosition =
            mapLibreMap.n(
                firstPoint,
                padding,
                mapLibreMap.o().bearing,
                mapLibreMap.o().tilt,
            ) ?: return null

        var animationCamera = cameraPosition
        var index = 1
        // add points while the camera still zooms in further than minZoom
        while (cameraPosition.zoom > minZoom && index < path.size) {
            listPoints.add(path[index])
            val nextPosition =
                mapLibreMap.n(
                    LineString.fromLngLats(listPoints),
                    padding,
                    mapLibreMap.o().bearing,
                    mapLibreMap.o().tilt,
                ) ?: return null
            index++
            animationCamera = cameraPosition
            cameraPosition = nextPosition
        }

        // the last point pushed the zoom too far out, use the previous camera
        if (cameraPosition.zoom <= minZoom) {
            return animationCamera
        }
        return cameraPosition
    }

    override fun getCameraPosition2(): CameraPosition {
        return mapLibreMap.o()
    }

    override fun fromScreenLocation(x: Float, y: Float): MapFeatureQuery.Result {
        return MapFeatureQuery.fromScreenLocation(mapLibreMap, x, y)
    }

    override fun getAttributions(): List<String> {
        // Empty when no style is loaded.
        return mapLibreMap.z()?.m()?.map { source -> source.getAttribution() } ?: emptyList()
    }

    override fun setFollowMode(mode: FollowUserMode) {
        when (mode) {
            FollowUserMode.Gps -> {
                // tracking camera, compass render mode
                locationComponent?.H(24)
                locationComponent?.Q(4)
            }

            FollowUserMode.Heading -> {
                // compass tracking camera, compass render mode
                locationComponent?.H(32)
                locationComponent?.Q(4)
            }

            FollowUserMode.Compass -> {
                // no camera tracking, normal render mode
                locationComponent?.H(8)
                locationComponent?.Q(18)
            }
        }
    }

    override fun getIndoorLocation(): IndoorLocation? {
        return indoorLocationProvider?.getLocation()
    }

    override fun dispatchIndoorLocation(indoorLocation: IndoorLocation?) {
        val looper = callbackLooper
        // Drops the location when the engine has not requested updates.
        if (looper != null && indoorListener != null) {
            val compatLocation = indoorLocation?.toLocation()
            // The result is built before posting, so the looper thread delivers the location as it
            // was at this call.
            val lResult = i.a(compatLocation)
            // Delivers on the looper the engine asked for; the listener is read again at run time
            // and may have been cleared by then.
            Handler(looper).post {
                indoorListener?.onSuccess(lResult)
            }
        }
    }

    fun updateHeading(heading: Float) {
        // The compass engine is attached on the first heading rather than in enableLocation;
        // before a component exists the flag is still set, so it is never attached later.
        if (!listenerRegistered) {
            registerCompassListener()
        }
        // Nothing is forwarded until the component has registered its compass listener.
        compassListener?.b(heading)
    }

    private fun registerCompassListener() {
        // Register the compass listener with the location component
        locationComponent?.K(compassEngine)
        listenerRegistered = true
    }
}
