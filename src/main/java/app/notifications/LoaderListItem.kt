package app.notifications

/**
 * Represents the Loader item in the list.
 */
class LoaderListItem: ListItem() {
    /**
     * Every loader reports the same type, so any two loaders diff as the same item.
     */
    override val type: ItemType = ItemType.LOADER
}
