package app.fentelin

import di2.FentelinContract.FentelinAction
import di2.FentelinContract.FentelinEffect
import app.directions2.DirectionsController
import kotlinx.coroutines.flow.FlowCollector
import app.indoormap.permission.LocationPermissionUse
import app.indoormap.permission.LocationPermissionsProvider

/**
 * Dispatches a fentelin location action: either emits a location permission request for the
 * requested use, or proceeds with that use (start location selection or showing the location).
 */
class FentelinActionHandler(
    private val handleLaunchStartLocationSelectionUseCase: StartLocationUseCase,
    private val permissionProvider: LocationPermissionsProvider
) {

    /**
     * Routes a location action without checking permissions itself; callers send RequestPermission
     * first when a grant is still needed.
     */
    suspend fun handle(
        stateProvider: DirectionsController,
        sideEffectEmitter: FlowCollector<FentelinEffect>,
        action: FentelinAction.Screen.RationaleDialogClicked
    ) {
        when (action) {
            is FentelinAction.Screen.RationaleDialogClicked.LocationUse -> {
                // LocationUse assumes permission is already held and acts on the requested use
                // directly.
                dispatchBlockAction(stateProvider, action, sideEffectEmitter)
            }

            is FentelinAction.Screen.RationaleDialogClicked.RequestPermission -> {
                emitLocationPermissionEffect(sideEffectEmitter, action)
            }
        }
    }

    private suspend fun emitLocationPermissionEffect(
        sideEffectEmitter: FlowCollector<FentelinEffect>,
        action: FentelinAction.Screen.RationaleDialogClicked.RequestPermission,
    ) {
        // The full permission set from the provider is sent, not only the ones still missing.
        val permissions = permissionProvider.permissions
        sideEffectEmitter.emit(FentelinEffect.LocationPermission(action.use, permissions))
    }

    private suspend fun dispatchBlockAction(
        stateProvider: DirectionsController,
        action: FentelinAction.Screen.RationaleDialogClicked.LocationUse,
        sideEffectEmitter: FlowCollector<FentelinEffect>
    ) {
        when (action.use) {
            // Start location selection takes the controller's own map controller and template, so
            // it always works on the current fentelin session.
            LocationPermissionUse.GetDirections -> handleLaunchStartLocationSelectionUseCase(
                stateProvider,
                stateProvider.mapController,
                stateProvider.fentelinTemplate,
                sideEffectEmitter
            )

            LocationPermissionUse.ShowLocation -> {
                // Showing the location here only emits the effect; the provider-specific map event
                // is handled elsewhere.
                sideEffectEmitter.emit(FentelinEffect.ShowLocation)
            }
        }
    }

}
