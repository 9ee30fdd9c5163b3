package mapdata

/**
 * The places the indoor map is organised in - a campus, a building of it, a floor of a building -
 * each named by its sys_id.
 */
sealed class MapArea {
    abstract val sysId: String

    data class Campus(override val sysId: String) : MapArea()

    data class Building(override val sysId: String) : MapArea()

    data class Floor(override val sysId: String) : MapArea()
}
