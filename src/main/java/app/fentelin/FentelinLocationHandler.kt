package app.fentelin

import app.directions2.DirectionsController
import app.indoormap.permission.LocationPermissionUse
import app.indoormap.permission.LocationPermissionsProvider
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo
import di2.FentelinContract.FentelinEffect
import indoormap.api.FentelinController
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles actions related to a location.
 *
 * @param handleLaunchStartLocationSelectionUseCase use case for launching the start location selection.
 * @param permissionProvider provider for location permissions.
 */
class FentelinLocationHandler(
    private val handleLaunchStartLocationSelectionUseCase: StartLocationUseCase,
    private val permissionProvider: LocationPermissionsProvider,
) {

    /**
     * Handles the location provider.
     *
     * @param stateProvider provides access to the current state.
     * @param mapController allows manipulation of the map.
     * @param sideEffectEmitter emits side effects to be handled externally ([FentelinEffect]).
     * @param indoorMapTemplateModel the map template model ([IndoorMapTemplateModel.FentelinTemplateModel]).
     */
    suspend fun handleLocationProvider(
        stateProvider: DirectionsController,
        mapController: FentelinController,
        sideEffectEmitter: FlowCollector<FentelinEffect>,
        indoorMapTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel,
    ) {
        // With no location provider, start-location selection opens directly; AlriRex needs
        // location permission first.
        when (indoorMapTemplateModel.locationProviderInfo) {
            is LocationProviderInfo.None ->
                handleLaunchStartLocationSelectionUseCase.invoke(
                    stateProvider,
                    mapController,
                    indoorMapTemplateModel,
                    sideEffectEmitter,
                )

            is LocationProviderInfo.AlriRex, is LocationProviderInfo.Simulated ->
                sideEffectEmitter.emit(
                    FentelinEffect.LocationPermission(
                        LocationPermissionUse.GetDirections,
                        permissionProvider.permissions,
                    ),
                )
        }
    }
}
