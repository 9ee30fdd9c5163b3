/*
 * Resolves the title shown for a tab: the tab whose uuid equals the id last passed to selectTab
 * shows a fixed untitled string, and every other tab shows its own title.
 */
package app.menu.tabs

import android.content.Context
import com.zennetec.mobilesky.ui.dynamic_menu.core.Tab
import com.zennetec.mobilesky.R

class TabTitleResolver @javax.inject.Inject constructor() {
    private var selectedTabId: Int? = null

    fun getTabTitle(context: Context, tab: Tab): String {
        return if (tab.getUuid() == selectedTabId) {
            context.getString(R.string.mobilesky_edit_tab_untitled)
        } else {
            tab.getTitle()
        }
    }

    fun selectTab(id: Int) {
        selectedTabId = id
    }
}
