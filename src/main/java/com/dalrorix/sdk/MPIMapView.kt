/*
 * Hosts a bundled HTML page in a WebView and drives the map inside it through a two-way bridge.
 * Each public call becomes an event plus a JSON payload handed to miController.sendEvent; some
 * calls pass a callback that gets a result string and an error string. Messages from the page come
 * in through the "Android" JavaScript interface, are matched to a known event, decoded and passed
 * to miController.onMessageReceived. loadVenue or showVenue must run first: each installs a
 * WebViewClient, reloads the page, and sends its event only from onPageFinished. Overloads that
 * take model objects reduce them to ids and delegate to the id-based overloads.
 */
package com.dalrorix.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dalrorix.sdk.listeners.MPIMapViewListener
import com.dalrorix.sdk.managers.MPIBlueDotManager
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPITinyObject
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.BaseEvent
import com.dalrorix.sdk.web.BridgeEvent
import com.dalrorix.sdk.web.MPIError
import com.dalrorix.sdk.web.MPIEvent
import com.dalrorix.sdk.web.MPIOptions
import com.dalrorix.sdk.web.MPIPayload
import com.dalrorix.sdk.web.MPIWebData
import com.dalrorix.sdk.web.MPIWebInterface
import com.dalrorix.sdk.web.MPIWebViewMessage

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import java.io.ByteArrayInputStream
import kotlin.math.roundToInt

@SuppressLint("NewApi")
open class MPIMapView : WebView, MPIMapViewInterface {
    var options: MPIOptions.Init? = null
    var showVenueOptions: MPIOptions.ShowVenue? = null
    open var listener: MPIMapViewListener? = null
    /**
     * Callers can read this, but only code in the same module can assign it.
     */
    open var venueData: MPIData? = null
        internal set


    open var currentMap: MPIMap? = null
        internal set

    /**
     * Cleared by loadPage at the start of every reload, and set to true only by the client that
     * loadVenue installs once the page finishes.
     */
    var isPageLoaded: Boolean = false
    /**
     * Assigned in the constructor body before the JavaScript interface is registered, because that
     * interface's handler calls it.
     */
    internal val miController: DalrorixController

    /**
     * Property initializers run before the constructor body, so the manager is built with this
     * view before the WebView settings are applied.
     */
    open var blueDotManager: MPIBlueDotManager = MPIBlueDotManager(this)

    /**
     * Constructs a new [MPIMapView].
     * @param context Non null [Context].
     * @param attrs Nullable [AttributeSet].
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        with(this.settings) {
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            setAppCacheEnabled(false)
            databaseEnabled = true
            domStorageEnabled = true
            allowFileAccessFromFileURLs = true
            allowFileAccess = true
            allowUniversalAccessFromFileURLs = false
            // This second assignment replaces LOAD_DEFAULT above, so the effective cache mode is
            // LOAD_NO_CACHE.
            cacheMode = WebSettings.LOAD_NO_CACHE
            setWebContentsDebuggingEnabled(false)
            // A secure page may not load plain-http resources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        setLayerType(LAYER_TYPE_HARDWARE, null)

        miController = DalrorixController(this)

        // Exposed to page script as window.Android; Android only makes an added interface visible
        // after the next page load, which loadPage later triggers.
        addJavascriptInterface(object : MPIWebInterface {
            // Without this annotation the method is not callable from JavaScript. WebView calls it
            // on a background thread, not the UI thread.
            @JavascriptInterface
            override fun handleEvent(eventName: String, payload: String) {
                // BridgeEvent is searched first, so a name present in both enums resolves to the
                // BridgeEvent entry. An unknown name yields null and the message is dropped.
                val event: MPIEvent? =
                    BridgeEvent.values().firstOrNull { it.eventName == eventName }
                        ?: BaseEvent.values().firstOrNull { it.eventName == eventName }

                if (event != null) {
                    // Extra fields in the payload are ignored, but malformed JSON makes
                    // decodeFromString throw instead of skipping the message.
                    val jsonDecoder = Json { ignoreUnknownKeys = true }
                    val parsedPayload = jsonDecoder.decodeFromString<MPIPayload>(payload)

                    miController.onMessageReceived(
                        MPIWebViewMessage(
                            event,
                            parsedPayload
                        )
                    )
                }
            }
        }, "Android")
    }

    /**
     * Clears the cache, including files on disk, before each load. Any WebViewClient set at that
     * point handles the resulting page callbacks.
     */
    private fun loadPage() {
        isPageLoaded = false
        clearCache(true)
        loadUrl("file:///android_asset/index.html")
    }

    /**
     * Divides by screen density and rounds; for example, 301 px at density 2.625 gives 114.67,
     * which becomes 115 dp.
     */
    private fun pxToDp(px: Int): Int {
        return (px / this.context.resources.displayMetrics.density).roundToInt()
    }

    override fun addInteractivePolygon(polygon: MPINavigatable.MPIPolygon) {
        addInteractivePolygon(polygon.id)
    }

    override fun labelPolygon(polygon: MPINavigatable.MPIPolygon, options: MPIOptions.Label) {
        labelPolygon(polygon.id, options)
    }

    /**
     * The result string is ignored, and the callback receives only the error string, which is null
     * on success.
     */
    override fun clearAllPolygonColors(completionCallback: ((String?) -> Unit)?) {
        miController.sendEvent(BaseEvent.CLEAR_ALL_POLYGON_COLORS, MPIPayload()) { s, error ->
            completionCallback?.invoke(error)
        }
    }

    override fun clearJourney() {
        miController.sendEvent(BaseEvent.CLEAR_JOURNEY)
    }

    internal fun clearPolygonColor(polygonId: String) {
        miController.sendEvent(
            BaseEvent.CLEAR_POLYGON_COLOR, MPIPayload(
                MPIWebData.PolygonId(
                    polygonId
                ).toSafeString()
            )
        )
    }

    /**
     * Returns the caller-supplied id at once, without waiting for the page to create the marker.
     */
    override fun createMarker(
        node: MPINavigatable.MPINode,
        contentHtml: String,
        markerOptions: MPIOptions.Marker
    ): String {
        miController.sendEvent(
            BaseEvent.CREATE_MARKER, MPIPayload(MPIWebData.CreateMarker(node, contentHtml, markerOptions).toSafeString())
        )
        return markerOptions.id
    }

    override fun disableBlueDot() {
        miController.sendEvent(BaseEvent.DISABLE_BLUE_DOT)
    }

    override fun drawJourney(directions: MPIDirections, options: MPIOptions.Journey?) {
        miController.sendEvent(
            BaseEvent.DRAW_JOURNEY,
            MPIPayload(MPIWebData.DrawJourney(directions, options).toSafeString())
        )
    }

    /**
     * Nodes whose id is null are dropped, so three nodes with one null id send two ids. A null
     * pathOptions is replaced with default Path options.
     */
    override fun drawPath(path: List<MPINavigatable.MPINode>, pathOptions: MPIOptions.Path?) {
        miController.sendEvent(
            BaseEvent.DRAW_PATH,
            MPIPayload(MPIWebData.DrawPath(path.mapNotNull { it.id }, pathOptions ?: MPIOptions.Path()).toSafeString())
        )
    }

    override fun enableBlueDot(options: MPIOptions.BlueDot) {
        miController.sendEvent(
            BaseEvent.ENABLE_BLUE_DOT,
            MPIPayload(MPIWebData.EnableBluedot(options).toSafeString())
        )
    }

    override fun focusOn(focusOptions: MPIOptions.Focus) {
        miController.sendEvent(
            BaseEvent.FOCUS_ON,
            MPIPayload(MPIWebData.Focus(focusOptions.toInternalFocus()).toSafeString())
        )
    }

    /**
     * Both ends are reduced to id and type. The error string is not read: the callback gets the
     * decoded payload, or null when decoding yields null.
     */
    override fun getDirections(
        to: MPINavigatable,
        from: MPINavigatable,
        accessible: Boolean,
        directionsCallback: ((MPIDirections?) -> Unit)
    ) {
        miController.sendEvent(
            BaseEvent.GET_DIRECTIONS,
            MPIPayload(
                MPIWebData.GetDirections(
                    MPITinyObject(to.navigatableId, to.navigatableType),
                    MPITinyObject(from.navigatableId, from.navigatableType),
                    accessible
                ).toSafeString()
            )
        ) { s: String?, s1: String? ->
            val decoded: MPIWebData.GetDirectionsResult? =
                Json { ignoreUnknownKeys = true }.safeDecodeFromString<MPIWebData.GetDirectionsResult>(s ?: "")
            if (decoded != null) {
                directionsCallback(decoded.payload)
            } else {
                directionsCallback(null)
            }
        }
    }

    /**
     * x and y are taken in pixels and converted to dp before sending. A null result string is
     * decoded as "{}".
     */
    override fun getNearestNodeByScreenCoordinates(
        x: Int,
        y: Int,
        map: MPIMap?,
        nearestNodeCallback: ((MPINavigatable.MPINode?) -> Unit)
    ) {
        miController.sendEvent(
            BaseEvent.GET_NEAREST_NODE_BY_SCREEN_COORDINATES,
            MPIPayload(
                MPIWebData.GetNearestNodeScreen(
                    pxToDp(x),
                    pxToDp(y),
                    map
                ).toSafeString()
            )
        ) { s: String?, s1: String? ->
            val decoded: MPIWebData.GetNearestNodeScreenResult? =
                Json { ignoreUnknownKeys = true }.safeDecodeFromString<MPIWebData.GetNearestNodeScreenResult>(
                    s ?: "{}"
                )
            if (decoded != null) {
                nearestNodeCallback(decoded.payload)
            } else {
                nearestNodeCallback(null)
            }
        }
    }

    /**
     * The page reload starts before the client is replaced; LOAD_VENUE is sent only when the page
     * reports it has finished.
     */
    override fun loadVenue(
        options: MPIOptions.Init,
        showVenueOptions: MPIOptions.ShowVenue?,
        errorCallback: ((MPIError) -> Unit)?
    ) {
        loadPage()
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // Set before LOAD_VENUE is sent, so the flag means the page finished loading, not
                // that the venue loaded.
                isPageLoaded = true

                miController.sendEvent(
                    BaseEvent.LOAD_VENUE,
                    MPIPayload(
                        MPIWebData.Init(
                            (showVenueOptions ?: MPIOptions.ShowVenue()),
                            options
                        ).toString()
                    ),
                ) { s: String?, s1: String? ->
                    if (s1 != null) {
                        // Any non-null error string maps to MPIError.LOAD_VENUE, and the error
                        // text itself is not passed on.
                        errorCallback?.invoke(MPIError.LOAD_VENUE)
                    }
                }
            }
        }
    }

    override fun removeAllLabels() {
        miController.sendEvent(BaseEvent.REMOVE_ALL_LABELS, MPIPayload())
    }

    /**
     * The callback receives only the error string.
     */
    override fun removeAllPaths(completionCallback: ((String?) -> Unit)?) {
        miController.sendEvent(BaseEvent.REMOVE_ALL_PATHS) { s: String?, s1: String? ->
            completionCallback?.invoke(s1)
        }
    }

    override fun removeMarker(markerId: String) {
        miController.sendEvent(BaseEvent.REMOVE_MARKER, MPIPayload(MPIWebData.RemoveMarker(markerId).toSafeString()))
    }

    /**
     * An overload, not an override, of View.setBackgroundColor(Int): this String version goes to
     * the page rather than to the view.
     */
    internal fun setBackgroundColor(backgroundColor: String) {
        miController.sendEvent(
            BaseEvent.SET_BACKGROUND_COLOR, MPIPayload(
                MPIWebData.SetBackgroundColor(
                    backgroundColor
                ).toSafeString()
            )
        )
    }

    override fun setMap(map: MPIMap, completionCallback: ((String?) -> Unit)?) {
        setMap(map.id, completionCallback)
    }

    override fun setPolygonColor(
        polygon: MPINavigatable.MPIPolygon,
        color: String,
        textColor: String?,
        opacity: Double
    ) {
        setPolygonColor(polygon.id, color, textColor, opacity)
    }

    // Interface func that the user can expect
    override fun showVenue(
        venueResponse: MPIVenueResponse,
        showVenueOptions: MPIOptions.ShowVenue?,
        errorCallback: ((MPIError) -> Unit)?
    ) {
        // The client is installed before loadPage at the end of this method, so all three
        // callbacks are in place for that load.
        webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Any non-null error string from the page is reported as MPIError.SHOW_VENUE.
                miController.sendEvent(
                    BaseEvent.SHOW_VENUE,
                    MPIPayload(
                        MPIWebData.ShowVenue(
                            showVenueOptions,
                            "jsonstring"
                        ).toSafeString()
                    ),
                ) { s: String?, s1: String? ->
                    if (s1 != null) {
                        errorCallback?.invoke(MPIError.SHOW_VENUE)
                    }
                }
            }

            // during initial content load, we inject a javascript snippet that loads the venue data
            // this makes the venue data accessible to the javascript context
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // The request is synchronous, so window.venueData is set before the function
                // returns. Any status other than 200 leaves it unset. The script's result is
                // ignored.
                evaluateJavascript(
                    """javascript:(function f() {                    
                    var oReq = new XMLHttpRequest();
                    oReq.open("GET", window.location.origin + "/showVenue", false);
                    oReq.send(null);
                    
                    if (oReq.status === 200) {
                       window.venueData = oReq.responseText;
                    }
                })()
                """
                ) {}
            }

            // Only the path "/showVenue" is answered, with venueResponse.data encoded as bytes by
            // toByteArray (UTF-8). Every other request uses the default handling.
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                when(request?.url?.path) {
                    "/showVenue" -> {
                        return venueResponse.data.let { data ->
                            WebResourceResponse(
                                "application/json",
                                "json",
                                ByteArrayInputStream(data.toByteArray())
                            ) 
                        }
                    }
                    else -> return super.shouldInterceptRequest(view, request)
                }
            }
        }

        // Runs last, so the client above receives onPageStarted, the intercepted request and
        // onPageFinished for this load.
        loadPage()
    }

    /**
     * The callback receives only the error string from the page.
     */
    override fun setMap(mapId: String, completionCallback: ((String?) -> Unit)?) {
        miController.sendEvent(BaseEvent.SET_MAP, MPIPayload(MPIWebData.SetMap(mapId).toSafeString())
        ) { s: String?, s1: String? ->
            completionCallback?.invoke(s1)
        }
    }

    override fun addInteractivePolygon(polygonId: String) {
        miController.sendEvent(BaseEvent.ADD_INTERACTIVE_POLYGON, MPIPayload(
            MPIWebData.PolygonId(polygonId).toSafeString()))
    }

    override fun labelPolygon(polygonId: String, options: MPIOptions.Label) {
        miController.sendEvent(BaseEvent.LABEL_POLYGON, MPIPayload(
            MPIWebData.LabelPolygon(polygonId, options).toSafeString()))
    }

    override fun setPolygonColor(polygonId: String, color: String, textColor: String?, opacity: Double) {
        miController.sendEvent(BaseEvent.SET_POLYGON_COLOR, MPIPayload(
            MPIWebData.SetPolygon(polygonId, color, textColor, opacity).toSafeString()))
    }

    /**
     * Decoded with the default Json configuration. Unlike the ignoreUnknownKeys decoders above, it
     * rejects unknown keys. A null result reports MPIError.DECODE and no page load starts.
     */
    override fun showVenue(venueResponse: String, showVenueOptions: MPIOptions.ShowVenue?, errorCallback: ((MPIError) -> Unit)?) {
        val decoded: MPIVenueResponse? = Json.safeDecodeFromString<MPIVenueResponse>(venueResponse)
        if (decoded != null) {
            showVenue(decoded, showVenueOptions, errorCallback)
        } else {
            errorCallback?.invoke(MPIError.DECODE)
        }
    }

    /**
     * Sent as OVERRIDE_LOCATION with no callback, so the caller gets no confirmation that the
     * position was applied.
     */
    override fun updatePosition(position: MPIPosition) {
        miController.sendEvent(BaseEvent.OVERRIDE_LOCATION, MPIPayload(MPIWebData.OverrideLocation(position).toSafeString()))
    }
}
