package model

/**
 * Why a reservation's input data could not be used; carried as the failure of a Result.
 */
sealed class ReservationDataError : Exception() {

    /** An input value had a shape the parser cannot read. */
    object HandleInputParsingError : ReservationDataError()

    /** The reservation input names no floor input, so there is no floor list to read. */
    object NoFloorInput : ReservationDataError()
}
