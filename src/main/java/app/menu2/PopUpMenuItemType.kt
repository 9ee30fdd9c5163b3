/*
 * The two kinds of popup menu entry that PopUpMenuItem.type can take.
 */
package app.menu2

enum class PopUpMenuItemType { Leaf, Expandable }
