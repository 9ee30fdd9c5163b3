package com.zennetec.mobilesky.indoorMap.presentation.moreActions.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A row of the indoor map's more-actions menu, as the menu shows it: the map provider's
 * attribution line, or one of the menu's options with its label. Travels in the menu's arguments
 * Bundle; a tap on a row reports its [SelectableMoreActionItem].
 */
sealed class MoreActionType : Parcelable {

    abstract fun title(): String

    abstract fun toSelectableItem(): SelectableMoreActionItem

    /**
     * Attribution rows and option rows are kept in separate view holder pools.
     */
    abstract fun viewType(): Int

    /** The map provider's attribution text; a tap shows the full attributions. */
    @Parcelize
    data class Attribution(val text: String) : MoreActionType() {
        override fun title(): String = text

        override fun toSelectableItem(): SelectableMoreActionItem = SelectableMoreActionItem.Attribution

        override fun viewType(): Int = VIEW_TYPE_ATTRIBUTION
    }

    /** A menu option, shown with its label. */
    @Parcelize
    data class Option(val item: SelectableMoreActionItem, val label: String) : MoreActionType() {
        override fun title(): String = label

        override fun toSelectableItem(): SelectableMoreActionItem = item

        override fun viewType(): Int = VIEW_TYPE_OPTION
    }

    companion object {
        const val VIEW_TYPE_ATTRIBUTION = 0
        const val VIEW_TYPE_OPTION = 1
    }
}
