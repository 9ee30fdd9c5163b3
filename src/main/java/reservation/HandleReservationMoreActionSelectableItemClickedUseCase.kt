/*
 * Turns a tapped more-actions item into a reservation side effect. For attributions or the map
 * legend, it reads the raw data from the place reservation controller and passes it, with the map
 * type or a request type, to the matching mapper. It then emits either a loaded effect or an error
 * effect to the supplied collector.
 */
package reservation

import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi
import kotlinx.coroutines.flow.FlowCollector
import indoormap.api.PlaceReservationController
import app.indoormap.ui.MapAttributionsMapper
import app.indoormap.ui.MapLegendMapper

class HandleReservationMoreActionSelectableItemClickedUseCase(
    private val getMapLegendUiModels: MapLegendMapper,
    private val getDrareVelUiModels: MapAttributionsMapper
) {
    suspend operator fun invoke(
        item: SelectableMoreActionItem,
        mapType: MapProviderType,
        mapController: PlaceReservationController,
        sideEffectEmitter: FlowCollector<ReservationMvi.ReservationSideEffect>
    ) {
        // Each branch emits at most one side effect; the mappers' Results decide which one.
        when (item) {
            // Attributions are mapped against the current map provider type, and the two halves of
            // the successful pair become the two fields of AttributionsLoaded.
            SelectableMoreActionItem.Attribution -> getDrareVelUiModels.mapAttributions(
                mapType,
                mapController.attributions()
            ).onSuccess {
                sideEffectEmitter.emit(
                    ReservationMvi.ReservationSideEffect.AttributionsLoaded(
                        it.first, it.second
                    )
                )
            }.onFailure {
                // A mapping failure is emitted as an Error carrying the throwable's toString(), so
                // the caller gets no exception.
                sideEffectEmitter.emit(
                    ReservationMvi.ReservationSideEffect.Error(
                        it.toString()
                    )
                )
            }

            // Route preferences emit nothing and leave the controller untouched.
            SelectableMoreActionItem.RoutePreferences -> {}

            // The legend request is tagged RESERVATION, and the pair fields go into
            // MapLegendLoaded in the same order.
            SelectableMoreActionItem.MapLegend -> getMapLegendUiModels.mapLegend(
                MapLegendMapper.MapLegendRequestType.RESERVATION,
                mapController.legend()
            ).onSuccess {
                sideEffectEmitter.emit(
                    ReservationMvi.ReservationSideEffect.MapLegendLoaded(
                        it.first, it.second
                    )
                )
            }.onFailure {
                sideEffectEmitter.emit(
                    ReservationMvi.ReservationSideEffect.Error(
                        it.toString()
                    )
                )
            }

            // A simulated route also emits nothing.
            SelectableMoreActionItem.SimulatedRoute -> {}
        }
    }
}
