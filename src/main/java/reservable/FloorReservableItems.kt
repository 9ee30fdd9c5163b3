package reservable

/**
 * The reservable items found on one floor of the reservation map.
 */
data class FloorReservableItems(
    val floorId: String,
    val reservableItems: List<ReservableItem>,
)
