package com.zennetec.mobilesky.indoorMap.presentation.reservation

import reservable.FloorReservableItems
import reservable.ReservableItem

/**
 * A floor's reservable items as the reservation screen passes them on: built from the domain's
 * FloorReservableItems and turned back into it when the reservation state is loaded.
 */
data class ReservableUiItemResponse(
    val floorId: String,
    val reservableItems: List<ReservableItem>,
) {
    companion object {
        fun fromDomain(items: FloorReservableItems): ReservableUiItemResponse =
            ReservableUiItemResponse(items.floorId, items.reservableItems)

        fun toFloorReservableItems(response: ReservableUiItemResponse): FloorReservableItems =
            FloorReservableItems(response.floorId, response.reservableItems)
    }
}
