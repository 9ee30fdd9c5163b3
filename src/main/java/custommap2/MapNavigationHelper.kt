/*
 * Moves a MapViewController's camera to a location, route, polygon or path, switching maps first
 * when needed. Every public method goes through showMapAndFocus, which focuses at once when the
 * requested map is already shown and otherwise calls setMap and focuses from its callback. No
 * state is held; the current map id comes from callers or from the controller.
 */
package custommap2

import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.web.MPIOptions

class MapNavigationHelper @javax.inject.Inject constructor() {

    private fun focusAfterMapLoad(
        mapViewController: MapViewController,
        mpiFocus: MPIOptions.Focus,
        mapName: String) {
        mapViewController.focusOn(mpiFocus)
    }

    fun showMapAndFocus(
        mapViewController: MapViewController,
        currentMap: String?,
        mapToShow: String,
        mpiFocus: MPIOptions.Focus
    ) {
        when {
            // Plain string equality, so a null currentMap never matches and always triggers
            // setMap.
            currentMap == mapToShow -> mapViewController.focusOn(mpiFocus)
            else -> mapViewController.setMap(mapToShow) { focusAfterMapLoad(mapViewController, mpiFocus, it) }
        }
    }

    fun focusRouteAndRun(
        mapViewController: MapViewController,
        currentLocation: MPINavigatable.MPINode,
        currentMap: String?,
        destination: MPINavigatable.MPIPolygon?,
        postZoomAction: () -> Unit
    ) {
        // Without a map on the current location nothing is focused and postZoomAction does not
        // run.
        val mapToShow = currentLocation.map ?: return
        val destinationMap = destination?.map

        // The destination is only focused together with the location when both are on the same map.
        val focus = when {
            destination == null || mapToShow !=  destinationMap -> {
                MPIOptions.Focus(listOf(currentLocation))
            }
            else -> MPIOptions.Focus(listOf(currentLocation), listOf(destination))
        }

        showMapAndFocus(mapViewController, currentMap, mapToShow, focus)

        // Runs as soon as showMapAndFocus returns, not from within setMap's callback.
        postZoomAction()
    }

    fun focusPolygon(
        mapViewController: MapViewController,
        mpiPolygon: MPINavigatable.MPIPolygon?,
        currentMap: String?
    ) {
        // A null polygon returns before any focus or camera reset.
        if (mpiPolygon == null) return
        val mapToShow = mpiPolygon.map

        val focus = MPIOptions.Focus(polygons = listOf(mpiPolygon))
        showMapAndFocus(mapViewController, currentMap, mapToShow, focus)

        mapViewController.resetCamera()
    }

    fun focusPath(
        mapViewController: MapViewController,
        mapToShow: String,
        path: List<MPINavigatable.MPINode>
    ) {
        // The current map is read from the controller instead of being passed in.
        val previousMapToShow = mapViewController.getMapId()

        // Keeps only nodes on mapToShow; a path on maps A, A, B with mapToShow A focuses the first
        // two nodes.
        val destinationPolygons = path.filter { it.map == mapToShow }

        val focus = MPIOptions.Focus(nodes = destinationPolygons)

        showMapAndFocus(mapViewController, previousMapToShow, mapToShow, focus)
    }

}
