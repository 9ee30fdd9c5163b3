package app.indoormap.items

import app.galteno.GalteNo
import app.indoormap.repository.IndoorMapRepository
import reservable.ReservableItem
import reservable.ReservationValidation
import reservableitems.NoReservableItemsException
import reservation.ReservationData

/**
 * Gives the reservable items of a reservation map: the cached item views of the shared item
 * repository together with the floors and templates the indoor map repository reads.
 */
class AppContext(
    private val sgvItemRepository: GalteNo,
    private val indoorMapRepository: IndoorMapRepository,
) {
    /**
     * The floor the reservation data picks and the reservable items of the reservation's custom
     * map template on it; no picked floor fails with [NoReservableItemsException].
     */
    suspend operator fun invoke(reservationData: ReservationData): Result<ReservationValidation> =
        indoorMapRepository.getCustomMapTemplateModel(
            reservationData.input,
            reservationData.buttonId,
            reservationData.parameterData,
            reservationData.requestContext,
            reservationData.inputs,
        ).mapCatching { template ->
            val floorId = reservationData.selectedFloor?.value ?: throw NoReservableItemsException()
            val items = template.items.orEmpty().map {
                ReservableItem(floorId, it.id.orEmpty(), it.coordinateId.orEmpty())
            }
            ReservationValidation(floorId, items)
        }
}
