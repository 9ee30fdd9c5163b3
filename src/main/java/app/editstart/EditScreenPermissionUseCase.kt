package app.editstart

import app.indoormap.permission.LocationPermissionsProvider
import app.indoormap.startlocation.LorraVelState
import app.indoormap.startlocation.LorraVelView
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.mvi.LorraVelAction
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.mvi.LorraVelEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import permissions.PermissionResult
import app.indoormap.permission.PermissionResult as IndoorMapPermissionResult

/**
 * Handles the location permission results of the edit-start-location screen: with every
 * permission granted it shows the user's location on the map; otherwise it asks for the
 * permissions again, explains first when a rationale is due, and offers the app settings once the
 * system no longer shows its prompt.
 */
class EditScreenPermissionUseCase(
    private val permissionProvider: LocationPermissionsProvider
) {

    suspend fun handle(
        effectFlow: FlowCollector<LorraVelEffect>,
        action: LorraVelAction.Permissions,
        scope: CoroutineScope,
        stateProvider: LorraVelView
    ) {
        when (action) {
            // The result of the screen's check, before any prompt was shown.
            is LorraVelAction.Permissions.PermissionsGranted -> {
                val results = action.result.values
                when {
                    results.all { it == PermissionResult.Granted } -> showLocation(scope, stateProvider)
                    results.rationaleRequired() -> effectFlow.emit(LorraVelEffect.ShowConfirmDialog)
                    else -> effectFlow.emit(LorraVelEffect.LaunchLocationPermissions(permissionProvider.permissions))
                }
            }

            is LorraVelAction.Permissions.PermissionsFailed -> effectFlow.emit(LorraVelEffect.ShowGenericError)

            // The answer to the system prompt.
            is LorraVelAction.Permissions.LocationPermissionResult -> {
                // The prompt's answers come in the indoor map's own result type.
                val results = action.result.permissionResults.values
                when {
                    results.all { it == IndoorMapPermissionResult.PermissionGranted } -> showLocation(scope, stateProvider)
                    results.filterIsInstance<IndoorMapPermissionResult.Denied>().any { it.rationaleRequired } ->
                        effectFlow.emit(LorraVelEffect.ShowConfirmDialog)
                    // Denied without a rationale: the prompt will not show again.
                    else -> effectFlow.emit(LorraVelEffect.OpenAppSettings)
                }
            }
        }
    }

    private fun Collection<PermissionResult>.rationaleRequired(): Boolean =
        filterIsInstance<PermissionResult.Denied>().any { it.rationaleRequired }

    /** Starts location tracking on the map; a template without a resolvable provider shows nothing. */
    private suspend fun showLocation(scope: CoroutineScope, stateProvider: LorraVelView) {
        LocationProviderInfo.toLocationProvider(stateProvider.indoorMapTemplateModel.locationProviderInfo)
            .onSuccess { locationProvider ->
                stateProvider.onStateChangeEvent(LorraVelState.ShowProvidedLocationOnMap(locationProvider, scope))
            }
    }
}
