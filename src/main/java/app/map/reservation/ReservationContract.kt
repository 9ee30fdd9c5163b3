package app.map.reservation

import indoormap.api.PlaceReservationController
import app.parameter.ParameterSelectionListener
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservableUiItemResponse
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import injectors.reservation.ScreenDimensions
import sideeffect.StateHolder
import reservation.ReservationData
import tracking.IndoorMapEventTracker

/**
 * Holds the map controller, the reservation template and the reservation data
 * next to the reservation screen state.
 */
interface ReservationContract : StateHolder<ReservationMvi.ReservationState, ReservationScreenState> {
    /**
     * Prepares the reservation flow and reports whether it succeeded.
     */
    suspend fun prepareReservation(
        sideEffectEmitter: FlowCollector<ReservationMvi.ReservationSideEffect>,
        indoorMapEventTracker: IndoorMapEventTracker,
        reservationData: ReservationData,
        screenDimensions: ScreenDimensions,
        parameterScreenWritebackHandler: ParameterSelectionListener
    ): Result<Unit>

    /**
     * This will simply return the state of the reservationData;
     */
    fun getReservationData(): ReservationData?

    /**
     * Loads the reservation flow for the given template, map controller and initial floor items.
     */
    suspend fun loadReservationWithTemplate(
        reservationTemplateModel: IndoorMapTemplateModel.ReservationTemplateModel,
        coroutineScope: CoroutineScope,
        sideEffectEmitter: FlowCollector<ReservationMvi.ReservationSideEffect>,
        mapController: PlaceReservationController,
        indoorMapEventTracker: IndoorMapEventTracker,
        reservationData: ReservationData,
        screenDimensions: ScreenDimensions,
        parameterScreenWritebackHandler: ParameterSelectionListener,
        initialFloorReservableItems: ReservableUiItemResponse
    )

    /**
     * Returns the currently active reservationTemplate.
     */
    fun getReservationTemplate(): IndoorMapTemplateModel.ReservationTemplateModel
    /**
     * Null while no map controller is available to the reservation flow.
     */
    fun getMapController(): PlaceReservationController?
}
