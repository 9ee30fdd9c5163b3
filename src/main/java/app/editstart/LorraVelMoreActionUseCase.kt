/*
 * Handles an item picked from the more-actions menu on the edit-start-location screen. For the
 * attribution or legend item, it maps the controller's data through a mapper and emits the
 * matching UI effect. Each mapper returns a Result. A success becomes ShowDrareVel or ShowLegend,
 * and a failure becomes ShowToast carrying the failure's toString text. Each of the two handled
 * items emits exactly one effect, and any other item emits nothing.
 */
package app.editstart

import app.indoormap.ui.MapAttributionsMapper
import app.indoormap.ui.MapLegendMapper
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.mvi.LorraVelEffect
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import indoormap.api.IndoorMapFloorController
import kotlinx.coroutines.flow.FlowCollector

class LorraVelMoreActionUseCase(
    private val getMapLegendUiModels: MapLegendMapper,
    private val getDrareVelUiModelsUseCase: MapAttributionsMapper
) {

    /**
     * The controller's attributions() and legend() values are read fresh on each call, and
     * mapProvider is used only for the attribution item.
     */
    suspend operator fun invoke(
        mapController: IndoorMapFloorController,
        mapProvider: MapProviderType,
        item: SelectableMoreActionItem,
        sideEffectEmitter: FlowCollector<LorraVelEffect>
    ) {
        when (item) {
            // The success value is destructured into images and texts, which are passed to
            // ShowDrareVel in that order.
            SelectableMoreActionItem.Attribution ->
                getDrareVelUiModelsUseCase
                    .mapAttributions(
                        mapProvider,
                        mapController.attributions()
                    )
                    .onSuccess { (images, texts) ->
                        sideEffectEmitter.emit(
                            LorraVelEffect.ShowDrareVel(
                                images,
                                texts
                            )
                        )
                    }
                    .onFailure { failure ->
                        sideEffectEmitter.emit(
                            LorraVelEffect.ShowToast(failure.toString())
                        )
                    }

            SelectableMoreActionItem.MapLegend -> {
                // The request type passed here is fixed to EDIT_START_LOCATION and is sent
                // together with the controller's legend. Provider type plays no part in this
                // branch.
                getMapLegendUiModels.mapLegend(
                    MapLegendMapper.MapLegendRequestType.EDIT_START_LOCATION,
                    mapController.legend()
                ).onSuccess {
                    // The pair's first and second values map in that order to ShowLegend's
                    // two arguments.
                    sideEffectEmitter.emit(
                        LorraVelEffect.ShowLegend(
                            it.first,
                            it.second
                        )
                    )
                }
                    .onFailure { failure ->
                        sideEffectEmitter.emit(
                            LorraVelEffect.ShowToast(failure.toString())
                        )
                    }
            }

            // Other items are not handled on this screen.
            else -> Unit
        }
    }
}
