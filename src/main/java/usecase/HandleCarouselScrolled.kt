package usecase

import app.core.EventHandler
import app.core.IndoorMapEvent
import app.map.reservation.ReservationScreenState
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState
import indoormap.api.PlaceReservationController
import indoormap.reservation.state.ReservationRequest
import indoormap.reservation.state.ReservationStateFactory
import injectors.reservation.ScreenDimensions

/**
 * The carousel came to rest on an item: the map focuses the item's place (drawn as selected or
 * not) and the state factory records the focused item and position. Outside Ready, or when no item
 * sits at the position, it fails and the missing focus is logged.
 */
class HandleCarouselScrolled {
    suspend operator fun invoke(
        screenDimensions: ScreenDimensions,
        event: ReservationScreenState.CarouselScrolled,
        state: ReservationState,
        mapController: PlaceReservationController,
        stateFactory: ReservationStateFactory,
        indoorMapLogger: EventHandler,
    ): Result<ReservationState> = runCatching {
        check(state is ReservationState.Ready) { "Carousel scrolled outside the Ready state" }
        val items = when (state) {
            is ReservationState.Ready.Selected -> state.focusedPointOfInterestItems
            is ReservationState.Ready.All, is ReservationState.Ready.Cleared -> state.allPointOfInterestItems
        }
        val item = items.getOrNull(event.focusPosition)
            ?: throw IndexOutOfBoundsException("No carousel item at ${event.focusPosition}")
        mapController.highlightCoordinate(item.placeSysId, item.isSelected, screenDimensions).getOrThrow()
        stateFactory.createStateFrom(ReservationRequest.CarouselItemFocused(state, item, event.focusPosition))
            .getOrThrow()
    }.onFailure { indoorMapLogger.onEvent(IndoorMapEvent.MissingFocusIdEvent(it)) }
}
