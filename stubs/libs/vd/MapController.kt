// Stand-in for the indoor map SDK's map controller (scrambled package vd), which no registry here
// serves: the calls the app's controller delegate makes on the SDK map. No rendering engine.
package vd

import map.camera.CameraPosition2

interface MapController {
    suspend fun moveCamera(position: CameraPosition2)
    fun removeMarker(marker: MapMarker)
}
