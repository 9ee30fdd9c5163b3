package indoormap.delegate

import vd.MapController

/**
 * What the delegate's click and marker handlers need from it: the SDK map controller they move the
 * camera and remove markers on.
 */
interface IndoorMapControllerDelegate {
    val sdkMapController: MapController
}
