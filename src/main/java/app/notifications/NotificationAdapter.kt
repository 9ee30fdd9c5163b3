/*
 * Supplies a RecyclerView with two row kinds, notification rows and a loader row, diffing each
 * submitted list through NotificationDiff. getItemViewType maps an item's type to 0 or 1.
 * onCreateViewHolder uses that number to inflate either a loader layout or a swipe layout wired to
 * one shared SwipeLayoutManager, and onBindViewHolder fills only notification rows. Set the
 * listener before rows are created, because each holder keeps the listener it was given at
 * creation.
 */
package app.notifications

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.databinding.LoaderItemBinding
import app.databinding.SwipeItemBinding
import app.model.ThemeColors
import app.res.ResourceIdsMain

import com.daimajia.swipe.SwipeLayout

import app.ui.components.SwipeLayoutManager

import javax.inject.Inject

/**
 * Adapter for push notification items in a [RecyclerView].
 * Extends [ListAdapter] and uses [NotificationDiff] for efficient updates.
 */
class NotificationAdapter @Inject constructor(
    private val themeColors: LiveData<ThemeColors>
    ) : ListAdapter<ListItem, RecyclerView.ViewHolder>(NotificationDiff.itemCallback) {
    companion object {
        const val SPAN_COUNT = 8
    }

    private var actionListener: NotificationActionListener? = null
    /**
     * One instance is shared by the swipe listener of every notification row this adapter creates.
     */
    private val swipeManager = SwipeLayoutManager()


    /**
     * Only holders created after this call get the new listener.
     */
    fun setActionListener(listener: NotificationActionListener?) {
        this.actionListener = listener
    }
    /**
     * The values 0 and 1 must match the checks in onBindViewHolder and onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            ListItem.ItemType.NOTIFICATION -> 0
            ListItem.ItemType.LOADER -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader rows need no binding, and the cast relies on view type 0 always having produced a
        // NotificationViewHolder.
        if (getItemViewType(position) == 0) {
            (holder as NotificationViewHolder).bind(getItem(position) as NotificationListItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Every view type other than 1 falls through to a notification row.
        return if (viewType == 1)
            LoaderViewHolder(
                DataBindingUtil.inflate<LoaderItemBinding>(
                    layoutInflater,
                    ResourceIdsMain.loader_item, parent, false))
        else {
            val binding = DataBindingUtil.inflate<SwipeItemBinding>(
                layoutInflater,
                ResourceIdsMain.swipe_item, parent, false)
            binding.swipeLayout.showMode = SwipeLayout.ShowMode.LayDown
            binding.swipeLayout.addSwipeListener(SwipeLayoutManager.SwipeListenerAdapter(swipeManager))
            NotificationViewHolder(binding, actionListener, themeColors)
        }
    }
}
