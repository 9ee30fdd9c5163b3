package mapdata

/**
 * One entry of a map's legend: its title and the name of the image drawn beside it.
 */
data class MapLegend(
    val title: String,
    val imageName: String,
)
