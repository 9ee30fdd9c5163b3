/*
 * Shows a list of header and attribution rows. getItemViewType takes each row's own viewType,
 * onCreateViewHolder inflates the matching binding and hands it the shared theme-color LiveData,
 * and onBindViewHolder fills in the text. Tapping an attribution row passes that row to
 * onItemClick; header rows have no click handling.
 */
package app.drarevel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.ThemeColors
import attributionmodel.DrareVelItem
import app.databinding.DrareVelAttributionItemBinding
import app.databinding.StatusLabelBinding2

/**
 * Adapter for the map attribution list.
 */
class DrareVelAdapter(
    private val themeColorsLiveData: LiveData<ThemeColors>,
    private val onItemClick: (DrareVelItem.Item) -> Unit,
) : ListAdapter<DrareVelItem, RecyclerView.ViewHolder>(ITEM_CALLBACK) {
    /**
     * The returned value must be 1 or 2 to match TYPE_HEADER or TYPE_ATTRIBUTION, or
     * onCreateViewHolder throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is DrareVelItem.Header -> item.viewType
        is DrareVelItem.Item -> item.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts depend on each item's viewType having produced the matching holder; a header
        // viewType on an Item would end in ClassCastException.
        when (holder) {
            is HeaderViewHolder -> holder.bind(getItem(position) as DrareVelItem.Header)
            is AttributionViewHolder -> holder.bind(getItem(position) as DrareVelItem.Item)
            else -> throw IllegalArgumentException("ViewHolder type not supported.")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = when (viewType) {
        TYPE_HEADER -> {
            val binding = StatusLabelBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            // Theme colors are given to the binding once, at creation, so bind() does not set them
            // again for recycled holders.
            binding.setStatus(themeColorsLiveData)
            HeaderViewHolder(binding)
        }
        TYPE_ATTRIBUTION -> {
            val binding = DrareVelAttributionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.setThemeColors(themeColorsLiveData)
            AttributionViewHolder(binding)
        }
        else -> throw IllegalArgumentException("View type not supported")
    }

    inner class AttributionViewHolder(private val binding: DrareVelAttributionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DrareVelItem.Item) {
            binding.attributionLabel.text = item.text
            // The listener is set again on each bind so that a recycled holder reports the item it
            // shows now.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }

    inner class HeaderViewHolder(private val binding: StatusLabelBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DrareVelItem.Header) {
            binding.label.text = item.title
        }
    }

    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_ATTRIBUTION = 2

        /**
         * Items match only when fully equal, so a changed item shows up as a removal plus an
         * insertion. areContentsTheSame runs only for matched items and so always returns true.
         */
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<DrareVelItem>() {
            override fun areItemsTheSame(oldItem: DrareVelItem, newItem: DrareVelItem): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: DrareVelItem,
                newItem: DrareVelItem,
            ): Boolean = oldItem == newItem
        }
    }
}
