/*
 * Copies the floor of a Removed event onto the view.
 */
package indoormap.delegate

import zd.FloorState

internal fun handleFloorRemoved(view: MapControllerView, event: FloorState) {
    // Any other FloorState subtype throws ClassCastException here.
    val removedFloor = (event as FloorState.Removed).floor
    view.floor = removedFloor
}
