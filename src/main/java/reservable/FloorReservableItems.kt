package reservable

/**
 * The reservable items found on one floor of the reservation map, and the floor's name (empty when
 * not known here: the map's selected place then names the floor).
 */
data class FloorReservableItems(
    val floorId: String,
    val reservableItems: List<ReservableItem>,
    val floorName: String = "",
)
