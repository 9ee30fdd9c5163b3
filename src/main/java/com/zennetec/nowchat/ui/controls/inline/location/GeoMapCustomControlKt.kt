/*
 * Draws a rounded card holding a Google map that is centred on one coordinate and marked there,
 * and reports taps through a callback. Remembered settings turn off every gesture, the zoom
 * buttons and the map toolbar, so the map acts as a fixed preview. The camera state is saveable,
 * so it survives recreation. Any tap sends back the given coordinate, not the point that was
 * touched.
 */
@file:JvmName("GeoMapCustomControlKt")

package com.zennetec.nowchat.ui.controls.inline.location

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.zennetec.nowchat.ExcludeFromJacocoGeneratedReport
import com.zennetec.nowchat.R

@Composable
@ExcludeFromJacocoGeneratedReport
fun GeoLocationMapItem(
    geolocation: LatLng,
    onClick: (LatLng) -> Unit
) {
    // With scroll, zoom, rotate and tilt all off, the camera stays where the saveable state put
    // it.
    val uiSettings = remember {
        mutableStateOf(
            MapUiSettings(
                zoomControlsEnabled = false,
                zoomGesturesEnabled = false,
                rotationGesturesEnabled = false,
                scrollGesturesEnabled = false,
                tiltGesturesEnabled = false,
                mapToolbarEnabled = false
            )
        )
    }
    // Held in state but never reassigned here, so the map type stays NORMAL.
    val mapProperties = remember {
        mutableStateOf(
            MapProperties(
                mapType = MapType.NORMAL
            )
        )
    }
    // The initializer runs only when no saved state exists, and it places the camera over
    // geolocation at zoom 15.
    val cameraPositionState = rememberSaveable(
        saver = CameraPositionState.Saver
    ) {
        CameraPositionState().also {
            it.position = CameraPosition.fromLatLngZoom(geolocation, 15f)
        }
    }

    // Padding comes before aspectRatio, so the ratio applies to the inner width. For example, a
    // 342 dp row leaves 302 dp, giving a height of about 200 dp.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp)
            .aspectRatio(1.5115207f), // Maintain aspect ratio of the map
        shape = RoundedCornerShape(8.dp),
        elevation = 2.dp
    ) {
        // The click lambda is rebuilt only when onClick or geolocation changes, and it discards
        // the tapped LatLng.
        GoogleMap(
            cameraPositionState = cameraPositionState,
            uiSettings = uiSettings.value,
            properties = mapProperties.value,
            onMapClick = remember<(LatLng) -> Unit>(onClick, geolocation) { { onClick(geolocation) } }
        ) {
            // The title uses the same string resource as the geo URI label that GeoMapViewHolder
            // builds.
            Marker(
                state = MarkerState(geolocation),
                title = LocalContext.current.getString(R.string.map_your_location)
            )
        }
    }
}
