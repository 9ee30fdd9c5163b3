package app.indoormap.reservation

/**
 * What a parameter screen's indoor map reservation input tells its [IndoorMapSelection].
 */
sealed class ReservationEvent {
    /** The reservation input is on screen: the wrapper takes its shown state before binding. */
    data object Show : ReservationEvent()
}
