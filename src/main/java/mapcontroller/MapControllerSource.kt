package mapcontroller

import indoormap.api.IndoorMapController

/**
 * What a reservation map controller is built over: the controller of the map view on screen.
 */
sealed class MapControllerSource {

    /** The controller of a Mapwize map view. */
    data class Mapwize(val mapController: IndoorMapController) : MapControllerSource()
}
