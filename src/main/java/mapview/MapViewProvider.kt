package mapview

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel

/**
 * Makes the map view for a template. The view follows the given lifecycle.
 */
interface MapViewProvider {
    fun getMapView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        template: IndoorMapTemplateModel.Template,
    ): Result<MapViewWrapper>

    /** Makes the map view for a reservation template; a Mapwize map carries its controller. */
    fun createMapView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        template: IndoorMapTemplateModel.ReservationTemplateModel,
    ): Result<MapViewResult>
}
