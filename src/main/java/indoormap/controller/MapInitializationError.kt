/*
 * Map setup error whose one case carries the reservation controller that failed to initialize.
 */
package indoormap.controller

import indoormap.api.PlaceReservationController

sealed class MapInitializationError : Throwable() {
    data class FailedToInitializeMapController(private val mapController: PlaceReservationController) : MapInitializationError()
}
