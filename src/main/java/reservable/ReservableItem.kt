package reservable

/**
 * A space on the reservation map that can be reserved, and the floor it lies on.
 */
data class ReservableItem(
    val floorId: String,
)
