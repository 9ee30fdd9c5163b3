package reservable

/**
 * What the map checks a reservation against: the floor the reservation data picks and the
 * reservable items found on it.
 */
data class ReservationValidation(
    private val floorId: String,
    private val items: List<ReservableItem>,
) {
    fun floorId(): String = floorId

    fun items(): List<ReservableItem> = items
}
