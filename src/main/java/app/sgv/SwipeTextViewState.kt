package app.sgv

import android.widget.TextView
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel

/**
 * One of the three swipe button slots of a list item: its view, the visibility it gets once laid
 * out, its default background [color], the button shown in it, and, for an overflow slot, the
 * buttons behind "•••".
 */
class SwipeTextViewState(
    val textView: TextView,
    var visibility: Int,
    val color: Int,
    val actionModel: ActionButtonModel?,
    val overflow: List<ActionButtonModel>?,
)
