package indoormap.controller

import indoormap.api.IndoorMapController
import indoormap.api.IndoorMapFloorController

/**
 * Gives the floor-level controller that drives a loaded indoor map.
 */
interface ServiceAggregate {
    /** The floor controller of the given map, or a failure when the map has none. */
    fun provideController(mapController: IndoorMapController): Result<IndoorMapFloorController>
}
