/*
 * List entries sharing index and name. The sealed hierarchy keeps when checks exhaustive. Both
 * kinds carry an id, and GroupItem adds a group name.
 */
package app.ui.state

sealed class UiItem {
    abstract val index: Int
    abstract val name: String

    data class RootItem(
        override val index: Int,
        val id: String,
        override val name: String
    ) : UiItem()

    data class GroupItem(
        override val index: Int,
        val id: String,
        override val name: String,
        val group: String
    ) : UiItem()
}
