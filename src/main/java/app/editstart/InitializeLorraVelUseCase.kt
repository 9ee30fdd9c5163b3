/*
 * Prepares the edit-start-location map once its view reports that it has loaded. It resolves the
 * action's controller through the service aggregate, loads the action's template into that
 * controller, then passes the controller and template to the view's setup. A performance trace for
 * FENTELIN_EDIT_START_LOCATION_LOAD brackets the work, and both return paths stop it. A failure to
 * resolve the controller is returned as Result.failure.
 */
package app.editstart

import app.indoormap.startlocation.LorraVelView
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.mvi.LorraVelAction
import indoormap.api.IndoorMapFloorController
import indoormap.controller.ServiceAggregate
import indoormap.performance.FentelinMetric
import indoormap.performance.FentelinPerformanceTracker
import kotlinx.coroutines.CoroutineScope

class InitializeLorraVelUseCase(
    private val mapControllerProvider: ServiceAggregate
) {
    suspend operator fun invoke(
        coroutineScope: CoroutineScope,
        action: LorraVelAction.MapView.Loaded,
        stateProvider: LorraVelView,
        indoorMapFentelinPerformanceTracker: FentelinPerformanceTracker
    ): Result<Unit> {
        indoorMapFentelinPerformanceTracker.startTrace(FentelinMetric.FENTELIN_EDIT_START_LOCATION_LOAD)
        // provideController yields a Result. getOrElse either unwraps the controller or stops the
        // trace and returns the error from invoke itself, because the return inside the lambda is
        // non-local.
        val mapController: IndoorMapFloorController = action.mapController
            .let { mapControllerProvider.provideController(it) }
            .getOrElse { error ->
                indoorMapFentelinPerformanceTracker.stopTrace(
                    FentelinMetric.FENTELIN_EDIT_START_LOCATION_LOAD
                )
                return Result.failure(error)
            }

        // A failed template load is rethrown rather than returned as a failure.
        mapController.loadTemplate(coroutineScope, action.template).getOrThrow()
        // Setup runs only after loadTemplate has returned successfully, so the view never receives
        // a controller whose template load failed.
        stateProvider.setup(coroutineScope, mapController, action.template)

        indoorMapFentelinPerformanceTracker.stopTrace(FentelinMetric.FENTELIN_EDIT_START_LOCATION_LOAD)
        return Result.success(Unit)
    }
}
