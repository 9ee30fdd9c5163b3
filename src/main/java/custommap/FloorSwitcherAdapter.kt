/*
 * Lists floors as selectable rows, each bound through a data-binding layout to its item and the
 * injected ThemeColors. Each row's accessibility description comes from a string resource that
 * combines the floor's display value with a selected label, or with an empty string when the floor
 * is not selected. Tapping a row passes the item and the holder's position at that moment to the
 * OnItemSelectedListener given to setListener. With no listener set, taps do nothing.
 */
package custommap

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StatusBindingBase2
import app.model.ThemeColors
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import javax.inject.Inject

class FloorSwitcherAdapter @Inject constructor(
    private val resources: Resources,
    private val themeColors: ThemeColors,
) : ListAdapter<ParameterCustomMapFloorSwitcherItem, FloorSwitcherAdapter.FloorSwitcherViewHolder>(diffCallback) {

    /**
     * Read when a row is tapped, so it may be set after rows are bound.
     */
    private var listener: OnItemSelectedListener? = null

    override fun onBindViewHolder(holder: FloorSwitcherViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FloorSwitcherViewHolder {
        val binding = DataBindingUtil.inflate<StatusBindingBase2>(
            LayoutInflater.from(parent.context),
            ResourceIdsMain.floor_switcher_item,
            parent,
            false
        )

        return FloorSwitcherViewHolder(binding)
    }

    fun setListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    inner class FloorSwitcherViewHolder(private val binding: StatusBindingBase2) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(parameterCustomMapFloorSwitcherItem: ParameterCustomMapFloorSwitcherItem) {
            binding.setThemeColors(themeColors)
            binding.setItem(parameterCustomMapFloorSwitcherItem)
            // For an unselected floor the first format argument is empty, so the description
            // carries no selected label.
            val selected = if (parameterCustomMapFloorSwitcherItem.isSelected) resources.getString(ResourceIds2.floor_selected) else ""
            binding.floorView.contentDescription =
                resources.getString(
                    ResourceIds2.floor_switcher_item_description,
                    selected,
                    parameterCustomMapFloorSwitcherItem.referenceListItem?.item?.getDisplayValue()
                )
            binding.floorView.setOnClickListener {
                // adapterPosition is read at tap time, so it reflects moves made since bind; it is
                // RecyclerView.NO_POSITION when the holder no longer has a position.
                listener?.onItemSelected(parameterCustomMapFloorSwitcherItem, adapterPosition)
            }
        }
    }

    companion object {
        // Items are never treated as the same, so every submitted list rebinds all rows.
        private val diffCallback = object : DiffUtil.ItemCallback<ParameterCustomMapFloorSwitcherItem>() {
            // Returning false makes DiffUtil skip areContentsTheSame and treat each old row as
            // removed and each new row as inserted.
            override fun areItemsTheSame(
                oldItem: ParameterCustomMapFloorSwitcherItem,
                newItem: ParameterCustomMapFloorSwitcherItem
            ) = false

            override fun areContentsTheSame(
                oldItem: ParameterCustomMapFloorSwitcherItem,
                newItem: ParameterCustomMapFloorSwitcherItem
            ) = false
        }
    }

    /**
     * Receives the tapped floor item together with its adapter position at the time of the tap.
     */
    interface OnItemSelectedListener {
        fun onItemSelected(item: ParameterCustomMapFloorSwitcherItem, position: Int)
    }
}
