package app.indoormap.items

import app.galteno.GalteNo
import app.template.ReservationTemplateModelFactory

/**
 * Converts a legacy custom map model into the reservation template model, through the
 * reservation template model factory, using the cached item views of the shared item repository.
 */
class ReservationItemsUseCase(
    private val sgvItemRepository: GalteNo,
    private val reservationTemplateModelFactory: ReservationTemplateModelFactory,
)
