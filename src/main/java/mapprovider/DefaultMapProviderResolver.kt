/*
 * Picks the map provider for a custom map template. It first looks for the provider whose key
 * matches the first item of the first group, then for the one whose id equals the template's
 * default provider id.
 */
package mapprovider

import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel

class DefaultMapProviderResolver : MapProviderResolver {
    override fun resolve(
        customMapTemplateModel: CustomMapTemplateModel
    ): Result<MapProviderType> {
        val providers = customMapTemplateModel.providers
        val groupItem = customMapTemplateModel.groups.getOrNull(0)?.items?.getOrNull(0)
        val providerKey = groupItem?.providerKey
        // Prefer the provider referenced by the first item, otherwise fall back to the default provider.
        val provider = providers?.firstOrNull { it.key == providerKey }
            ?: providers?.firstOrNull { it.id == customMapTemplateModel.defaultProviderId }
        // Fails with UnknownProviderError when no provider matches, when the match has no map
        // provider, or when fromSource returns null.
        return provider?.mapProvider?.let { sdkProvider ->
            MapProviderType.fromSource(sdkProvider)?.let {
                Result.success(it)
            }
        } ?: Result.failure(MapProviderError.UnknownProviderError)
    }
}
