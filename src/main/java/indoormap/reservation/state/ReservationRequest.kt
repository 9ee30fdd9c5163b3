package indoormap.reservation.state

import accessibility.AccessibilityConfiguration
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaItem
import app.parameter.ParameterSelectionListener
import carousel.CarouselItem
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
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
sealed class ReservationRequest {

    /** The first Ready state, once the map shows the initial floor's reservable items. */
    data class InitReady(
        val currentState: ReservationState,
        val mapController: PlaceReservationController,
        val parameterScreenWritebackHandler: ParameterSelectionListener,
        val screenDimensions: ScreenDimensions,
        val reservationData: ReservationData,
        val floorItems: List<IndoorMapReservationVelnoRiaItem>,
        val accessibilityConfiguration: AccessibilityConfiguration,
        val reservableItemResponse: FloorReservableItems,
        val pointOfInterestUiModelFactory: PointOfInterestUiMapper,
        val reservationDataParser: ReservationDataParser,
    ) : ReservationRequest()

    /** Another floor was picked in the floor selector, from a Ready or an error screen. */
    sealed class FloorSelected : ReservationRequest() {
        abstract val item: IndoorMapReservationVelnoRiaItem
        abstract val mapController: PlaceReservationController
        abstract val screenDimensions: ScreenDimensions
        abstract val selectedFloorId: String
        abstract val reservationData: ReservationData
        abstract val reservableItemResponse: FloorReservableItems
        abstract val pointOfInterestUiModelFactory: PointOfInterestUiMapper
        abstract val parameterScreenWritebackHandler: ParameterSelectionListener

        data class InReady(
            override val item: IndoorMapReservationVelnoRiaItem,
            val currentState: ReservationState.Ready,
            override val mapController: PlaceReservationController,
            override val screenDimensions: ScreenDimensions,
            override val selectedFloorId: String,
            override val reservationData: ReservationData,
            override val reservableItemResponse: FloorReservableItems,
            override val pointOfInterestUiModelFactory: PointOfInterestUiMapper,
            override val parameterScreenWritebackHandler: ParameterSelectionListener,
        ) : FloorSelected()

        data class InError(
            override val item: IndoorMapReservationVelnoRiaItem,
            val currentState: ReservationState.Error.Ready,
            override val mapController: PlaceReservationController,
            override val screenDimensions: ScreenDimensions,
            override val selectedFloorId: String,
            override val reservationData: ReservationData,
            override val reservableItemResponse: FloorReservableItems,
            override val pointOfInterestUiModelFactory: PointOfInterestUiMapper,
            override val parameterScreenWritebackHandler: ParameterSelectionListener,
        ) : FloorSelected()
    }

    /** The focus is cleared (the user left the map screen). */
    data class ClearSelection(val currentState: ReservationState.Ready) : ReservationRequest()

    /** The floor selector button was tapped. */
    data class OpenVelnoRia(
        val currentState: ReservationState,
        val mapController: PlaceReservationController,
    ) : ReservationRequest()

    /** The carousel came to rest on [focusedCarouselItem] at [focusedPosition]. */
    data class CarouselItemFocused(
        val currentState: ReservationState,
        val focusedCarouselItem: CarouselItem,
        val focusedPosition: Int,
    ) : ReservationRequest()

    /**
     * A carousel item was tapped: it toggles between selected and not (Select for an unselected
     * item, Deselect for a selected one).
     */
    sealed class CarouselItemSelected : ReservationRequest() {
        abstract val currentState: ReservationState.Ready
        abstract val reservationData: ReservationData
        abstract val mapController: PlaceReservationController
        abstract val selectedPointOfInterestItem: CarouselItem
        abstract val input: Input
        abstract val parameterScreenWritebackHandler: ParameterSelectionListener
        abstract val pointOfInterestUiModelFactory: PointOfInterestUiMapper

        data class Select(
            override val currentState: ReservationState.Ready,
            override val reservationData: ReservationData,
            override val mapController: PlaceReservationController,
            override val selectedPointOfInterestItem: CarouselItem,
            override val input: Input,
            override val parameterScreenWritebackHandler: ParameterSelectionListener,
            override val pointOfInterestUiModelFactory: PointOfInterestUiMapper,
        ) : CarouselItemSelected()

        data class Deselect(
            override val currentState: ReservationState.Ready,
            override val reservationData: ReservationData,
            override val mapController: PlaceReservationController,
            override val selectedPointOfInterestItem: CarouselItem,
            override val input: Input,
            override val parameterScreenWritebackHandler: ParameterSelectionListener,
            override val pointOfInterestUiModelFactory: PointOfInterestUiMapper,
        ) : CarouselItemSelected()
    }

    /** A pin, cluster or place with id [mapClickEventSysId] was tapped on the map. */
    data class MapClicked(
        val currentState: ReservationState.Ready,
        val mapController: PlaceReservationController,
        val mapClickEventSysId: String,
    ) : ReservationRequest()

    /** The camera came to rest: the focused item's highlight is drawn again. */
    data class CameraStateChanged(
        val currentState: ReservationState.Ready,
        val mapController: PlaceReservationController,
        val accessibilityConfiguration: AccessibilityConfiguration,
    ) : ReservationRequest()

    /** Something failed before a state could be built (the map controller could not be set up). */
    data class Failure(val error: Throwable) : ReservationRequest()

    /** From the selected spaces back to all spaces of the floor. */
    data class SelectedState(val currentState: ReservationState) : ReservationRequest()

    /** From all spaces to the selected spaces view. */
    data class AllState(val currentState: ReservationState) : ReservationRequest()
}
