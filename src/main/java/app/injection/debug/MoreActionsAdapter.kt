/*
 * Shows MoreActionType entries as rows of one layout and reports a tapped row as a
 * SelectableMoreActionItem. As a ListAdapter, each submitList is diffed against the current list
 * with DIFF_CALLBACK, and every row binding gets the adapter's theme colors when it is created.
 */
package app.injection.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MoreActionItemBinding
import app.model.ThemeColors
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.MoreActionType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem

class MoreActionsAdapter(
    private val themeColors: ThemeColors,
    private val onItemClick: (SelectableMoreActionItem) -> Unit
) : ListAdapter<MoreActionType, MoreActionsAdapter.MoreActionViewHolder>(DIFF_CALLBACK) {

    inner class MoreActionViewHolder(
        private val binding: MoreActionItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MoreActionType) {
            binding.actionTitle.run {
                text = item.title()
                // The listener is set again on each bind, so a recycled row reports the item it
                // now shows, not an earlier one.
                setOnClickListener { onItemClick(item.toSelectableItem()) }
            }
        }
    }

    /**
     * The when is an expression and must stay exhaustive, so a new MoreActionType subtype needs
     * its own branch here.
     */
    override fun onBindViewHolder(holder: MoreActionViewHolder, position: Int) = when(val item = getItem(position)) {
        is MoreActionType.Attribution -> holder.bind(item)
        is MoreActionType.Option -> holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreActionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MoreActionViewHolder(MoreActionItemBinding.inflate(inflater, parent, false).also {
            it.themeColors = themeColors
        })
    }

    /**
     * Every view type inflates the same layout in onCreateViewHolder; the type only keeps recycled
     * holders in separate pools.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType()

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MoreActionType>() {
            // Both checks use equals, so an item whose fields change counts as a removal plus an
            // insertion rather than an in-place update.
            override fun areItemsTheSame(
                oldItem: MoreActionType,
                newItem: MoreActionType
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: MoreActionType,
                newItem: MoreActionType
            ): Boolean = oldItem == newItem
        }
    }
}
