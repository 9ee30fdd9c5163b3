package reservation

/**
 * A floor on which places can be reserved: its sys id and the name shown for it.
 */
data class ReservationFloor(
    val sysId: String,
    val displayValue: String,
)
