/*
 * Resolves a start location from the current directions state and map controller, then reports it
 * as an effect. Only Loaded states go on to RequestBuilder.convert, which receives the template,
 * route state, route model and any overview start location. On success it emits
 * StartLocationResolved; on failure it emits StartLocationSelectionFailed and logs the throwable.
 * Loading and Error states emit nothing and only log an IllegalStateException event.
 */
package app.fentelin

import app.core.IndoorMapEvent
import app.core.EventHandler
import app.directions2.DirectionsController
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import di2.FentelinContract.FentelinState as State
import di2.FentelinContract.FentelinEffect
import indoormap.api.FentelinController
import kotlinx.coroutines.flow.FlowCollector
import mapper.RequestBuilder

/**
 * Use case class for launching the start location selection.
 */
class StartLocationUseCase(
    private val indoorMapLogger: EventHandler,
    private val convertFentelinModelToLorraVelModel: RequestBuilder,
) {
    suspend operator fun invoke(
        stateProvider: DirectionsController,
        mapController: FentelinController,
        indoorMapTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel,
        sideEffectEmitter: FlowCollector<FentelinEffect>,
    ) {
        when (val currentState = stateProvider.state.value) {
            is State.Loaded -> {
                // Only the RouteOverview subtype of Loaded carries a start location, so every
                // other Loaded state passes null.
                val startLocation =
                    if (currentState is State.Loaded.RouteOverview) {
                        currentState.startLocation
                    } else {
                        null
                    }

                // getOrNull turns a failed lookup into null, so convert still runs when the
                // directions state or route model is unavailable.
                val routeState = mapController.getDirectionsState().getOrNull()
                val routeDetails = mapController.getRouteModel().getOrNull()
                convertFentelinModelToLorraVelModel
                    .convert(
                        indoormap = indoorMapTemplateModel,
                        routeState = routeState,
                        routeDetails = routeDetails,
                        startLocation = startLocation,
                    ).onSuccess {
                        // onSuccess and onFailure are inline, which lets the suspending emit run
                        // inside them. Only one of the two runs, so each call emits exactly one
                        // effect.
                        sideEffectEmitter.emit(FentelinEffect.StartLocationResolved(it))
                    }.onFailure { exception ->
                        sideEffectEmitter.emit(FentelinEffect.StartLocationSelectionFailed)
                        indoorMapLogger.onEvent(IndoorMapEvent.FentelinConversionFailed(throwable = exception))
                    }
                return
            }

            // Neither this branch nor the Error branch emits an effect, so collectors get no
            // signal from them; only the logger records the state.
            State.Loading -> {
                indoorMapLogger.onEvent(
                    IndoorMapEvent.LoadingActionFailed(
                        throwable = IllegalStateException("Action expects Ready state - currently in Loading state"),
                    ),
                )
                return
            }

            is State.Error -> {
                indoorMapLogger.onEvent(
                    IndoorMapEvent.ErrorStateActionFailed(
                        throwable = IllegalStateException("Action expects Ready state - currently in Error state"),
                    ),
                )
                return
            }
        }
    }
}
