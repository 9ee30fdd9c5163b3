package statefactory

import accessibility.AccessibilityConfiguration
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaItem
import app.parameter.ParameterSelectionListener
import carousel.CarouselItem
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState
import indoormap.api.PlaceReservationController
import indoormap.pointofinterest.PointOfInterestUiMapper
import injectors.reservation.ScreenDimensions
import reservable.FloorReservableItems
import reservation.ReservationData
import reservation.parsing.ReservationDataParser

/**
 * What the reservation state provider asks its [ReservationStateFactory] to build the next Ready
 * state from: the current state and what the user or the map did.
 */
sealed class StateFactoryAction {

    /** The first Ready state, once the map shows the initial floor's reservable items. */
    data class InitialReady(
        val state: ReservationState,
        val mapController: PlaceReservationController,
        val parameterScreenWritebackHandler: ParameterSelectionListener,
        val screenDimensions: ScreenDimensions,
        val reservationData: ReservationData,
        val floors: List<IndoorMapReservationVelnoRiaItem>,
        val accessibilityConfiguration: AccessibilityConfiguration,
        val floorReservableItems: FloorReservableItems,
        val pointOfInterestUiMapper: PointOfInterestUiMapper,
        val reservationDataParser: ReservationDataParser,
    ) : StateFactoryAction()

    /** Back from the selected spaces to all spaces of the floor. */
    data class AllPointsOfInterestClicked(val state: ReservationState.Ready.SelectedSpacesView) : StateFactoryAction()

    /** The selected spaces view was asked for. */
    data class SelectedPointsOfInterestClicked(val state: ReservationState) : StateFactoryAction()

    /** A carousel item was tapped at [position]; [highlightColor] marks it on the map. */
    sealed class CarouselItemClick : StateFactoryAction() {
        abstract val state: ReservationState.Ready
        abstract val reservationData: ReservationData
        abstract val mapController: PlaceReservationController
        abstract val item: CarouselItem
        abstract val position: Int
        abstract val highlightColor: Int
        abstract val pointOfInterestUiMapper: PointOfInterestUiMapper

        data class Select(
            override val state: ReservationState.Ready,
            override val reservationData: ReservationData,
            override val mapController: PlaceReservationController,
            override val item: CarouselItem,
            override val position: Int,
            override val highlightColor: Int,
            override val pointOfInterestUiMapper: PointOfInterestUiMapper,
        ) : CarouselItemClick()

        data class Deselect(
            override val state: ReservationState.Ready,
            override val reservationData: ReservationData,
            override val mapController: PlaceReservationController,
            override val item: CarouselItem,
            override val position: Int,
            override val highlightColor: Int,
            override val pointOfInterestUiMapper: PointOfInterestUiMapper,
        ) : CarouselItemClick()
    }

    /** The map controller could not be set up. */
    data class MapControllerFailed(val error: Throwable) : StateFactoryAction()

    /** Another floor was picked in the floor selector, from a Ready or an error screen. */
    sealed class FloorSelected : StateFactoryAction() {
        abstract val item: IndoorMapReservationVelnoRiaItem
        abstract val mapController: PlaceReservationController
        abstract val screenDimensions: ScreenDimensions
        abstract val floorId: String
        abstract val reservationData: ReservationData
        abstract val floorReservableItems: FloorReservableItems
        abstract val pointOfInterestUiMapper: PointOfInterestUiMapper
        abstract val parameterScreenWritebackHandler: ParameterSelectionListener

        data class FromReady(
            override val item: IndoorMapReservationVelnoRiaItem,
            val state: ReservationState.Ready,
            override val mapController: PlaceReservationController,
            override val screenDimensions: ScreenDimensions,
            override val floorId: String,
            override val reservationData: ReservationData,
            override val floorReservableItems: FloorReservableItems,
            override val pointOfInterestUiMapper: PointOfInterestUiMapper,
            override val parameterScreenWritebackHandler: ParameterSelectionListener,
        ) : FloorSelected()

        data class FromError(
            override val item: IndoorMapReservationVelnoRiaItem,
            val state: ReservationState.Error.Ready,
            override val mapController: PlaceReservationController,
            override val screenDimensions: ScreenDimensions,
            override val floorId: String,
            override val reservationData: ReservationData,
            override val floorReservableItems: FloorReservableItems,
            override val pointOfInterestUiMapper: PointOfInterestUiMapper,
            override val parameterScreenWritebackHandler: ParameterSelectionListener,
        ) : FloorSelected()
    }

    /** The user left the map screen. */
    data class NavigatedAway(val state: ReservationState.Ready) : StateFactoryAction()

    /** A pin, cluster or place with id [pin] was tapped on the map. */
    data class MapClick(
        val state: ReservationState.Ready,
        val mapController: PlaceReservationController,
        val pin: String,
    ) : StateFactoryAction()

    /** The floor selector button was tapped. */
    data class OpenVelnoRia(
        val state: ReservationState,
        val mapController: PlaceReservationController,
    ) : StateFactoryAction()

    /** The camera came to rest: the focused item's highlight is drawn again. */
    data class ResetFocusedItemHighlight(
        val state: ReservationState.Ready,
        val mapController: PlaceReservationController,
        val accessibilityConfiguration: AccessibilityConfiguration,
    ) : StateFactoryAction()
}
