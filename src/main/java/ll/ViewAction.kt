package ll

import app.ui.state.TextSelection
import app.ui.state.UiItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

/**
 * What the refine sheet's views send to ParameterViewModel.dispatchAction: the footer buttons
 * (Start, Refine, Close), the sheet's two options, the text selection, a popup menu choice and
 * the keyboard's visibility; from the sheet's rows (FeedbackListAdapter) a thumb tapped, a refined
 * text chosen or its details asked for.
 */
sealed class ViewAction {
    /** The footer's first button: starts a refinement. */
    data object Start : ViewAction()

    /** The footer's second button: refines again. */
    data object Refine : ViewAction()

    /** The footer's third button: closes the sheet. */
    data object Close : ViewAction()

    /** The sheet's close button. */
    data object FirstOption : ViewAction()

    /** The sheet's body text. */
    data object SecondOption : ViewAction()

    /** The selected part of the input's text, once the text field is laid out. */
    data class TextSelected(val textSelection: TextSelection) : ViewAction()

    /** A popup menu item chosen for the refined text [refinedTextId], whose text is [text]. */
    data class MenuItemSelected(val itemId: Int, val refinedTextId: String, val text: String) : ViewAction()

    data class KeyboardVisibilityAction(val visible: Boolean) : ViewAction()

    /**
     * A thumb tapped on the refined text [actionOn] at [position]: [selectedRecord] and
     * [newActionValue] are the two thumbs' selected states as the row passes them.
     */
    sealed class Thumbs : ViewAction() {
        abstract val selectedRecord: Boolean
        abstract val newActionValue: Boolean
        abstract val actionOn: String
        abstract val input: Input
        abstract val position: Int
        abstract val refineAction: UiItem

        data class ThumbsUpClicked(
            override val selectedRecord: Boolean,
            override val newActionValue: Boolean,
            override val actionOn: String,
            override val input: Input,
            override val position: Int,
            override val refineAction: UiItem,
        ) : Thumbs()

        data class ThumbsDownClicked(
            override val selectedRecord: Boolean,
            override val newActionValue: Boolean,
            override val actionOn: String,
            override val input: Input,
            override val position: Int,
            override val refineAction: UiItem,
        ) : Thumbs()
    }

    /** The refined text [currentItem] chosen for [input]'s [textSelection]. */
    data class ItemTextClicked(
        val input: Input,
        val currentItem: String,
        val textSelection: TextSelection,
        val refineAction: UiItem,
    ) : ViewAction()

    /** The details of the refined text [id] asked for. */
    data class ItemDetailsClicked(val id: String) : ViewAction()
}
