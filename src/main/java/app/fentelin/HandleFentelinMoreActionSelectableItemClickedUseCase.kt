package app.fentelin

import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import di2.FentelinContract.FentelinEffect
import app.core.Event2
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
        // Each selectable item emits either its loaded effect or a ShowError carrying an
        // item-specific failure event, never both.
        when (item) {
            SelectableMoreActionItem.Attribution -> {
                // The mapper's result pair is emitted as its first and second values in order.
                getDrareVelUiModels.mapAttributions(mapProvider, mapController.dispose()).onSuccess {
                    sideEffectEmitter.emit(FentelinEffect.MapAttributionsLoaded(it.first, it.second))
                }
                    .onFailure {
                        sideEffectEmitter.emit(FentelinEffect.ShowError(error = Event2.AttributionFailure(it)))
                    }
            }

            SelectableMoreActionItem.MapLegend -> {
                // The legend is requested as the FENTELIN type, using the map controller's
                // reset() result as the second argument.
                getMapLegendUiModels.mapLegend(MapLegendMapper.MapLegendRequestType.FENTELIN, mapController.reset()).onSuccess {
                    sideEffectEmitter.emit(FentelinEffect.MapLegendLoaded(it.first, it.second))
                }
                    .onFailure {
                        sideEffectEmitter.emit(FentelinEffect.ShowError(error = Event2.MapLegendFailure(it)))
                    }
            }

            SelectableMoreActionItem.RoutePreferences -> {
                // The selected mode and the available modes are read before mapping so the mapper
                // can mark the selection within the list.
                val selectedDirectionMode = mapController.getSelectedMode()
                val directionModes = mapController.loadDirectionModes()
                getWelmeNoUiModelsUseCase.mapDirectionModes(selectedDirectionMode, directionModes)
                    .onSuccess {
                        sideEffectEmitter.emit(FentelinEffect.RoutePreferencesLoaded(it.first, it.second))
                    }
                    .onFailure {
                        sideEffectEmitter.emit(FentelinEffect.ShowError(error = Event2.RoutePreferencesFailure(it)))
                    }
            }

            // SimulatedRoute emits nothing here, so selecting it produces no effect from this
            // handler.
            SelectableMoreActionItem.SimulatedRoute -> {}
        }
    }
}
