/*
 * Chooses the cache key for an action. It returns the parent's key when there is no action or when
 * the action leads to a form that stays embedded. Otherwise it returns the redirection's own key.
 */
package app.reports

import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.TemplateActionModel
import javax.inject.Inject
import javax.inject.Provider

// Helper class to manage Cachekey resolution for Actions
class ActionCacheKeyResolver @Inject constructor(
    private val serverPropertiesRepoProvider: Provider<ServerPropertiesStore>,
    private val documentRepository: DocumentRepository
) {
    private fun getRedirectionCacheKey(actionModel: ActionModel): String? {
        return (actionModel as? RedirectionActionModel)?.redirection?.cacheKey
    }

    private fun isFormTemplate(actionModel: ActionModel): Boolean {
        // True only for a template action whose full document has template type FORM. A null
        // anywhere along the chain gives false.
        return (actionModel as? TemplateActionModel)?.fullDocumentNetworkModel?.getTemplate()?.type == TemplateType.FORM
    }

    private fun isFormRedirection(actionModel: ActionModel): Boolean {
        // A missing destination id or missing document metadata counts as not a form.
        return (actionModel as? RedirectionActionModel)?.redirection?.destinationId?.let { documentId ->
            documentRepository.getDocumentMetadata(documentId)?.getTemplateType() == TemplateType.FORM
        } ?: false
    }

    private fun shouldSkipCache(actionModel: ActionModel): Boolean {
        // Forms keep the parent key only while isRemoveEmbeddedForm is false. Once it is true,
        // they fall through to the redirection key like other actions.
        return (isFormRedirection(actionModel) || isFormTemplate(actionModel)) &&
                !serverPropertiesRepoProvider.get().isRemoveEmbeddedForm
    }

    /**
     * An action that is not skipped and is not a redirection gives null, for example a template
     * action whose template is not a form.
     */
    fun resolveCacheKey(actionModel: ActionModel?, parentCacheKey: String?): String? {
        return when {
            actionModel == null -> parentCacheKey
            shouldSkipCache(actionModel) -> parentCacheKey
            else -> getRedirectionCacheKey(actionModel)
        }
    }
}
