package custommap

import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import reservable.FloorReservableItems
import reservable.ReservableItem
import reservableitems.NoReservableItemsException
import reservation.ReservationData
import app.indoormap.items.ReservationItemsUseCase
import javax.inject.Inject

/**
 * What the reservation map opens with for the picked floor: the custom map template the map view
 * is built from, and the floor's reservable items (one per item of the template). A reservation
 * without a picked floor, or a floor without items, fails with [NoReservableItemsException].
 */
class CreateInitialMapInitModels @Inject constructor(
    private val convertLegacyModelToReservationModelUseCase: ReservationItemsUseCase,
) {

    /** The map's starting models: [mapInitModel] builds the map view, [reservableItems] the floor. */
    data class InitialMapInitModels(
        val mapInitModel: Any,
        val reservableItems: FloorReservableItems,
    )

    fun execute(template: CustomMapTemplateModel, reservationData: ReservationData): Result<InitialMapInitModels> =
        runCatching {
            val floorId = reservationData.selectedFloor?.value ?: throw NoReservableItemsException()
            val items = template.items.orEmpty().map { ReservableItem(floorId, it.id.orEmpty(), it.coordinateId.orEmpty()) }
            if (items.isEmpty()) {
                throw NoReservableItemsException()
            }
            InitialMapInitModels(template, FloorReservableItems(floorId, items, reservationData.selectedFloor?.displayValue.orEmpty()))
        }
}
