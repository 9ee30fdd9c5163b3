package indoormap.controller

import indoormap.api.IndoorMapController
import indoormap.api.IndoorMapFloorController
import indoormap.api.FentelinController
import mapcontroller.MapControllerProvider
import service.ServiceAggregateKey

/**
 * Gives the floor-level controller that drives a loaded indoor map, and (as a
 * [MapControllerProvider]) the reservation flow's controller over a map view.
 */
interface ServiceAggregate : MapControllerProvider {
    /** The floor controller of the given map, or a failure when the map has none. */
    fun provideController(mapController: IndoorMapController): Result<IndoorMapFloorController>

    /** The directions controller of the map screen the key names, or a failure when it has none. */
    fun getMapController(key: ServiceAggregateKey): Result<FentelinController>
}
