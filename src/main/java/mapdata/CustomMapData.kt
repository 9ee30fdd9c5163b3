package mapdata

/**
 * The custom map a reservation opens on: the usable items and the floor to show, by map floor id,
 * floor input id and name.
 */
data class CustomMapData(
    val mappings: List<CustomMapItem>,
    val floorId: String,
    val inputFloorId: String,
    val floorName: String
)
