package location

import lifecycle.GeoLocator

/**
 * Supplies the background lifecycle observer that the storage component registers its vault with.
 */
interface LocationComponent {
    fun geoLocator(): GeoLocator
}
