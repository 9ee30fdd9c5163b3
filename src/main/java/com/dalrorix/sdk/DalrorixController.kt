/*
 * Bridges a map view and the JavaScript page inside it. sendEvent serializes a payload, registers
 * any callback under a fresh id, and posts a window.handleEvent call to the UI thread.
 * onMessageReceived answers CALLBACK messages straight from the pending-callback map and posts
 * every other message to dispatch, which decodes its data, updates the view's venueData or
 * currentMap and notifies the view's listener. Map, polygon and node ids in page messages are
 * resolved against venueData, so map changes and polygon clicks are dropped until DATA_LOADED has
 * set it.
 */
package com.dalrorix.sdk

import com.dalrorix.sdk.models.MPIBlueDot
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIBlueDotStateChange
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.web.BridgeEvent
import com.dalrorix.sdk.web.MPIEvent
import com.dalrorix.sdk.web.MPIPayload
import com.dalrorix.sdk.web.MPIWebViewMessage
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Carries commands from a map view to its page and the page's messages back. A command sent with
 * a callback gets a message id; the page's CALLBACK message with that id runs the callback once,
 * with the result data and the error, either of which may be null.
 */
internal class DalrorixController(private val mapView: MPIMapView) {

    /**
     * Pending callbacks by message id; a concurrent map because sendEvent's caller adds entries
     * while the thread that messages arrive on removes them.
     */
    private val callbacks = ConcurrentHashMap<String, (String?, String?) -> Unit>()

    fun sendEvent(
        event: MPIEvent,
        payload: MPIPayload = MPIPayload(),
        callback: ((String?, String?) -> Unit)? = null
    ) {
        val message = if (callback != null) {
            val msgId = UUID.randomUUID().toString()
            callbacks[msgId] = callback
            payload.copy(msgId = msgId)
        } else {
            payload
        }
        val body = Json.safeEncodeToString(message) ?: "{}"
        // Both strings are quoted as JavaScript literals, so the page gets the JSON body as a
        // string: a body {"a":1} arrives as "{\"a\":1}".
        val script = "window.handleEvent(" + JSONObject.quote(event.eventName) + ", " + JSONObject.quote(body) + ")"
        // evaluateJavascript must run on the UI thread.
        mapView.post { mapView.evaluateJavascript(script, null) }
    }

    fun onMessageReceived(message: MPIWebViewMessage) {
        val payload = message.payload
        if (message.event == BridgeEvent.CALLBACK) {
            // remove makes each callback run at most once; a CALLBACK with no msgId or an unknown
            // one is dropped. The callback runs on the receiving thread, not the UI thread.
            val callback = payload.msgId?.let { callbacks.remove(it) } ?: return
            callback(payload.data, payload.error)
            return
        }
        // Messages arrive on a WebView background thread; listeners are called on the UI thread.
        mapView.post { dispatch(message.event, payload.data ?: "") }
    }

    private fun dispatch(event: MPIEvent, data: String) {
        val listener = mapView.listener
        when (event) {
            BridgeEvent.DATA_LOADED -> {
                // Undecodable data is dropped without touching venueData.
                val venueData = Json.safeDecodeFromString<MPIData>(data) ?: return
                mapView.venueData = venueData
                listener?.onDataLoaded(venueData)
            }
            BridgeEvent.FIRST_MAP_LOADED -> listener?.onFirstMapLoaded()
            BridgeEvent.MAP_CHANGED -> {
                val ref = Json.safeDecodeFromString<IdRef>(data) ?: return
                // Dropped if no venue data has loaded or the id is unknown.
                val map = mapView.venueData?.mapMap?.get(ref.id) ?: return
                mapView.currentMap = map
                listener?.onMapChanged(map)
            }
            BridgeEvent.POLYGON_CLICKED -> {
                val ref = Json.safeDecodeFromString<IdRef>(data) ?: return
                val polygon = mapView.venueData?.polygonMap?.get(ref.id) ?: return
                listener?.onPolygonClicked(polygon)
            }
            BridgeEvent.NOTHING_CLICKED -> listener?.onNothingClicked()
            BridgeEvent.STATE_CHANGED -> {
                val state = Json.safeDecodeFromString<StateRef>(data) ?: return
                // The page sends the state as an index into MPIState.values(); 0 gives the first
                // constant, and an index outside the range is dropped.
                MPIState.values().getOrNull(state.state)?.let { listener?.onStateChanged(it) }
            }
            BridgeEvent.BLUE_DOT_UPDATED -> {
                Json.safeDecodeFromString<MPIBlueDot>(data)?.let { listener?.onBlueDotUpdated(it) }
            }
            BridgeEvent.BLUE_DOT_POSITION_UPDATE -> {
                // Ids the venue data doesn't know, or a missing venueData, become null fields; the
                // listener is still called.
                val raw = Json.safeDecodeFromString<PositionUpdateRef>(data) ?: return
                val venueData = mapView.venueData
                listener?.onBlueDotPositionUpdate(
                    MPIBlueDotPositionUpdate(
                        raw.map?.let { venueData?.mapMap?.get(it) },
                        raw.nearestNode?.let { venueData?.nodeMap?.get(it) },
                        raw.position,
                        raw.bearing
                    )
                )
            }
            BridgeEvent.BLUE_DOT_STATE_CHANGE -> {
                Json.safeDecodeFromString<MPIBlueDotStateChange>(data)?.let { listener?.onBlueDotStateChange(it) }
            }
            else -> Unit
        }
    }

    @Serializable
    internal data class IdRef(val id: String)

    @Serializable
    internal data class StateRef(val state: Int)

    /**
     * The page names the map and the nearest node by id; they are looked up in the venue data.
     */
    @Serializable
    internal data class PositionUpdateRef(
        val map: String? = null,
        val nearestNode: String? = null,
        val position: MPIPosition? = null,
        val bearing: Double? = null
    )
}
