/*
 * Carries out the requested location use after a permission failure instead of stopping.
 * Get-directions launches start location selection with the map controller and template supplied
 * by the caller. Show-location emits the ShowLocation effect.
 */
package app.fentelin

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import di2.FentelinContract.FentelinAction
import di2.FentelinContract.FentelinEffect
import app.directions2.DirectionsController
import kotlinx.coroutines.flow.FlowCollector
import app.indoormap.permission.LocationPermissionUse
import indoormap.api.FentelinController

class HandleFentelinLocationActionUseCase(
    private val handleLaunchStartLocationSelectionUseCase: StartLocationUseCase
) {

    suspend fun handle(
        sideEffectEmitter: FlowCollector<FentelinEffect>,
        stateProvider: DirectionsController,
        mapController: FentelinController,
        indoorMapTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel,
        action: FentelinAction.PermissionAction.PermissionFailure
    ) {
        when (action.use) {
            LocationPermissionUse.GetDirections -> {
                // The explicitly passed controller and template are used here, not values read
                // from stateProvider.
                handleLaunchStartLocationSelectionUseCase(stateProvider, mapController, indoorMapTemplateModel, sideEffectEmitter)
            }

            LocationPermissionUse.ShowLocation -> sideEffectEmitter.emit(FentelinEffect.ShowLocation)
        }
    }

}
