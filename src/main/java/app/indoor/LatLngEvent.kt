/*
 * Carries the geographic coordinate of one map click on the click flow.
 */
package app.indoor

import com.mapbox.mapboxsdk.geometry.LatLng

class LatLngEvent(val latLng: LatLng)
