package mapdata

/**
 * One usable item of a custom map: its id, the map coordinate it sits at, the floor it is on and
 * the floor's id in the parameter screen's floor input.
 */
data class CustomMapItem(
    val id: String?,
    val coordinateId: String,
    val floorId: String,
    val inputFloorId: String
)
