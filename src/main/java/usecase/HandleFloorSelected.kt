package usecase

import app.map.reservation.ReservationScreenState
import floorlist.GetReservableItemsError
import indoormap.api.PlaceReservationController
import reservable.FloorReservableItems
import reservation.ReservationData
import reservation.reservationFor

/**
 * A floor was picked in the floor selector: the reservation data takes the floor, and the map
 * loads it and shows its reservable items. Gives the new reservation data and the floor's items;
 * items that cannot be read fail with [GetReservableItemsError].
 */
class HandleFloorSelected {
    suspend operator fun invoke(
        reservationData: ReservationData,
        mapController: PlaceReservationController,
        event: ReservationScreenState.ActiveState,
    ): Result<Pair<ReservationData, FloorReservableItems>> = runCatching {
        val data = reservationData.reservationFor(event.item).getOrThrow()
        val selection = mapController.validateReservation(data)
            .getOrElse { throw GetReservableItemsError(it) }
        data to FloorReservableItems(selection.floorId(), selection.items(), event.item.displayValue)
    }
}
