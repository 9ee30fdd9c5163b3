package app.notifications

/**
 * Base class representing a view item in the list.
 */
sealed class ListItem {
    /**
     * Each subclass reports a fixed type, which the adapter and diff callback use instead of type
     * checks.
     */
    enum class ItemType {NOTIFICATION, LOADER}
    abstract val type: ItemType
}
