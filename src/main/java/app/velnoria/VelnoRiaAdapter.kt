/*
 * Shows floors as buttons in a RecyclerView, one VelnoRiaUiModel per row. The list is handed in
 * through submitList and diffed with diffCallback. Each row gets the floor name, a check mark when
 * the floor is selected, and a click listener that passes the row's model to onItemClick.
 */
package app.velnoria

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VelnoRiaItemBinding
import app.feedback.DrawableIds
import app.model.ThemeColors
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.VelnoRiaUiModel

class VelnoRiaAdapter(
    private val themeColors: ThemeColors,
    private val onItemClick: (VelnoRiaUiModel) -> Unit
) : ListAdapter<VelnoRiaUiModel, VelnoRiaAdapter.FloorItemViewHolder>(diffCallback) {

    /**
     * Puts the check icon on the right side of the button and clears any left, top or bottom
     * drawables in the same call.
     */
    private fun setCurrentFloorDrawable(floorItem: AppCompatButton) =
        floorItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.drawableCheck, 0)

    inner class FloorItemViewHolder(private val binding: VelnoRiaItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: VelnoRiaUiModel) {
            binding.floorItem.text = item.name
            // Recycled views must not keep the check mark of a previously bound selected floor
            if (item.isSelected) setCurrentFloorDrawable(binding.floorItem)
            else binding.floorItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // Set again on every bind, so a recycled holder reports the item it now shows rather
            // than the one it first held.
            binding.floorItem.setOnClickListener { onItemClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FloorItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = VelnoRiaItemBinding.inflate(layoutInflater, parent, false)
        // Theme colors are bound once, when the holder is created; bind never touches them, so
        // recycled rows keep them.
        binding.setThemeColors(themeColors)
        return FloorItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FloorItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<VelnoRiaUiModel>() {
            override fun areItemsTheSame(
                oldItem: VelnoRiaUiModel,
                newItem: VelnoRiaUiModel
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: VelnoRiaUiModel,
                newItem: VelnoRiaUiModel
            ): Boolean = oldItem.id == newItem.id
        }
    }
}
