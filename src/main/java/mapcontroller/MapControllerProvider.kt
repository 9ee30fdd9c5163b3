package mapcontroller

import indoormap.api.PlaceReservationController

/**
 * Builds the reservation flow's map controller over the map view's own controller.
 */
interface MapControllerProvider {
    fun createMapController(source: MapControllerSource): Result<PlaceReservationController>
}
