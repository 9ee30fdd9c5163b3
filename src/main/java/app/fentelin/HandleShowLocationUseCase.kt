package app.fentelin

import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo
import di2.FentelinContract.FentelinEffect
import app.directions2.DirectionsController
import app.directions2.DirectionsEvent
import h10.y_2
import kotlinx.coroutines.CoroutineScope

class HandleShowLocationUseCase {

    suspend fun handle(
        stateProvider: DirectionsController,
        coroutineScope: CoroutineScope,
        sideEffectEmitter: y_2<FentelinEffect>
    ) {
        // A provider type that LocationProviderInfo cannot map yields a failed result, turned into
        // null here.
        val currentProvider = stateProvider.fentelinTemplate.providerType
        val providerInfo = LocationProviderInfo.from(currentProvider).getOrNull()
        // A known provider shows its location on the map in the given scope; otherwise the UI
        // falls back to the generic ShowLocation effect.
        if (providerInfo != null) {
            stateProvider.handleEvent(
                DirectionsEvent.ShowProvidedLocationOnMap(providerInfo, coroutineScope)
            )
        } else {
            sideEffectEmitter.emit(FentelinEffect.ShowLocation)
        }
    }
}
