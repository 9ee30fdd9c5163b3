/*
 * Records the marker under its key in view.markers without calling the SDK controller.
 */
package indoormap.delegate

import kg.MapMarkerKey
import vd.MapMarker

internal fun placeMarker(view: MapControllerView, key: MapMarkerKey, marker: MapMarker) {
    view.markers[key] = marker
}
