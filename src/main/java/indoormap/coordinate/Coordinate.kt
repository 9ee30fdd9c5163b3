package indoormap.coordinate

/*
 * Stand-ins for the indoor map engine's coordinate of a tapped point, as the edit-start-location
 * screen reads it.
 */

/** A point on the map; a point that lies on a floor also names that floor. */
sealed class Coordinate {
    abstract val x: Double
    abstract val y: Double

    /** A point on a floor of a building. */
    data class FloorCoordinate(
        override val x: Double,
        override val y: Double,
        private val floor: MapFloor,
    ) : Coordinate() {
        fun floor(): MapFloor = floor
    }

    /** A point outside any floor. */
    data class MapCoordinate(
        override val x: Double,
        override val y: Double,
    ) : Coordinate()
}

/** A floor of the map, with the building it belongs to. */
data class MapFloor(
    private val id: String,
    val name: String,
    val buildingId: String,
    val buildingName: String,
) {
    fun id(): String = id
}
