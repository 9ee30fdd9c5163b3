package app.indoormap.usecase

import app.indoormap.items.ReservationItemsUseCase

/**
 * Builds the reservation map's first models from the legacy custom map model, through the
 * reservation items use case, which converts the legacy model into a reservation model.
 */
class AuthSource(
    private val convertLegacyModelToReservationModelUseCase: ReservationItemsUseCase,
)
