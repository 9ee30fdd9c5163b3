package sgv

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel

/**
 * Names shared by the SGV list adapters.
 */
object SGVAdapter {
    /**
     * Taps on an SGV row, on one of its actions (or a swipe action) and on its overflow buttons.
     */
    interface OnItemClickListener<T> {
        fun onItemClick(item: T?)

        fun onItemActionClicked(item: T?, actionModel: ActionModel?, fromSwipe: Boolean)

        fun onOverflowButtonsClicked(item: T?, otherButtons: List<ActionButtonModel>?)
    }
}
