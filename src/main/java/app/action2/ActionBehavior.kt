package app.action2

import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LinkActionModel

/**
 * What a popup (or the absence of one) asks the action flow to do next. A dismissal ends the popup
 * stream; the first dismissal decides whether the originally requested action still runs.
 */
sealed class ActionBehavior {

    /** Every behaviour but a link that keeps its popup open ends the popup stream. */
    open fun isDismissal(): Boolean = true

    /** No popup was shown: the original action proceeds. */
    object EmptyAction : ActionBehavior() {

        /**
         * The behaviour for a popup button's action: contextual operations run as functions, an
         * empty action proceeds with the original one, anything else is followed as a link, which
         * keeps the popup open only when it leaves the app.
         */
        fun resolveAction(actionModel: ActionModel, linkManager: UrlLinkHandler): ActionBehavior {
            return when {
                actionModel.type == ActionType.CONTEXTUAL_OPERATION ->
                    ContextualFunctionAction(actionModel.id, actionModel)
                actionModel.isEmpty -> ProceedAction(actionModel)
                actionModel is LinkActionModel -> {
                    val url = actionModel.link?.url?.getFullUrl()
                    LinkAction(actionModel, url == null || linkManager.isInternalLink(url))
                }
                else -> LinkAction(actionModel, true)
            }
        }
    }

    /** The popup was closed without an action: the original action does not run. */
    object NoOpAction : ActionBehavior()

    /** The popup's button asked to go on with the original action. */
    data class ProceedAction(val actionModel: ActionModel?) : ActionBehavior()

    /** Runs [actionModel]; with [dismiss] false the popup stays open (an external link). */
    data class LinkAction(val actionModel: ActionModel?, val dismiss: Boolean) : ActionBehavior() {
        override fun isDismissal(): Boolean = dismiss
    }

    sealed class FunctionActionBase(val functionId: String?, val actionModel: ActionModel?) : ActionBehavior()

    class ContextualFunctionAction(functionId: String?, actionModel: ActionModel?) :
        FunctionActionBase(functionId, actionModel)

    sealed class SystemFunctionActionBase(val functionId: String?, val actionModel: ActionModel?) : ActionBehavior()

    /** A function of the app itself (signing out of the active session). */
    class SystemFunctionAction(functionId: String?, actionModel: ActionModel?) :
        SystemFunctionActionBase(functionId, actionModel)
}
