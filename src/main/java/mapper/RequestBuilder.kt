package mapper

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.domain.model.MapModel.MapItem
import com.zennetec.mobilesky.indoorMap.domain.model.MapModel.MapSettings
import mapmodel.StartLocation

/**
 * Builds the model the edit-start-location screen opens with (an IndoorMapTemplateModel.Template,
 * what IndoorMapLorraVelFragment.show takes) from the fentelin screen's template: the same map
 * engine and positioning source. The route state, route and current start location describe the
 * fentelin screen's own route; the edit-start-location template carries none of them.
 */
class RequestBuilder {
    fun convert(
        indoormap: IndoorMapTemplateModel.FentelinTemplateModel,
        routeState: MapSettings?,
        routeDetails: MapItem?,
        startLocation: StartLocation?,
    ): Result<IndoorMapTemplateModel.Template> = runCatching {
        IndoorMapTemplateModel.Template(
            mapProviderType = indoormap.mapProviderType,
            locationProviderInfo = indoormap.locationProviderInfo,
        )
    }
}
