/*
 * Runs the map-backed reservation init. After tracking the action's event and starting two
 * performance traces, it initializes the place reservation controller in the given scope. It then
 * loads the reservation state from the template and the action's data and response, and applies
 * the template's map configuration. A failed initialize, or anything thrown by the later steps,
 * becomes the returned failure.
 */
package reservation

import tracking.IndoorMapEventTracker
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi
import results.failureResult
import results.unitSuccess
import kotlinx.coroutines.flow.FlowCollector
import indoormap.api.PlaceReservationController
import kotlinx.coroutines.CoroutineScope
import app.parameter.ParameterSelectionListener
import indoormap.performance.ReservationMetric as PerformanceTrace
import indoormap.performance.ReservationPerformanceTracker
import injectors.reservation.ScreenDimensions
import app.map.reservation.ReservationContract

/**
 * Initializes the map controller and loads the reservation state for the given template.
 * Both reservation traces are stopped whether this succeeds or fails.
 */
class InitializeReservationViewModelUseCase {
    suspend operator fun invoke(
        reservationTemplateModel: IndoorMapTemplateModel.ReservationTemplateModel,
        mapController: PlaceReservationController,
        coroutineScope: CoroutineScope,
        action: ReservationMvi.ReservationAction.Init.WithMap,
        stateProvider: ReservationContract,
        indoorMapEventTracker: IndoorMapEventTracker,
        sideEffectEmitter: FlowCollector<ReservationMvi.ReservationSideEffect>,
        screenDimensions: ScreenDimensions,
        parameterScreenWritebackHandler: ParameterSelectionListener,
        indoorMapReservationPerformanceTracker: ReservationPerformanceTracker
    ): Result<Unit> {
        indoorMapEventTracker.track(action.eventName())
        // RESERVATION_LOAD starts without parameters, while RESERVATION_SCREEN_LOAD carries the
        // action's trace parameters; the fold below stops both on success and on failure.
        indoorMapReservationPerformanceTracker.startTrace(PerformanceTrace.RESERVATION_LOAD)
        indoorMapReservationPerformanceTracker.startTraceWithParameters(
            PerformanceTrace.RESERVATION_SCREEN_LOAD,
            action.traceParameters
        )

        // Loading and configuration run only when initialize succeeds; a failed initialize skips
        // them and goes straight to the failure branch. Exceptions thrown inside the block are
        // caught by mapCatching.
        return mapController.initialize(coroutineScope).mapCatching {
            // The contract receives the same controller and coroutine scope that were just
            // initialized, plus the action's data and response.
            stateProvider.loadReservationWithTemplate(
                reservationTemplateModel,
                coroutineScope,
                sideEffectEmitter,
                mapController,
                indoorMapEventTracker,
                action.data(),
                screenDimensions,
                parameterScreenWritebackHandler,
                action.response()
            )
            // The returned result is not checked here
            mapController.applyMapConfiguration(reservationTemplateModel.mapConfiguration())
        }.fold(
            onSuccess = {
                indoorMapReservationPerformanceTracker.stopTrace(PerformanceTrace.RESERVATION_LOAD)
                indoorMapReservationPerformanceTracker.stopTrace(PerformanceTrace.RESERVATION_SCREEN_LOAD)
                Result.unitSuccess()
            },
            onFailure = {
                indoorMapReservationPerformanceTracker.stopTrace(PerformanceTrace.RESERVATION_LOAD)
                indoorMapReservationPerformanceTracker.stopTrace(PerformanceTrace.RESERVATION_SCREEN_LOAD)
                failureResult(it)
            }
        )
    }
}
