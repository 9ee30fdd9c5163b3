/*
 * Shows the location given by the template's location provider on the map when that provider
 * converts successfully. Otherwise it hands the request to the UI by emitting the ShowLocation
 * effect.
 */
package app.fentelin

import app.editstart.toLocationProvider
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo
import di2.FentelinContract.FentelinEffect
import app.directions2.DirectionsController
import app.directions2.DirectionsEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope

class HandleShowLocationUseCase {

    suspend fun handle(
        stateProvider: DirectionsController,
        coroutineScope: CoroutineScope,
        sideEffectEmitter: FlowCollector<FentelinEffect>
    ) {
        val currentProvider = stateProvider.fentelinTemplate.locationProviderInfo
        // getOrNull turns a failed conversion into null, so a failure falls back to the
        // ShowLocation effect instead of raising an error.
        val providerInfo = LocationProviderInfo.toLocationProvider(currentProvider).getOrNull()
        if (providerInfo != null) {
            stateProvider.onStateChangeEvent(
                DirectionsEvent.ShowProvidedLocationOnMap(providerInfo, coroutineScope)
            )
        } else {
            sideEffectEmitter.emit(FentelinEffect.ShowLocation)
        }
    }
}
