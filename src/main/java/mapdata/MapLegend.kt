package mapdata

/**
 * One entry of the map's legend as the map engine reports it: its title and the name of the image
 * drawn for it.
 */
data class MapLegend(
    val title: String,
    val imageName: String,
)
