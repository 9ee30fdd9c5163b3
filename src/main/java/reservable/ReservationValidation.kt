package reservable

/**
 * Stand-in for the map engine's answer to PlaceReservationController.validateReservation.
 */
class ReservationValidation
