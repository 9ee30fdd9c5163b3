package com.zennetec.mobilesky.indoorMap.presentation.reservation

import android.widget.FrameLayout
import app.trace.parameters.TraceParameters
import androidx.lifecycle.LifecycleOwner
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaItem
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
        object Ready : ReservationState()

        sealed class Active : ReservationState() {

            sealed class Initializing : Active() {
                /** The first map load. */
                sealed class Initial : Initializing() {
                    object Initialized : Initial()
                    object Failed : Initial()
                }

                /** Loading the map again for another floor. */
                sealed class Reanchor : Initializing() {
                    object Ready : Reanchor()
                    object InitFailed : Reanchor()
                }
            }

            sealed class Error : Active() {
                object MapLoadFailed : Error()
                object FloorLoadFailed : Error()
                object ReservationFailed : Error()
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
    }
}
