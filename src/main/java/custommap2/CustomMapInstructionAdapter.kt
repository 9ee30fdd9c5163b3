/*
 * Shows a list of InstructionItem rows in a RecyclerView. Each row is inflated from a data-binding
 * layout and filled with the item's text, its destination name and its icon. ListAdapter diffs
 * each submitted list with the callback in the companion. onBindViewHolder then hands the item at
 * each position to the inner view holder, which also applies the injected theme colors.
 */
package custommap2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.custommap.InstructionItem
import app.databinding.CustomMapInstructionBinding
import app.model.ThemeColors
import app.res.ResourceIdsMain

class CustomMapInstructionAdapter @javax.inject.Inject constructor(
    private val themeColors: ThemeColors,
) : ListAdapter<InstructionItem, CustomMapInstructionAdapter.InstructionViewHolder>(DIFF_CALLBACK) {
    companion object {
        const val ITEM_COUNT = 8

        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<InstructionItem>() {
                // Identity is plain equals on the whole item, so an item whose fields change
                // counts as one removal plus one insertion.
                override fun areItemsTheSame(
                    oldItem: InstructionItem,
                    newItem: InstructionItem
                ) =
                    oldItem == newItem

                // Returning false means every pair matched as the same item is still rebound
                // whenever a new list is submitted.
                override fun areContentsTheSame(
                    oldItem: InstructionItem,
                    newItem: InstructionItem
                ) =
                    false
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
        val itemBinding = DataBindingUtil.inflate<CustomMapInstructionBinding>(
            LayoutInflater.from(parent.context),
            ResourceIdsMain.custom_map_instruction,
            parent,
            false
        )

        return InstructionViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: InstructionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class InstructionViewHolder(private val binding: CustomMapInstructionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Theme colors go through a binding variable, while the three views are set directly on
         * each bind.
         */
        fun bind(item: InstructionItem) {
            binding.themeColors = themeColors
            binding.instructionText.text = item.text
            binding.destinationText.text = item.destination.name
            binding.iconImage.setImageResource(item.iconRes)
        }
    }
}
