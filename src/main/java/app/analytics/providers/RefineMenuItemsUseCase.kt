/*
 * Builds the top-level refine popup menu from the cached refine actions. Each root item becomes a
 * leaf entry, and each group becomes one expandable entry carrying the index of its first member.
 * A failed cache read is logged and gives an empty menu.
 */
package app.analytics.providers

import app.core.MultiLogger
import app.menu2.PopUpMenuItem
import app.menu2.PopUpMenuItemType
import app.lanvito.actions.ParameterLanviToRepository
import app.ui.state.TransformFailure
import app.ui.state.UiItem
import javax.inject.Inject

class RefineMenuItemsUseCase
@Inject
constructor(
    private val parameterLanviToRepository: ParameterLanviToRepository,
    private val multiLoggerWrapper: MultiLogger,
) {
    suspend fun buildRefineMenuItems(): List<PopUpMenuItem> {
        val result = parameterLanviToRepository.getCachedRefineActions()
        // Returning early here means the getOrThrow below only ever sees a successful result.
        if (result.exceptionOrNull() != null) {
            multiLoggerWrapper.logException(
                TransformFailure.Timeout,
                "should have actions but there are none when showing refine button",
            )
            return emptyList()
        }

        val refineActions = result.getOrThrow()
        val listOfItems = mutableListOf<PopUpMenuItem>()

        refineActions.forEach { action ->
            when (action) {
                is UiItem.GroupItem -> {
                    // The check runs against the titles of all entries added so far. For items A
                    // (index 2, group "Edit") and B (index 5, group "Edit"), one expandable entry
                    // with id and order 2 is added. Tapping it resolves to A, whose group name
                    // then selects the submenu.
                    if (listOfItems.none { it.title == action.group }) {
                        listOfItems.add(
                            PopUpMenuItem(
                                menuItemId = action.index,
                                order = action.index,
                                title = action.group,
                                type = PopUpMenuItemType.Expandable,
                            ),
                        )
                    }
                }

                is UiItem.RootItem -> {
                    // Root items keep their cached position and use their index as both id and
                    // order.
                    listOfItems.add(
                        PopUpMenuItem(
                            menuItemId = action.index,
                            order = action.index,
                            title = action.name,
                            type = PopUpMenuItemType.Leaf,
                        ),
                    )
                }
            }
        }
        return listOfItems
    }
}
