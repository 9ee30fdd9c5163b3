/*
 * Builds the accessibility node for a cell row after the base class has filled it. By default it
 * reads the title and value views together, sets a role description from the cell's action type,
 * and removes click or long-click when the cell can't use them. With the alternate description
 * flag set, it instead labels the node from the cell's title or id plus its text. The link check
 * helper is used only when choosing the role for link actions.
 */
package app.cells

import android.text.TextUtils
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import app.res.ResourceIds2
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LinkActionModel
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell

class CellAccessibilityDelegate(
    private val cell: Cell,
    private val useAppiumContentDescription: Boolean,
    private val titleTextView: TextView,
    private val valueTextView: TextView,
    private val linkManager: UrlLinkHandler
) : AccessibilityDelegateCompat() {

    /**
     * True only when the action is a LinkActionModel whose link and url are both non-null and the
     * link manager calls the full url a mobile link; any other case gives false.
     */
    private fun hasLinkAction(): Boolean {
        val action = cell.action
        if (action is LinkActionModel) {
            val linkModel = action.link
            return if (linkModel != null && linkModel.url != null) {
                linkManager.isMobileLink(linkModel.url.getFullUrl())
            } else {
                false
            }
        }

        return false
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        val context = host.context

        // Runs first so the changes below apply to the node the base class has already filled.
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Non-text cells give an empty string; the value is read only in the alternate branch.
        val cellText = if (cell is TextValueCell) cell.getText(context).toString() else ""

        if (!useAppiumContentDescription) {
            // For example, title "Status" and value "Open" become "Status Open"; an empty value
            // leaves a trailing space.
            val contentDescription = String.format(
                "%s %s",
                titleTextView.text.toString(),
                valueTextView.text.toString()
            )

            info.setContentDescription(contentDescription)

            // If contextual action is assigned to the cell, provide indicator to user of that action
            if (!cell.hasValidAction()) {
                // With no valid action, click is stripped and the node is marked unclickable, so
                // nothing is offered for activation.
                info.removeAction(AccessibilityActionCompat.ACTION_CLICK)
                info.setClickable(false)
            } else {
                val actionType = cell.action.type
                val actionReference: String
                when (actionType) {
                    ActionType.EMAIL -> actionReference = context.getString(ResourceIds2.emailActionRole)
                    ActionType.PHONE -> actionReference = context.getString(ResourceIds2.phoneActionRole)
                    ActionType.LINK -> {
                        actionReference = context.getString(
                            if (hasLinkAction())
                                ResourceIds2.phoneActionRole
                            else
                                ResourceIds2.emailActionRole
                        )
                    }
                    else -> actionReference = ""
                }

                info.setRoleDescription(actionReference)
            }

            // Long-click stays only when the value text is non-empty.
            if (valueTextView.text.toString().length == 0) {
                info.removeAction(AccessibilityActionCompat.ACTION_LONG_CLICK)
                info.setLongClickable(false)
            }
        } else {
            // The prefix is the title plus a space, else the id plus an underscore, else empty;
            // for example, an empty title and id "row7" give "row7_" before the cell text. Only
            // text-value cells get this description.
            var contentDescription = if (!TextUtils.isEmpty(cell.title)) cell.title + " " else if (!TextUtils.isEmpty(
                    cell.id
                )
            ) cell.id + "_" else ""
            if (cell is TextValueCell) {
                info.setContentDescription(contentDescription + cellText)
            }
        }
    }
}
