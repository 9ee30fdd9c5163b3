package reservable

/**
 * A space on the reservation map that can be reserved: the floor it lies on, the map place it is
 * drawn as, and its coordinate, the key the reservation input's value lists it under.
 */
data class ReservableItem(
    val floorSysId: String,
    val placeSysId: String,
    val coordinate: String,
)
