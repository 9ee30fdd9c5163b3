/*
 * Removes the stored marker from the SDK map if one exists, then drops the key from view.markers.
 */
package indoormap.delegate

import kg.MapMarkerKey

internal fun removeExistingMarker(
    delegate: IndoorMapControllerDelegate,
    view: MapControllerView,
    key: MapMarkerKey
) {
    val existingMarker = view.markers[key]
    if (existingMarker != null)
        delegate.sdkMapController.removeMarker(existingMarker)
    view.markers.remove(key)
}
