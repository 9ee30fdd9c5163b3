package com.zennetec.mobilesky.indoorMap.presentation.reservation

import android.widget.FrameLayout
import app.trace.parameters.TraceParameters
import androidx.lifecycle.LifecycleOwner
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaItem
import accessibility.AccessibilityConfiguration
import app.parameter.ParameterSelectionListener
import attributionmodel.DrareVelItem
import attributionmodel.DrareVelToolbarModel
import carousel.CarouselItem
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.MoreActionType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import indoormap.api.PlaceReservationController
import injectors.reservation.ScreenDimensions
import indoormap.pointofinterest.PointOfInterestUiModel
import maplegend.MapLegendToolbarModel
import maplegend.MapLegendUiModel
import reservation.ReservationData
import tracking.IndoorMapEvent

/**
 * The reservation screen's contract: the actions IndoorMapReservationViewModel takes, the states
 * its ReservationContract holds, and the side effects it emits to the screen.
 */
object ReservationMvi {

    sealed class ReservationAction {

        /** Starts the reservation map. */
        sealed class Init : ReservationAction() {
            /**
             * The map controller is ready: the reservation data and the first floor's reservable
             * items load into it.
             */
            data class WithMap(
                val reservationTemplate: IndoorMapTemplateModel.ReservationTemplateModel,
                val controller: PlaceReservationController,
                val screenDimensions: ScreenDimensions,
                val parameterScreenWritebackHandler: ParameterSelectionListener,
                private val reservationData: ReservationData,
                private val initialFloorReservableItems: ReservableUiItemResponse,
                /** Where the screen was opened from, for the screen load trace. */
                val traceParameters: TraceParameters,
            ) : Init() {
                fun data(): ReservationData = reservationData

                fun response(): ReservableUiItemResponse = initialFloorReservableItems

                /** Opening the reservation map is tracked as this event. */
                fun eventName(): IndoorMapEvent = IndoorMapEvent.RESERVATION_MAP_OPEN
            }
        }

        /** What the user does on the map screen. */
        sealed class MapAction : ReservationAction() {
            object Close : MapAction()

            data class ItemSelected(
                val item: IndoorMapReservationVelnoRiaItem,
                val parameterScreenWritebackHandler: ParameterSelectionListener,
                val frameLayout: FrameLayout,
                val lifecycleOwner: LifecycleOwner,
            ) : MapAction()

            data class ParameterSelected(
                val item: CarouselItem,
                val input: Input,
                val parameterScreenWritebackHandler: ParameterSelectionListener,
            ) : MapAction()

            /** position is the floor's index in the floor list. */
            data class FloorSelected(val position: Int) : MapAction()

            object RecenterClicked : MapAction()
            object BackClicked : MapAction()
            object InfoClicked : MapAction()
            object ZoomInClicked : MapAction()
            object ZoomOutClicked : MapAction()
            object MoreActionsClicked : MapAction()

            data class MoreActionItemSelected(val item: SelectableMoreActionItem) : MapAction()
        }

        /** Starting the screen without a map, and the messages to log. */
        sealed class ErrorState : ReservationAction() {
            data class Init(
                val screenDimensions: ScreenDimensions,
                val parameterScreenWritebackHandler: ParameterSelectionListener,
                private val reservationData: ReservationData,
                /** Where the screen was opened from, for the screen load trace. */
                val traceParameters: TraceParameters? = null,
                /** The map's container and its lifecycle, for a map built later (a floor picked). */
                val mapLayoutContainer: FrameLayout? = null,
                val lifecycleOwner: LifecycleOwner? = null,
            ) : ErrorState() {
                fun templateData(): ReservationData = reservationData

                /** Opening the reservation map is tracked as this event, with or without a map. */
                fun eventName(): IndoorMapEvent = IndoorMapEvent.RESERVATION_MAP_OPEN
            }

            data class LogWarning(val value: String) : ErrorState()
            data class LogError(val value: String) : ErrorState()
        }
    }

    sealed class ReservationState {
        object Loading : ReservationState()

        /**
         * The floor's reservable places are on the map: the floor list and the current floor's
         * name, the carousel's items, the places the user has selected, the carousel item in focus
         * and where the carousel is scrolled, the selection header and the accessibility settings.
         */
        sealed class Ready : ReservationState() {
            abstract val reservationFloorItems: List<IndoorMapReservationVelnoRiaItem>
            abstract val currentFloorName: String
            abstract val allPointOfInterestItems: List<CarouselItem>
            abstract val focusedPointOfInterestItems: List<CarouselItem>
            abstract val focusedCarouselItem: CarouselItem?
            abstract val scrollEvent: ScrollEvent
            abstract val pointOfInterestUiModel: PointOfInterestUiModel
            abstract val accessibilityConfiguration: AccessibilityConfiguration

            /** The carousel shows every reservable place of the floor. */
            data class All(
                override val reservationFloorItems: List<IndoorMapReservationVelnoRiaItem>,
                override val currentFloorName: String,
                override val allPointOfInterestItems: List<CarouselItem>,
                override val focusedPointOfInterestItems: List<CarouselItem>,
                override val focusedCarouselItem: CarouselItem?,
                override val scrollEvent: ScrollEvent,
                override val pointOfInterestUiModel: PointOfInterestUiModel,
                override val accessibilityConfiguration: AccessibilityConfiguration,
            ) : Ready() {
                fun toSelectedState(): Selected = Selected(
                    reservationFloorItems, currentFloorName, allPointOfInterestItems, focusedPointOfInterestItems,
                    focusedCarouselItem, scrollEvent, pointOfInterestUiModel, accessibilityConfiguration,
                )
            }

            /** The carousel shows only the places the user has selected. */
            data class Selected(
                override val reservationFloorItems: List<IndoorMapReservationVelnoRiaItem>,
                override val currentFloorName: String,
                override val allPointOfInterestItems: List<CarouselItem>,
                override val focusedPointOfInterestItems: List<CarouselItem>,
                override val focusedCarouselItem: CarouselItem?,
                override val scrollEvent: ScrollEvent,
                override val pointOfInterestUiModel: PointOfInterestUiModel,
                override val accessibilityConfiguration: AccessibilityConfiguration,
            ) : Ready() {
                fun toAllState(): All = All(
                    reservationFloorItems, currentFloorName, allPointOfInterestItems, focusedPointOfInterestItems,
                    focusedCarouselItem, scrollEvent, pointOfInterestUiModel, accessibilityConfiguration,
                )
            }

            /**
             * Nothing is in focus (the user left the map or cleared the focus); [previousStateClass]
             * is the kind of Ready state it was before.
             */
            data class Cleared(
                val previousStateClass: Class<out Ready>,
                override val reservationFloorItems: List<IndoorMapReservationVelnoRiaItem>,
                override val currentFloorName: String,
                override val allPointOfInterestItems: List<CarouselItem>,
                override val focusedPointOfInterestItems: List<CarouselItem>,
                override val focusedCarouselItem: CarouselItem?,
                override val scrollEvent: ScrollEvent,
                override val pointOfInterestUiModel: PointOfInterestUiModel,
                override val accessibilityConfiguration: AccessibilityConfiguration,
            ) : Ready()
        }

        sealed class Error : ReservationState() {

            /**
             * No places to show, but the floor list is there: Empty when the reservation picks no
             * floor, Populated when it does (then the floor selector can open: isSelectable).
             * Initialized and Uninitialized tell whether the map controller exists.
             */
            sealed class Ready : Error() {
                abstract val floors: List<IndoorMapReservationVelnoRiaItem>
                abstract val isSelectable: Boolean

                sealed class Empty : Ready() {
                    data class Uninitialized(
                        override val floors: List<IndoorMapReservationVelnoRiaItem>,
                        override val isSelectable: Boolean,
                    ) : Empty()

                    data class Initialized(
                        override val floors: List<IndoorMapReservationVelnoRiaItem>,
                        override val isSelectable: Boolean,
                    ) : Empty()
                }

                sealed class Populated : Ready() {
                    data class Uninitialized(
                        override val floors: List<IndoorMapReservationVelnoRiaItem>,
                        override val isSelectable: Boolean,
                    ) : Populated()

                    data class Initialized(
                        override val floors: List<IndoorMapReservationVelnoRiaItem>,
                        override val isSelectable: Boolean,
                    ) : Populated()
                }
            }

            /** A load failed: the first load, the floor selector, or the map controller. */
            sealed class Failed : Error() {
                abstract val error: Throwable

                data class InitialLoad(override val error: Throwable) : Failed()
                data class VelnoRia(override val error: Throwable) : Failed()
                data class MapController(override val error: Throwable) : Failed()
            }
        }
    }

    sealed class ReservationSideEffect {
        /** The map data is being loaded; MapDataLoaded or a state change follows. */
        object Initializing : ReservationSideEffect()

        /** mapInitModel is what the map view is built from; reservableItems are the floor's items. */
        data class MapDataLoaded(
            val mapInitModel: Any,
            val reservableItems: ReservableUiItemResponse,
        ) : ReservationSideEffect()

        data class MoreActions(val items: List<MoreActionType>) : ReservationSideEffect()

        data class AttributionsLoaded(
            val toolbar: DrareVelToolbarModel,
            val items: List<DrareVelItem>,
        ) : ReservationSideEffect()

        data class MapLegendLoaded(
            val toolbar: MapLegendToolbarModel,
            val items: List<MapLegendUiModel>,
        ) : ReservationSideEffect()

        data class Error(val message: String) : ReservationSideEffect()

        /** Closes whatever sheet or progress the screen shows. */
        object Dismiss : ReservationSideEffect()

        /** Shows progress while a floor loads. */
        object ShowLoading : ReservationSideEffect()

        /** Opens the floor selector with these floors. */
        data class OpenVelnoRia(val floors: List<IndoorMapReservationVelnoRiaItem>) : ReservationSideEffect()

        /** Tells the user that places selected before can no longer be reserved. */
        object ShowUnavailableItemsDialog : ReservationSideEffect()

        /** A short message for the user, shown as a toast. */
        data class ShowMessageToast(val message: String) : ReservationSideEffect()

        /** Builds the map again from this template, starting with the given floor's items. */
        data class Reinitialize(
            val reservationTemplateModel: IndoorMapTemplateModel.ReservationTemplateModel,
            val initialFloorReservableItems: ReservableUiItemResponse,
        ) : ReservationSideEffect()
    }
}
