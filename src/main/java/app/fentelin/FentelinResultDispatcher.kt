/*
 * Turns the answer to a location permission request into a UI effect or a follow-up use case,
 * chosen by how the permissions were answered and by whether they were asked for directions or for
 * showing the location. A denial that needs no rationale shows the denied-permission dialog. A
 * denial that needs a rationale falls back to start location selection or a FAB reset. When
 * nothing is denied, the directions or show-location handler runs.
 */
package app.fentelin

import app.indoormap.permission.IndoorMapPermissionRequestResult
import app.indoormap.permission.LocationPermissionUse
import app.indoormap.permission.PermissionResult
import app.directions2.DirectionsController
import di2.FentelinContract.FentelinEffect
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel.FentelinTemplateModel
import indoormap.api.FentelinController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FentelinResultDispatcher(
    private val handleGetDirectionsUseCase: GetDirectionsHandler,
    private val handleLaunchStartLocationSelectionUseCase: StartLocationUseCase,
    private val handleShowLocationUseCase: HandleShowLocationUseCase
) {

    suspend fun dispatchResult(
        sideEffectEmitter: FlowCollector<FentelinEffect>,
        stateProvider: DirectionsController,
        mapController: FentelinController,
        indoorMapTemplateModel: FentelinTemplateModel,
        result: IndoorMapPermissionRequestResult,
        coroutineScope: CoroutineScope
    ) {
        // Must be checked before hasAnyDeniedResult, since every actionable result is also a
        // denied one; e.g. {A: Denied(rationaleRequired = false), B: Granted} shows the dialog,
        // while {A: Denied(rationaleRequired = true)} reaches the next branch.
        if (hasActionableResult(result)) {
            sideEffectEmitter.emit(FentelinEffect.ShowDeniedPermissionDialog(
                locationPermissionUse = result.locationPermissionUse
            ))
        } else if (hasAnyDeniedResult(result)) {
            when (result.locationPermissionUse) {
                LocationPermissionUse.GetDirections -> handleLaunchStartLocationSelectionUseCase(
                    stateProvider, mapController, indoorMapTemplateModel, sideEffectEmitter)
                LocationPermissionUse.ShowLocation -> sideEffectEmitter.emit(FentelinEffect.ResetFab)
            }
        } else {
            // At this point, all permissions have been granted.
            when(result.locationPermissionUse) {
                LocationPermissionUse.GetDirections -> handleGetDirectionsUseCase.invoke(stateProvider, coroutineScope)
                LocationPermissionUse.ShowLocation -> handleShowLocationUseCase.handle(
                    stateProvider, coroutineScope, sideEffectEmitter)
            }
        }
    }

    private fun hasAnyDeniedResult(result: IndoorMapPermissionRequestResult): Boolean {
        // An empty permissionResults map has no denials, so it takes the all-granted branch.
        return result.permissionResults.any { it.value is PermissionResult.Denied }
    }

    // True when any denied permission does not require a rationale.
    private fun hasActionableResult(result: IndoorMapPermissionRequestResult): Boolean {
        return result.permissionResults.values
            .filterIsInstance<PermissionResult.Denied>()
            .any { !it.rationaleRequired }
    }

}
