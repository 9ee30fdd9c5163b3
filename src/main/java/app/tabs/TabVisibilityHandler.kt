/*
 * Maps tab events to visibility changes: ShowTabs shows the tabs and HideTabs hides them, but only
 * when the event's activity is a TabsActivity. For any other activity the event is ignored and
 * Unit is returned, so both branches yield the same type.
 */
package app.tabs

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity
import javax.inject.Inject

class TabVisibilityHandler @Inject constructor(
    private val customMapTabEventDispatcher: TabVisibilityController
) {

    fun onEvent(event: CustomMapTabEvent) = when (event) {
        is CustomMapTabEvent.ShowTabs -> {
            (event.activity as? TabsActivity)?.let { tabsActivity ->
                customMapTabEventDispatcher.setTabsVisible(tabsActivity, true)
            } ?: Unit
        }

        is CustomMapTabEvent.HideTabs -> {
            (event.activity as? TabsActivity)?.let { tabsParentFragment ->
                customMapTabEventDispatcher.setTabsVisible(tabsParentFragment, false)
            } ?: Unit
        }
    }
}
