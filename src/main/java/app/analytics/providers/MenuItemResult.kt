/*
 * Three outcomes of a menu tap: nothing found, action executed, or submenu entries.
 */
package app.analytics.providers

import app.menu2.PopUpMenuItem

sealed class MenuItemResult {
    object Unchanged : MenuItemResult()

    data object ActionExecuted : MenuItemResult()

    data class SubMenu(
        val popUpMenuItems: List<PopUpMenuItem>,
    ) : MenuItemResult()
}
