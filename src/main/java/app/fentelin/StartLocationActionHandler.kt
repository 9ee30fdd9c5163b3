/*
 * Routes AppSettingsDialogClicked actions, imported as StartLocation, either to an effect or to
 * StartLocationUseCase. Selection emits LaunchStartLocationSelection. Directions branches on the
 * action's permission use: GetDirections runs the use case, and ShowLocation emits ShowLocation.
 * Every effect goes to the emitter the caller passes in, so it reaches whoever collects that flow.
 */
package app.fentelin

import app.directions2.DirectionsController
import app.indoormap.permission.LocationPermissionUse
import di2.FentelinContract.FentelinAction.Screen.AppSettingsDialogClicked as StartLocation
import di2.FentelinContract.FentelinEffect
import kotlinx.coroutines.flow.FlowCollector

class StartLocationActionHandler(
    private val handleLaunchStartLocationSelectionUseCase: StartLocationUseCase,
) {

    /**
     * Handles start location actions.
     *
     * @param stateProvider provides access to the current state.
     * @param sideEffectEmitter emits side effects to be handled externally ([FentelinEffect]).
     * @param action the start location actions ([StartLocation]).
     */
    suspend fun handle(
        stateProvider: DirectionsController,
        sideEffectEmitter: FlowCollector<FentelinEffect>,
        action: StartLocation,
    ) {
        when (action) {
            is StartLocation.Selection -> handleSelectionAction(stateProvider, sideEffectEmitter, action)

            is StartLocation.Directions -> handleDirectionsAction(stateProvider, sideEffectEmitter, action)
        }
    }

    private suspend fun handleSelectionAction(
        stateProvider: DirectionsController,
        sideEffectEmitter: FlowCollector<FentelinEffect>,
        action: StartLocation.Selection,
    ) {
        sideEffectEmitter.emit(FentelinEffect.LaunchStartLocationSelection)
    }

    private suspend fun handleDirectionsAction(
        stateProvider: DirectionsController,
        sideEffectEmitter: FlowCollector<FentelinEffect>,
        action: StartLocation.Directions,
    ) {
        when (action.use) {
            // The map controller and template are read from stateProvider itself, whereas
            // FentelinLocationHandler receives them as separate arguments.
            LocationPermissionUse.GetDirections ->
                handleLaunchStartLocationSelectionUseCase.invoke(
                    stateProvider,
                    stateProvider.mapController,
                    stateProvider.fentelinTemplate,
                    sideEffectEmitter,
                )

            // This path skips the use case, so it emits its effect without checking whether the
            // state is Loaded.
            LocationPermissionUse.ShowLocation ->
                sideEffectEmitter.emit(FentelinEffect.ShowLocation)
        }
    }
}
