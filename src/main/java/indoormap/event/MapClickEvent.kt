package indoormap.event

import indoormap.coordinate.Coordinate

/**
 * Stand-in for the indoor map engine's answer to a tap: where the tap landed and the name the map
 * has for that place, if any.
 */
class MapClickEvent(
    private val coordinate: Coordinate,
    private val locationName: String?,
) {
    fun coordinate(): Coordinate = coordinate

    fun locationName(): String? = locationName
}
