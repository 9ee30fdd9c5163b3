package mapdata

/**
 * The places the indoor map is organised in - a campus, a building of it, a floor of a building, a
 * place on a floor - each named by its sys_id.
 */
sealed class MapArea {
    abstract val sysId: String

    data class Campus(override val sysId: String, val name: String? = null) : MapArea()

    data class Building(override val sysId: String, val name: String? = null) : MapArea()

    data class Floor(
        override val sysId: String,
        val name: String? = null,
        val buildingSysId: String? = null,
    ) : MapArea()

    /** A place is also where a route can start or end. */
    data class Place(override val sysId: String, val name: String? = null) : MapArea(), DirectionPoint
}
