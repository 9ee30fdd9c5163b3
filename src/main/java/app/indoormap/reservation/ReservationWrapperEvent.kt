package app.indoormap.reservation

import reservation.ReservationData

/**
 * What the reservation screen's conductor tells the parameter screen's [IndoorMapSelection]: the
 * reservation data of the input was built, or showing the map failed.
 */
sealed class ReservationWrapperEvent {
    /** The input's reservation data; the wrapper loads the map template for it. */
    data class DataLoaded(val reservationData: ReservationData) : ReservationWrapperEvent()

    data class Error(val error: Throwable) : ReservationWrapperEvent()
}
