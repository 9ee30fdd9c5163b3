/*
 * Turns the members of one refine group into leaf popup entries. It keeps only group items whose
 * group name matches, in list order, and uses each item's index as both id and order.
 */
package app.analytics.providers

import app.menu2.PopUpMenuItem
import app.menu2.PopUpMenuItemType
import app.ui.state.UiItem
import javax.inject.Inject

class ShowKeyboardSubMenuUseCase
@Inject
constructor() {
    suspend fun filterActionsByGroup(refineActions: List<UiItem>, groupName: String): List<PopUpMenuItem> {
        return refineActions
            .filterIsInstance<UiItem.GroupItem>()
            .filter { it.group == groupName }
            .map {
                PopUpMenuItem(
                    menuItemId = it.index,
                    order = it.index,
                    title = it.name,
                    type = PopUpMenuItemType.Leaf,
                )
            }
    }
}
