/*
 * Holds one popup menu entry: its id, sort order, shown title and whether it is a leaf or
 * expandable.
 */
package app.menu2

data class PopUpMenuItem(val menuItemId: Int, val order: Int, val title: String, val type: PopUpMenuItemType)
