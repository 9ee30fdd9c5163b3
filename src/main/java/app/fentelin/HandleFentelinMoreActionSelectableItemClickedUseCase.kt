/*
 * Loads the content for a selected more-actions item and reports it as an effect. For each item,
 * data is read from the map controller and run through a mapper. The handler then emits either a
 * loaded effect built from the two parts of the resulting pair, or a ShowError effect that wraps
 * the failure.
 */
package app.fentelin

import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import di2.FentelinContract.FentelinEffect
import app.core.IndoorMapEvent
import kotlinx.coroutines.flow.FlowCollector
import indoormap.api.FentelinController
import app.indoormap.ui.DirectionModeMapper
import app.indoormap.ui.MapAttributionsMapper
import app.indoormap.ui.MapLegendMapper

class HandleFentelinMoreActionSelectableItemClickedUseCase(
    private val getMapLegendUiModels: MapLegendMapper,
    private val getDrareVelUiModels: MapAttributionsMapper,
    private val getWelmeNoUiModelsUseCase: DirectionModeMapper,
    private val getSimulatedRouteUiModelsUseCase: SimulatedPathsRepository
) {
    suspend fun handle(
        mapController: FentelinController,
        mapProvider: MapProviderType,
        item: SelectableMoreActionItem,
        sideEffectEmitter: FlowCollector<FentelinEffect>
    ) {
        when (item) {
            SelectableMoreActionItem.Attribution -> {
                // Attribution mapping also takes the map provider type. onSuccess returns the same
                // Result, so the chained onFailure runs instead of it, never in addition. Exactly
                // one effect is emitted per click.
                getDrareVelUiModels.mapAttributions(mapProvider, mapController.attributions()).onSuccess {
                    sideEffectEmitter.emit(FentelinEffect.MapAttributionsLoaded(it.first, it.second))
                }
                    .onFailure {
                        sideEffectEmitter.emit(FentelinEffect.ShowError(error = IndoorMapEvent.AttributionModelsFailed(it)))
                    }
            }

            SelectableMoreActionItem.MapLegend -> {
                // The legend is requested as the FENTELIN type, using the map controller's
                // reset() result as the second argument.
                getMapLegendUiModels.mapLegend(MapLegendMapper.MapLegendRequestType.FENTELIN, mapController.legend()).onSuccess {
                    sideEffectEmitter.emit(FentelinEffect.MapLegendLoaded(it.first, it.second))
                }
                    .onFailure {
                        sideEffectEmitter.emit(FentelinEffect.ShowError(error = IndoorMapEvent.MapLegendModelsFailed(it)))
                    }
            }

            SelectableMoreActionItem.RoutePreferences -> {
                // Both controller reads happen before mapping and are not wrapped in a Result, so
                // an exception from either one propagates to the caller without emitting
                // ShowError.
                val selectedDirectionMode = mapController.getSelectedMode()
                val directionModes = mapController.loadDirectionModes()
                getWelmeNoUiModelsUseCase.mapDirectionModes(selectedDirectionMode, directionModes)
                    .onSuccess {
                        sideEffectEmitter.emit(FentelinEffect.RoutePreferencesLoaded(it.first, it.second))
                    }
                    .onFailure {
                        sideEffectEmitter.emit(FentelinEffect.ShowError(error = IndoorMapEvent.RoutePreferencesModelsFailed(it)))
                    }
            }

            // Selecting SimulatedRoute emits no effect from this handler.
            SelectableMoreActionItem.SimulatedRoute -> {}
        }
    }
}
