package failure

import app.indoormap.velnoria.IndoorMapReservationVelnoRiaItem

/**
 * Why the reservation state factory could not build a state: a map tap on a place that is not in
 * the carousel, or a floor without reservable items (with the floor list to offer instead).
 */
sealed class ReservationFailure : Exception() {
    object Unknown : ReservationFailure()

    data class NoReservableItems(val floors: List<IndoorMapReservationVelnoRiaItem>) : ReservationFailure()
}
