/*
 * Moves the SDK camera to the new position, stores the clicked campus as current, and clears any
 * current building.
 */
package indoormap.delegate

import map.camera.CameraPosition2
import vd.ClickTarget

internal suspend fun handleCampusClick(
    delegate: IndoorMapControllerDelegate,
    view: MapControllerView,
    newPosition: CameraPosition2,
    campusTarget: ClickTarget.Campus
) {
    delegate.sdkMapController.moveCamera(newPosition)
    view.currentCampus = campusTarget
    view.currentBuilding = null
}
