package app.notifications

import androidx.recyclerview.widget.DiffUtil

/**
 * Object defines logic for comparing list items during list updates using [ListAdapter].
 * Helps RecyclerView efficiently determine item changes when new data arrives instead of replacing entire list.
 */
object NotificationDiff {

  private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<ListItem>() {
       override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Different types are never the same item; a later cast relies on the types matching.
        return if (oldItem.type != newItem.type)
            false
        else if (oldItem.type == ListItem.ItemType.LOADER)
            // A list holds at most one loader in practice, so any two loaders count as the same
            // item.
            true
        else
            (oldItem as NotificationListItem).requestId == (newItem as NotificationListItem).requestId
    }
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Only reached once areItemsTheSame has returned true, so both items share a type and the
        // cast below holds.
        return if (oldItem.type == ListItem.ItemType.LOADER) {
            true
        }
        else {
            (oldItem as NotificationListItem).notification == (newItem as NotificationListItem).notification
        }
    }
}

    /**
     * Exposes the one shared callback instance used by NotificationAdapter.
     */
    val itemCallback: DiffUtil.ItemCallback<ListItem>
        get() = ITEM_CALLBACK
}
