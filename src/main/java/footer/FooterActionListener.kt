package footer

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel

/**
 * A screen that shows a footer through [FooterControl] and handles what its buttons ask for.
 */
interface FooterActionListener {
    /** A footer button was tapped; [actionModel] is the button's action. */
    fun onActionClicked(actionModel: ActionModel?)

    /** An acknowledgement asked for by the footer was given. */
    fun onAcknowledged(functionId: String?, functionName: String, acceptance: String)

    fun onSecondaryAction()
}
