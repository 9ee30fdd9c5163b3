/*
 * Builds a request key of document, provider and custom-map ids from a parameter and its map
 * template, and compares instances by value so two requests with the same three ids are equal. The
 * secondary constructor passes the raw models through the companion's private helpers. Each helper
 * yields null instead of failing when a model, or its first group or item, is missing.
 */
package custommap

import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData

class CustomMapRequestInfo(val documentId: String?, val providerId: String?, val customMapId: String?) {
    constructor(
        parameterData: ParameterData?,
        customMapTemplateModel: CustomMapTemplateModel?,
    ) : this(
        parameterDataId(parameterData),
        resolveProviderId(customMapTemplateModel),
        firstItemCustomMapId(customMapTemplateModel),
    )

    companion object RequestInfoFactory {
        private fun firstItemCustomMapId(customMapTemplateModel: CustomMapTemplateModel?): String? {
            customMapTemplateModel ?: return null

            // Only the first item of the first group is read; an empty groups or items list gives
            // null.
            return customMapTemplateModel.groups.getOrNull(0)?.items?.getOrNull(0)?.customMapId
        }

        private fun parameterDataId(parameterData: ParameterData?): String? {
            return parameterData?.id
        }

        // Prefers the provider matching the first item's key, then the template's default provider.
        private fun resolveProviderId(customMapTemplateModel: CustomMapTemplateModel?): String? {
            customMapTemplateModel ?: return null

            val providerKey = customMapTemplateModel.groups.getOrNull(0)?.items?.getOrNull(0)?.providerKey
            if (!providerKey.isNullOrEmpty()) {
                // The early return skips the default lookup; a key matching no provider falls
                // through to it.
                customMapTemplateModel.providers?.firstOrNull { it.key == providerKey }?.let { return it.id }
            }

            // A default id that appears in no listed provider, or a null providers list, gives
            // null.
            return customMapTemplateModel.providers?.firstOrNull { it.id == customMapTemplateModel.defaultProviderId }?.id
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomMapRequestInfo) return false

        if (this.documentId != other.documentId) return false
        if (this.providerId != other.providerId) return false
        if (this.customMapId != other.customMapId) return false
        return true
    }

    /**
     * Hashes the same three fields that equals compares, counting null as 0, so equal instances
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = documentId?.hashCode() ?: 0
        result = 31 * result + (providerId?.hashCode() ?: 0)
        result = 31 * result + (customMapId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CustomMapRequestInfo(documentId=$documentId, providerId=$providerId, customMapId=$customMapId)"
    }
}
