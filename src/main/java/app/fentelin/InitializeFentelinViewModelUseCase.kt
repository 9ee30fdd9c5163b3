package app.fentelin

import di2.FentelinContract.FentelinAction
import di2.FentelinContract.FentelinEffect
import app.directions2.DirectionsController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.CoroutineScope
import indoormap.performance.FentelinMetric
import indoormap.performance.FentelinPerformanceTracker
import indoormap.controller.ServiceAggregate
import service.ServiceAggregateKey
import tracking.IndoorMapEvent
import tracking.IndoorMapEventTracker2
import com.zennetec.mobilesky.indoorMap.presentation.fentelin.IndoorMapFentelinFailure
import results.failureResult

class InitializeFentelinViewModelUseCase(
    private val mapControllerProvider: ServiceAggregate,
    private val indoorMapEventTracker: IndoorMapEventTracker2
) {
    /**
     * Returns failure when the map controller or template cannot be loaded, or when starting
     * fentelin throws; success only after the map-open event is tracked.
     */
    suspend fun initialize(
        coroutineScope: CoroutineScope,
        sideEffectEmitter: MutableSharedFlow<FentelinEffect>,
        action: FentelinAction.Init,
        stateProvider: DirectionsController,
        indoorMapFentelinPerformanceTracker: FentelinPerformanceTracker
    ): Result<Unit> {
        val template = action.template

        // Only the Template load variant exists, so the key is always a Fentelin key for the
        // action id.
        val fentelinKey = when (action) {
            is FentelinAction.Init.InitWithSdk -> {
                ServiceAggregateKey.Fentelin(action.id)
            }
        }

        val mapController = mapControllerProvider.getMapController(fentelinKey)
            .onFailure {
                // Both load traces are stopped on controller failure so they do not stay open
                // after an early return.
                indoorMapFentelinPerformanceTracker.stopTrace(FentelinMetric.FENTELIN_LOAD)
                indoorMapFentelinPerformanceTracker.stopTrace(
                    FentelinMetric.FENTELIN_SCREEN_LOAD
                )
                return failureResult(it)
            }
            .getOrThrow()
        // A template load failure returns without stopping the traces, unlike the controller
        // failure above.
        val fentelinTemplate =
            mapController.loadFentelinTemplate(coroutineScope, template).fold(
                onSuccess = { it ?: return Result.failure(IndoorMapFentelinFailure.MapControllerFailure) },
                onFailure = { return Result.failure(it) }
            )
        // Throwables from startFentelin, tracking or trace stopping are turned into a failed
        // Result instead of propagating.
        return try {
            stateProvider.startFentelin(
                coroutineScope,
                mapController,
                sideEffectEmitter,
                template,
                fentelinTemplate.first,
                fentelinTemplate.second
            )
            // Tracking and trace stopping run only after startFentelin returns normally.
            indoorMapEventTracker.track(IndoorMapEvent.FENTELIN_MAP_OPEN)
            indoorMapFentelinPerformanceTracker.stopTrace(FentelinMetric.FENTELIN_LOAD)
            indoorMapFentelinPerformanceTracker.stopTrace(FentelinMetric.FENTELIN_SCREEN_LOAD)
            Result.success(Unit)
        } catch (t: Throwable) {
            return Result.failure(t)
        }
    }
}
