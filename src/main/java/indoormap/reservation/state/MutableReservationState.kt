/*
 * Copies every field of a Ready state into mutable properties and records which Ready subtype it
 * was as a Mode. A caller's block can then reassign any of them, and a state of the subtype the
 * Mode then names is rebuilt. All and Selected take the same eight values in the same order;
 * Cleared also carries a previous state class before them.
 */
package indoormap.reservation.state

import accessibility.AccessibilityConfiguration
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaItem
import carousel.CarouselItem
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ScrollEvent
import indoormap.pointofinterest.PointOfInterestUiModel

/**
 * The changeable parts of a Ready state, for building its next copy: [update] hands them to a
 * block and returns the Ready state the changed values and [mode] describe.
 */
class MutableReservationState private constructor(state: ReservationState.Ready) {
    var reservationFloorItems: List<IndoorMapReservationVelnoRiaItem> = state.reservationFloorItems
    var currentFloorName: String = state.currentFloorName
    var allPointOfInterestItems: List<CarouselItem> = state.allPointOfInterestItems
    var focusedPointOfInterestItems: List<CarouselItem> = state.focusedPointOfInterestItems
    var focusedCarouselItem: CarouselItem? = state.focusedCarouselItem
    var scrollEvent: ScrollEvent = state.scrollEvent
    var pointOfInterestUiModel: PointOfInterestUiModel = state.pointOfInterestUiModel
    var accessibilityConfiguration: AccessibilityConfiguration = state.accessibilityConfiguration
    /**
     * The mode starts as the input's own subtype, so a block that leaves it alone returns the same
     * kind of state. Setting it switches kinds, e.g.
     * Mode.Cleared(ReservationState.Ready.Selected::class.java) turns the result into a Cleared
     * state with the same other values.
     */
    var mode: Mode = when (state) {
        is ReservationState.Ready.All -> Mode.Ready
        is ReservationState.Ready.Selected -> Mode.Selected
        is ReservationState.Ready.Cleared -> Mode.Cleared(state.previousStateClass)
    }

    /** Which kind of Ready state comes out: all spaces, selected spaces, or cleared focus. */
    sealed class Mode {
        object Ready : Mode()
        object Selected : Mode()
        data class Cleared(val previousStateClass: Class<out ReservationState.Ready>) : Mode()
    }

    /**
     * Copying mode into a local lets the when smart-cast it to Cleared, because a var property
     * could change between the check and the use.
     */
    private fun build(): ReservationState.Ready = when (val mode = mode) {
        Mode.Ready -> ReservationState.Ready.All(
            reservationFloorItems, currentFloorName, allPointOfInterestItems, focusedPointOfInterestItems,
            focusedCarouselItem, scrollEvent, pointOfInterestUiModel, accessibilityConfiguration,
        )
        Mode.Selected -> ReservationState.Ready.Selected(
            reservationFloorItems, currentFloorName, allPointOfInterestItems, focusedPointOfInterestItems,
            focusedCarouselItem, scrollEvent, pointOfInterestUiModel, accessibilityConfiguration,
        )
        is Mode.Cleared -> ReservationState.Ready.Cleared(
            mode.previousStateClass, reservationFloorItems, currentFloorName, allPointOfInterestItems,
            focusedPointOfInterestItems, focusedCarouselItem, scrollEvent, pointOfInterestUiModel,
            accessibilityConfiguration,
        )
    }

    companion object {
        /**
         * The constructor only reads the given state, so callers get the block's changes through
         * the returned copy.
         */
        fun update(state: ReservationState.Ready, block: (MutableReservationState) -> Unit): ReservationState.Ready =
            MutableReservationState(state).apply(block).build()
    }
}
