/*
 * Lists map floors as buttons in a RecyclerView and reports taps to one registered listener. Each
 * FloorSwitcherItem is bound to the row layout through data binding. The holder builds an
 * accessibility description from string resources, the selection flag and the floor's map name.
 * The listener is read when the click happens, so setting it after rows are bound still takes
 * effect, and until it is set taps do nothing.
 */
package custommap2

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FloorSwitcherBinding
import app.model.ThemeColors
import app.res.ResourceIdsMain
import app.res.StringRes

class FloorSwitcherAdapter @javax.inject.Inject constructor(
    private val resources: Resources,
    private val themeColors: ThemeColors,
) : ListAdapter<FloorSwitcherItem, FloorSwitcherAdapter.FloorSwitcherViewHolder>(DIFF_CALLBACK) {
    companion object {
        const val COLUMN_COUNT = 8

        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<FloorSwitcherItem>() {
                // Because no two items ever count as the same, DiffUtil treats each submitted list
                // as all removals and insertions, so every row is rebuilt rather than moved or
                // updated in place.
                override fun areItemsTheSame(
                    oldItem: FloorSwitcherItem,
                    newItem: FloorSwitcherItem
                ) =
                    false

                override fun areContentsTheSame(
                    oldItem: FloorSwitcherItem,
                    newItem: FloorSwitcherItem
                ) =
                    false
            }
    }

    /**
     * Stays null until setOnFloorSelectedListener is called, and holds one listener that each
     * later call replaces.
     */
    private var listener: OnFloorSelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FloorSwitcherViewHolder {
        val itemBinding = DataBindingUtil.inflate<FloorSwitcherBinding>(
            LayoutInflater.from(parent.context),
            ResourceIdsMain.floor_switcher,
            parent,
            false
        )

        return FloorSwitcherViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: FloorSwitcherViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun setOnFloorSelectedListener(listener: OnFloorSelectedListener) {
        this.listener = listener
    }

    interface OnFloorSelectedListener {
        fun onFloorSelected(item: FloorSwitcherItem, position: Int)
    }

    inner class FloorSwitcherViewHolder(private val binding: FloorSwitcherBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FloorSwitcherItem) {
            binding.themeColors = themeColors
            binding.item = item

            // When the floor is not selected this fragment is an empty string, so the format
            // string still receives both of its arguments.
            val floorSelectedString =
                if (item.isSelected) resources.getString(StringRes.floor_selected) else ""
            val contentDescription = resources
                .getString(StringRes.floor_content_description, floorSelectedString, item.mpiMap.name)
            binding.floorButton.contentDescription = contentDescription

            // The position is read at click time rather than bind time, so it reflects moves since
            // binding; it can be RecyclerView.NO_POSITION if the holder no longer has an item.
            binding.floorButton.setOnClickListener { view ->
                listener?.onFloorSelected(item, getAdapterPosition())
            }
        }
    }
}
