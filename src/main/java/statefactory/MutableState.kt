package statefactory

import carousel.CarouselItem
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ScrollEvent
import indoormap.pointofinterest.PointOfInterestUiModel

/**
 * The changeable parts of a Ready state, for building its next copy: [update] hands them to a
 * block and returns a Ready state of the same kind with the changed values.
 */
class MutableState private constructor(state: ReservationState.Ready) {
    var focusedItem: ScrollEvent = state.focusedItem
    var selectedPins: List<CarouselItem> = state.selectedPins
    var selectedItems: List<CarouselItem> = state.selectedItems
    var pointOfInterest: PointOfInterestUiModel = state.pointOfInterest

    companion object {
        fun update(state: ReservationState.Ready, block: (MutableState) -> Unit): ReservationState.Ready {
            val mutableState = MutableState(state).apply(block)
            return when (state) {
                is ReservationState.Ready.AllSpacesView -> state.copy(
                    focusedItem = mutableState.focusedItem,
                    selectedPins = mutableState.selectedPins,
                    selectedItems = mutableState.selectedItems,
                    pointOfInterest = mutableState.pointOfInterest,
                )
                is ReservationState.Ready.SelectedSpacesView -> state.copy(
                    focusedItem = mutableState.focusedItem,
                    selectedPins = mutableState.selectedPins,
                    selectedItems = mutableState.selectedItems,
                    pointOfInterest = mutableState.pointOfInterest,
                )
            }
        }
    }
}
