/*
 * Turns a finished permission check into either a UI effect or work on the directions controller.
 * Denial and re-request effects go out through the collector passed in, while fully granted
 * results go to the get-directions handler or the show-location use case, together with the
 * caller's coroutine scope.
 */
package app.fentelin

import di2.FentelinContract.FentelinAction
import di2.FentelinContract.FentelinEffect
import app.directions2.DirectionsController
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import app.indoormap.permission.LocationPermissionUse
import app.indoormap.permission.LocationPermissionsProvider
import permissions.PermissionResult

/**
 * Handles a location permission result: when not every permission is granted it emits either a
 * denial (if a rationale is required) or a new permission request; otherwise it runs the
 * requested location use.
 */
class FentelinActionDispatcher(
    private val handleGetDirectionsUseCase: GetDirectionsHandler,
    private val handleShowLocationUseCase: HandleShowLocationUseCase,
    private val permissionProvider: LocationPermissionsProvider
) {

    suspend fun handle(
        sideEffectEmitter: FlowCollector<FentelinEffect>,
        stateProvider: DirectionsController,
        action: FentelinAction.PermissionAction.PermissionCheck,
        coroutineScope: CoroutineScope
    ) {
        // Only the result values are checked and the permission keys are ignored. An empty map has
        // no non-granted entry, so it counts as all granted and runs the requested use.
        val permissionResult = action.results.values
        if (permissionResult.any { it != PermissionResult.Granted }) {
            // Only Denied results are checked for a rationale, and one Denied result that needs
            // one is enough. For example, fine Denied(rationaleRequired=false) with coarse Granted
            // has no rationale, so it goes to the else branch.
            if (permissionResult
                    .filterIsInstance<PermissionResult.Denied>()
                    .any { it.rationaleRequired }
            ) {
                sideEffectEmitter.emit(FentelinEffect.PermissionDenied(action.use))
            } else {
                // This re-requests the provider's whole permission set, not only the entries that
                // failed.
                sideEffectEmitter.emit(
                    FentelinEffect.LocationPermission(
                        action.use,
                        permissionProvider.permissions
                    )
                )
            }
        } else when (action.use) {
            // This handler is called as a function and receives no effect collector, unlike the
            // show-location branch.
            LocationPermissionUse.GetDirections -> handleGetDirectionsUseCase(
                stateProvider, coroutineScope
            )

            LocationPermissionUse.ShowLocation -> {
                handleShowLocationUseCase.handle(
                    stateProvider,
                    coroutineScope,
                    sideEffectEmitter
                )
            }
        }
    }

}
