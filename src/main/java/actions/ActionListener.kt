package actions

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.general.UrlModel

/**
 * Callbacks of a screen that runs template actions: redirections, function acceptances and the
 * URL models the actions resolve by name.
 */
interface ActionListener {
    fun onFunctionAccepted(functionId: String?, functionName: String?, acceptance: String?)

    fun onActionRedirected(actionModel: ActionModel?, title: String?, offlineDataSourceDocumentCacheKey: String?)

    fun onRedirection(redirection: Redirection?)

    fun trackEvent(trackName: String?, analyticsProperties: Map<String, Any>?)

    fun urlModelFor(name: String?): UrlModel?
}
