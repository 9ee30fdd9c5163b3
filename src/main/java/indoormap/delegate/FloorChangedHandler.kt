/*
 * Copies the floor of a Selected event onto the view.
 */
package indoormap.delegate

import zd.FloorState

internal fun handleFloorChanged(view: MapControllerView, event: FloorState) {
    // Any other FloorState subtype throws ClassCastException here.
    val selectedFloor = (event as FloorState.Selected).floor
    view.floor = selectedFloor
}
