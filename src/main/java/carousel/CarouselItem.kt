package carousel

/**
 * A point of interest in the reservation carousel: the reservable place at a map coordinate, the
 * floor it is on, and whether the user has selected it.
 */
data class CarouselItem(
    val coordinate: String,
    val placeSysId: String,
    val floorSysId: String,
    val isSelected: Boolean,
)
