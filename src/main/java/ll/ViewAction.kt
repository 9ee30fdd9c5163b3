package ll

import app.ui.state.TextSelection
import app.ui.state.UiItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

/**
 * What the refine sheet's views send to ParameterViewModel.dispatchAction: the footer buttons
 * (Start, Refine, Close), the sheet's two options, the text selection, a popup menu choice and
 * the keyboard's visibility.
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

    /** Text typed into the string input [parameter]; the refine actions are fetched for it. */
    data class StringInput(val parameter: Input, val text: String) : ViewAction()

    /**
     * A refined text [currentItem] chosen for [input]: it takes the place of the [textSelection]
     * part of the input's text, or of the whole text when nothing is selected.
     */
    data class ItemTextClicked(
        val input: Input,
        val currentItem: String,
        val textSelection: TextSelection,
        val refineAction: UiItem,
    ) : ViewAction()

    /** The menu button of the refined text [id]: opens the refine menu for that text. */
    data class ItemDetailsClicked(val id: String) : ViewAction()

    /**
     * A thumb tapped on the refined text at [index] of the sheet; [selected] is the thumb's state
     * before the tap and [messageId] the refined text's id, under which the feedback is posted.
     */
    sealed class FeedbackAction : ViewAction() {
        data class ThumbsUp(
            val selected: Boolean,
            val index: Int,
            val refineAction: UiItem,
            val input: Input,
            val messageId: String,
        ) : FeedbackAction()

        data class ThumbsDown(
            val selected: Boolean,
            val index: Int,
            val refineAction: UiItem,
            val input: Input,
            val messageId: String,
        ) : FeedbackAction()
    }
}
