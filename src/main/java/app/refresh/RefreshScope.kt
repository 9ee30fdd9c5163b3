/*
 * Lists the three refresh scopes and parses them from strings by matching the upper-cased input
 * against the TabScope values.
 */
package app.refresh

import ui.tabs.TabScope

sealed class RefreshScope {
    object AllTabsScope : RefreshScope()
    object CurrentTabScope : RefreshScope()
    object NoneScope : RefreshScope()

    companion object Parser {
        fun fromString(thisString: String): RefreshScope {
            // Any string matching none of the three values throws IllegalArgumentException.
            return when (thisString.uppercase()) {
                TabScope.NONE.value -> NoneScope
                TabScope.CURRENT_TAB.value -> CurrentTabScope
                TabScope.ALL_TABS.value -> AllTabsScope
                else -> throw IllegalArgumentException("Unsupported Refresh Scope String: $thisString")
            }
        }
    }
}
