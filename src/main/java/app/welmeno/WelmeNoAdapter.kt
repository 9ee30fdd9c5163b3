/*
 * List adapter that shows WelmeNoUiModel items in ParameterInputHeader rows and reports taps
 * through onItemClick. Each new row's binding receives the shared theme-colors LiveData. bind then
 * sets the title, shows the trailing icon only for the selected item and uses Glide to load the
 * item's image URL into the leading icon. Submitted lists are diffed with the DIFF_CALLBACK below.
 */
package app.welmeno

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ParameterInputHeaderBinding
import app.model.ThemeColors
import com.bumptech.glide.Glide
import welmeno.WelmeNoUiModel

/**
 * The [WelmeNoAdapter] class that use to present items with image.
 */
internal class WelmeNoAdapter(
    private val themeColorsLiveData: LiveData<ThemeColors>,
    private val onItemClick: (WelmeNoUiModel) -> Unit
) :
    ListAdapter<WelmeNoUiModel, WelmeNoAdapter.WelmeNoViewHolder>(
        DIFF_CALLBACK
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WelmeNoViewHolder {
        val binding: ParameterInputHeaderBinding =
            ParameterInputHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Assigned once when the holder is created rather than on each bind, because every row
        // shares the same LiveData.
        binding.state = themeColorsLiveData
        return WelmeNoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WelmeNoViewHolder, position: Int) {
        val currentItem = getItem(position)
        holder.bind(currentItem)
    }

    /**
     * The [WelmeNoViewHolder] class binds a route preference item to its views.
     */
    inner class WelmeNoViewHolder(private val binding: ParameterInputHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WelmeNoUiModel) {
            binding.titleView.setText(item.name)
            // GONE takes the icon out of the layout entirely for unselected items, rather than
            // leaving empty space.
            binding.iconEnd.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            Glide.with(binding.root)
                .load(item.imageUrl)
                .into(binding.iconStart)

            // The listener is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WelmeNoUiModel>() {
            override fun areItemsTheSame(
                oldItem: WelmeNoUiModel, newItem: WelmeNoUiModel
            ): Boolean {
                // Item identity uses full equality, so a change in any field, such as isSelected,
                // makes DiffUtil treat the entry as a different item instead of an in-place
                // content change.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: WelmeNoUiModel,
                newItem: WelmeNoUiModel
            ): Boolean {
                // Compare the content of the items
                return oldItem == newItem
            }
        }
    }
}
