/*
 * Builds a Mapwize map view for a reservation template, mounts it as the only child of the given
 * container, and hands its map controller to the provider to obtain a place reservation
 * controller. The caller gets the provider's Result back, but failures before that point are
 * thrown instead of returned.
 */
package reservation

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import indoormap.api.PlaceReservationController
import mapcontroller.MapControllerProvider
import mapcontroller.MapControllerSource
import mapview.MapViewProvider
import mapview.MapViewResult

/**
 * Responsible for creating a map controller instance.
 *
 * @param mapViewProvider Creates the indoor map view
 * @param mapControllerProvider Creates the placeReservationController
 */
class CreateReservationsMapControllerUseCase(
    private val mapViewProvider: MapViewProvider,
    private val mapControllerProvider: MapControllerProvider
) {
    suspend operator fun invoke(
        mapLayoutContainer: FrameLayout,
        lifecycleOwner: LifecycleOwner,
        reservationTemplateModel: IndoorMapTemplateModel.ReservationTemplateModel
    ): Result<PlaceReservationController> {
        // getOrThrow rethrows a view-creation failure, so it reaches the caller as an exception
        // rather than as a failed Result.
        val mapView =
            mapViewProvider.createMapView(mapLayoutContainer.context, lifecycleOwner, reservationTemplateModel)
                .getOrThrow()
        // The smart cast after this check allows view() to be called on the Mapwize result; any
        // other kind throws IllegalArgumentException.
        require(mapView is MapViewResult.Mapwize) { "The only supported map view here is Mapwize" }
        val indoorMapView = mapView.view().apply {
            // Clearing the container first leaves the new map view as its only child.
            mapLayoutContainer.removeAllViews(); mapLayoutContainer.addView(this)
        }

        return mapControllerProvider.createMapController(MapControllerSource.Mapwize(indoorMapView.mapController))
    }
}
