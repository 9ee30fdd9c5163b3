/*
 * Moves the SDK camera to the new position first, then records the clicked building as the view's
 * current building.
 */
package indoormap.delegate

import map.camera.CameraPosition2
import vd.ClickTarget

internal suspend fun handleBuildingClick(
    delegate: IndoorMapControllerDelegate,
    view: MapControllerView,
    newPosition: CameraPosition2,
    buildingTarget: ClickTarget.Building
) {
    delegate.sdkMapController.moveCamera(newPosition)
    view.currentBuilding = buildingTarget
}
