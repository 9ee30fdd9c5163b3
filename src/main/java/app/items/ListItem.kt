/*
 * Defines the kinds of rows a list can show: a loading placeholder, and a text row with feedback
 * selection and button state.
 */
package app.items

import app.ui.state.UiItem

sealed class ListItem {

    data object LoadingItem : ListItem()

    data class TextItem(val text: String,
                        val id: String,
                        val thumbsUpSelected: Boolean,
                        val thumbsDownSelected: Boolean,
                        val enableButtons: Boolean,
                        val refineAction: UiItem
    ): ListItem()
}
