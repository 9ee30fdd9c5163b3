// Stand-in for the indoor map SDK's floor events (scrambled package zd), which no registry here
// serves: a floor was selected, or removed from the map.
package zd

sealed class FloorState {
    data class Selected(val floor: Floor) : FloorState()
    data class Removed(val floor: Floor) : FloorState()
}

/** A floor of a building, named by its sys_id. */
data class Floor(val sysId: String, val name: String)
