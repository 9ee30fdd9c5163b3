package indoormap.controller

import indoormap.api.IndoorMapController
import indoormap.api.IndoorMapFloorController
import indoormap.api.FentelinController
import service.ServiceAggregateKey

/**
 * Gives the floor-level controller that drives a loaded indoor map.
 */
interface ServiceAggregate {
    /** The floor controller of the given map, or a failure when the map has none. */
    fun provideController(mapController: IndoorMapController): Result<IndoorMapFloorController>

    /** The directions controller of the map screen the key names, or a failure when it has none. */
    fun getMapController(key: ServiceAggregateKey): Result<FentelinController>
}
