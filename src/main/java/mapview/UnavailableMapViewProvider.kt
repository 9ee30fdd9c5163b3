package mapview

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import indoormap.api.PlaceReservationController
import mapcontroller.MapControllerProvider
import mapcontroller.MapControllerSource

/**
 * Stands in for the indoor map engine's map view maker (and the controller maker over its map),
 * which the tree does not hold (README: the engine is not rebuilt). Each call fails with that
 * reason, so a reservation map drawn by that engine reports the failure instead of a map.
 */
class UnavailableMapViewProvider : MapViewProvider, MapControllerProvider {
    override fun getMapView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        template: IndoorMapTemplateModel.Template,
    ): Result<MapViewWrapper> = Result.failure(unavailable())

    override fun createMapView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        template: IndoorMapTemplateModel.ReservationTemplateModel,
    ): Result<MapViewResult> = Result.failure(unavailable())

    override fun createMapController(source: MapControllerSource): Result<PlaceReservationController> =
        Result.failure(unavailable())

    private fun unavailable() = UnsupportedOperationException("The indoor map engine is not available")
}
