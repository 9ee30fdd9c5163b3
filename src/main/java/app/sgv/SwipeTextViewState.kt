package app.sgv

import android.widget.TextView
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel

/**
 * Holds one swipe action label and its pending visibility, color, primary action and overflow
 * actions. A null overflow means the action has no extra buttons.
 */
data class SwipeTextView(
    val textView: TextView,
    var visibility: Int,
    var color: Int,
    var actionModel: ActionButtonModel?,
    var overflow: List<ActionButtonModel>?
)
