/*
 * Turns a custom map template into a map provider type and reports failure through Result instead
 * of throwing.
 */
package mapprovider

import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel

interface MapProviderResolver {
    fun resolve(
        customMapTemplateModel: CustomMapTemplateModel
    ): Result<MapProviderType>
}
