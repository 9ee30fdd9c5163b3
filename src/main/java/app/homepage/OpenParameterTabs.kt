package app.homepage

import com.zennetec.mobilesky.ui.dynamic_menu.core.Tab

/**
 * Holds the tabs that have an open parameter screen.
 */
class OpenParameterTabs(tabsWithOpenParameterScreen: Set<Tab>) {

    /**
     * Kept as given, not copied, so a mutable set passed in can still change through this
     * property.
     */
    val tabs: Set<Tab> = tabsWithOpenParameterScreen
}
