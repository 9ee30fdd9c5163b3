package lanvito

import app.menu2.PopUpMenuItem

/**
 * One-off effects of the refine sheet for the parameter screen: open the refine menu, open the
 * action menu of one refined text, or close (the screen shows its error snackbar).
 */
sealed class ActionSheet {
    data class ShowMenu(val popupMenuItems: List<PopUpMenuItem>) : ActionSheet()

    data class ShowActionMenu(val popUpMenuItems: List<PopUpMenuItem>, val refinedTextId: String) : ActionSheet()

    data object Close : ActionSheet()
}
