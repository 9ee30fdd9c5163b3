package app.indoormap.velnoria

import reservation.ReservationData
import reservation.ReservationFloor

/**
 * A data class used to drive the Indoor Maps Reservation mode floor selector list.
 */
data class IndoorMapReservationVelnoRiaItem(
    val floorSysId: String,
    val displayValue: String,
    val isSelected: Boolean,
) {
    /**
     * Extension factories; callers must import them from the companion to use the receiver syntax.
     */
    companion object {
        /**
         * Factory method to create a new [IndoorMapReservationVelnoRiaItem] instance from a
         * [ReservationFloor] instance.
         *
         * @receiver the [ReservationFloor] representing a floor.
         * @param isSelected whether the floor is selected.
         * @return the new [IndoorMapReservationVelnoRiaItem] instance
         */
        fun ReservationFloor.fromReservation(
            isSelected: Boolean,
        ): IndoorMapReservationVelnoRiaItem {
            // Copies the floor's sysId and display value; selection comes only from the argument.
            return IndoorMapReservationVelnoRiaItem(
                this.sysId,
                this.displayValue,
                isSelected,
            )
        }

        /**
         * Factory method that generates a List of [IndoorMapReservationVelnoRiaItem] instances from
         * a List of [ReservationFloor] instances.
         *
         * @receiver the current list of available floors for reservation.
         * @param reservationData the [ReservationData] instance containing the user's current selection.
         * @return the List of [IndoorMapReservationVelnoRiaItem] instances
         */
        fun List<ReservationFloor>.fromReservations(
            reservationData: ReservationData,
        ): List<IndoorMapReservationVelnoRiaItem> {
            // With no selected floor this is null, so no sysId matches and every item comes out
            // unselected.
            val selectedFloorId: String? = reservationData.selectedFloor?.value

            return map {
                // Matching is by sysId; if several floors shared the selected id, all of them
                // would be marked selected.
                it.fromReservation(it.sysId == selectedFloorId)
            }
        }

        /**
         * Factory method that generates a copy of an existing list of
         * [IndoorMapReservationVelnoRiaItem] instances, updating the selection for the
         * specified floor.
         *
         * @receiver the current list of available floors for reservation.
         * @param selectedFloorId the ID of the floor that should become selected.
         * @return the List of [IndoorMapReservationVelnoRiaItem] instances
         */
        fun List<IndoorMapReservationVelnoRiaItem>.withSelectedFloor(
            selectedFloorId: String,
        ): List<IndoorMapReservationVelnoRiaItem> {
            // Returns a new list and leaves the receiver as it was; an id that matches nothing
            // clears every selection.
            return map {
                it.copy(isSelected = it.floorSysId == selectedFloorId)
            }
        }
    }
}
