// Stand-in for Maps Compose (com.google.maps.android:maps-compose), which no registry here serves:
// the map composable keeps its camera, properties and markers as state but draws no tiles, only
// an empty area that reports clicks at the camera target.
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

/**
 * Draws a plain grey box instead of map tiles. A click reports the camera target rather than the
 * point touched, and markers are only gathered into a list, in composition order, for reading
 * back. Long clicks, marker clicks, map properties and UI settings have no effect, and the camera
 * moves only when move is called or position is set.
 */
enum class MapType { NONE, NORMAL, SATELLITE, TERRAIN, HYBRID }

@Immutable
data class MapProperties(
    val isBuildingEnabled: Boolean = false,
    val isIndoorEnabled: Boolean = false,
    val isMyLocationEnabled: Boolean = false,
    val isTrafficEnabled: Boolean = false,
    val mapType: MapType = MapType.NORMAL,
    val maxZoomPreference: Float = 21.0f,
    val minZoomPreference: Float = 3.0f,
)

@Immutable
data class MapUiSettings(
    val compassEnabled: Boolean = true,
    val indoorLevelPickerEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val rotationGesturesEnabled: Boolean = true,
    val scrollGesturesEnabled: Boolean = true,
    val scrollGesturesEnabledDuringRotateOrZoom: Boolean = true,
    val tiltGesturesEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
    val zoomGesturesEnabled: Boolean = true,
)

/** The map's camera: where it looks. */
class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    var position: CameraPosition by mutableStateOf(position)

    /**
     * Always false in this stub, since the camera is never animated.
     */
    val isMoving: Boolean
        get() = false

    fun move(newPosition: CameraPosition) {
        position = newPosition
    }

    companion object {
        val Saver: Saver<CameraPositionState, CameraPosition> = Saver(
            save = { it.position },
            restore = { CameraPositionState(it) },
        )
    }
}

@Composable
inline fun rememberCameraPositionState(
    key: String? = null,
    crossinline init: CameraPositionState.() -> Unit = {},
): CameraPositionState = rememberSaveable(key = key, saver = CameraPositionState.Saver) { CameraPositionState().apply(init) }

/** A marker's position. */
class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

@Composable
fun rememberMarkerState(key: String? = null, position: LatLng = LatLng(0.0, 0.0)): MarkerState = remember(key) { MarkerState(position) }

/** The markers a map holds, in the order they were composed. */
class MapMarkers {
    val titles = mutableListOf<String?>()
    val states = mutableListOf<MarkerState>()
}

private val LocalMapMarkers = androidx.compose.runtime.staticCompositionLocalOf<MapMarkers?> { null }

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    contentDescription: String? = null,
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapClick: ((LatLng) -> Unit)? = null,
    onMapLongClick: ((LatLng) -> Unit)? = null,
    onMapLoaded: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    val markers = remember { MapMarkers() }
    Box(
        modifier
            .fillMaxSize()
            .background(Color(0xFFE5E3DF))
            .let { m -> if (onMapClick != null) m.clickable { onMapClick(cameraPositionState.position.target) } else m }
    ) {
        markers.titles.clear()
        markers.states.clear()
        androidx.compose.runtime.CompositionLocalProvider(LocalMapMarkers provides markers) {
            content?.invoke()
        }
    }
    // Runs onMapLoaded once, after the first composition, since there are no tiles to wait for.
    androidx.compose.runtime.LaunchedEffect(Unit) { onMapLoaded?.invoke() }
}

@Composable
fun Marker(
    state: MarkerState = rememberMarkerState(),
    alpha: Float = 1.0f,
    draggable: Boolean = false,
    flat: Boolean = false,
    snippet: String? = null,
    title: String? = null,
    visible: Boolean = true,
    zIndex: Float = 0.0f,
    onClick: (com.google.android.gms.maps.model.Marker) -> Boolean = { false },
) {
    val markers = LocalMapMarkers.current ?: return
    if (visible) {
        markers.states.add(state)
        markers.titles.add(title)
    }
}
