package state

import app.ui.state.TextSelection

/**
 * What the user did on the parameter screen's string input that the view model acts on.
 */
sealed class UserAction {

    /** The refine menu item [itemId] was picked for the text selection [textSelection]. */
    data class MenuItemSelected(val itemId: Int, val textSelection: TextSelection) : UserAction()
}
