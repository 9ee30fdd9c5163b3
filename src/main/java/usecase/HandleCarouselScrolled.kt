package usecase

import app.core.EventHandler
import app.core.IndoorMapEvent
import app.map.reservation.ReservationScreenState
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ScrollEvent
import indoormap.api.PlaceReservationController
import injectors.reservation.ScreenDimensions
import statefactory.MutableState
import statefactory.ReservationStateFactory

/**
 * The carousel came to rest on an item: the map focuses the item's place (drawn as selected or
 * not) and the Ready state records the focused position. Outside Ready, or when no item sits at
 * the position, it fails and the missing focus is logged.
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
            is ReservationState.Ready.AllSpacesView -> state.selectedPins
            is ReservationState.Ready.SelectedSpacesView -> state.selectedItems
        }
        val item = items.getOrNull(event.focusPosition)
            ?: throw IndexOutOfBoundsException("No carousel item at ${event.focusPosition}")
        mapController.highlightCoordinate(item.coordinate, item.isSelected, screenDimensions).getOrThrow()
        MutableState.update(state) { it.focusedItem = ScrollEvent.Visible(event.focusPosition) }
    }.onFailure { indoorMapLogger.onEvent(IndoorMapEvent.MissingFocusIdEvent(it)) }
}
