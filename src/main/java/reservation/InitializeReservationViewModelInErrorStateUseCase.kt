/*
 * Runs the error-state init. It tracks the action's event, starts the load trace, and asks the
 * contract to prepare the reservation from the action's template data. If that works, it pushes
 * one of two initial screen states depending on whether a floor is selected. The outcome is
 * collapsed into a Result<Unit>, and on failure the same throwable is passed on through
 * failureResult.
 */
package reservation

import tracking.IndoorMapEventTracker
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.isNullOrEmpty
import results.failureResult
import results.unitSuccess
import kotlinx.coroutines.flow.FlowCollector
import app.parameter.ParameterSelectionListener
import indoormap.performance.ReservationMetric as PerformanceTrace
import indoormap.performance.ReservationPerformanceTracker
import injectors.reservation.ScreenDimensions
import app.map.reservation.ReservationContract
import app.map.reservation.ReservationScreenState

/**
 * Prepares the reservation state for the error-state init action and pushes the matching initial screen state.
 * The reservation load trace is stopped whether this succeeds or fails.
 */
class InitializeReservationViewModelInErrorStateUseCase {
    suspend operator fun invoke(
        action: ReservationMvi.ReservationAction.ErrorState.Init,
        stateProvider: ReservationContract,
        sideEffectEmitter: FlowCollector<ReservationMvi.ReservationSideEffect>,
        screenDimensions: ScreenDimensions,
        parameterScreenWritebackHandler: ParameterSelectionListener,
        indoorMapEventTracker: IndoorMapEventTracker,
        indoorMapReservationPerformanceTracker: ReservationPerformanceTracker
    ): Result<Unit> {
        indoorMapEventTracker.track(action.eventName())
        // The load trace is started before any preparation work so that the measurement covers
        // prepareReservation and the state push.
        indoorMapReservationPerformanceTracker.startTrace(PerformanceTrace.RESERVATION_LOAD)
        // One templateData instance feeds both prepareReservation and whichever screen state is
        // pushed afterwards.
        val templateData = action.templateData()

        // mapCatching runs the state switch only after preparation succeeds and also turns
        // anything thrown by onStateChangeEvent into a failure. The fold below then stops the
        // trace on either path.
        return stateProvider.prepareReservation(
            sideEffectEmitter,
            indoorMapEventTracker,
            templateData,
            screenDimensions,
            parameterScreenWritebackHandler
        ).mapCatching {
            // A floor that is null or empty, as judged by the imported isNullOrEmpty, selects the
            // nothing-matched-your-search state; any selected floor selects the no-available-items
            // state.
            if (templateData.selectedFloor.isNullOrEmpty()) {
                stateProvider.onStateChangeEvent(
                    ReservationScreenState.InitWithNothingMatchedYourSearch(
                        templateData, sideEffectEmitter
                    )
                )
            } else {
                stateProvider.onStateChangeEvent(
                    ReservationScreenState.InitWithNoAvailableItems(
                        templateData, sideEffectEmitter
                    )
                )
            }
        }.fold(
            onSuccess = {
                indoorMapReservationPerformanceTracker.stopTrace(PerformanceTrace.RESERVATION_LOAD)
                Result.unitSuccess()
            },
            onFailure = {
                indoorMapReservationPerformanceTracker.stopTrace(PerformanceTrace.RESERVATION_LOAD)
                failureResult(it)
            }
        )
    }
}
