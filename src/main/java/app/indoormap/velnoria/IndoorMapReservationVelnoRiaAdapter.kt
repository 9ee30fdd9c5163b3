package app.indoormap.velnoria

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StatusCardBinding
import app.model.ThemeColors
import app.res.ResourceIdsMain

/**
 * An adapter that deals with user floor selection.
 */
class IndoorMapReservationVelnoRiaAdapter
/**
 * Creates a new adapter that can select a floor.
 * @param themeColorsLiveData the theme colors
 * @param onClickListener callback when any of the items are clicked
 */(
    private val themeColorsLiveData: LiveData<ThemeColors>,
    private val indoorMapReservationVelnoRiaViewHolderBinder: IndoorMapReservationVelnoRiaViewHolderBinder,
    private val onClickListener: (IndoorMapReservationVelnoRiaItem) -> Unit,
) : ListAdapter<IndoorMapReservationVelnoRiaItem, IndoorMapReservationVelnoRiaAdapter.VelnoRiaViewHolder>(
    DIFF_CALLBACK,
) {

    // Each row inflates the floor selector item layout into a StatusCardBinding, not attached to
    // the parent so RecyclerView can add it.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VelnoRiaViewHolder {
        val binding = DataBindingUtil.inflate<StatusCardBinding>(
            LayoutInflater.from(parent.context),
            ResourceIdsMain.floor_selector_item,
            parent,
            false,
        )
        // The shared binder is handed to every holder, so all rows are bound by the same logic.
        return VelnoRiaViewHolder(binding, indoorMapReservationVelnoRiaViewHolderBinder)
    }

    override fun onBindViewHolder(holder: VelnoRiaViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    // Inner so that bind can reach the adapter's theme colors and click callback.
    inner class VelnoRiaViewHolder(
        private val binding: StatusCardBinding,
        private val indoorMapReservationVelnoRiaViewHolderBinder: IndoorMapReservationVelnoRiaViewHolderBinder,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: IndoorMapReservationVelnoRiaItem) {
            indoorMapReservationVelnoRiaViewHolderBinder.bind(
                binding,
                item,
                themeColorsLiveData,
                onClickListener,
            )
        }
    }

    companion object {

        /**
         * Not read anywhere in this adapter, which reports a single view type.
         */
        const val VIEW_TYPE_COUNT: Int = 8

        /**
         * Both checks return false, so DiffUtil treats every submitted list as all new items and
         * rebinds each row; list updates never animate as moves or partial changes.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<IndoorMapReservationVelnoRiaItem> =
            object : DiffUtil.ItemCallback<IndoorMapReservationVelnoRiaItem>() {
                override fun areItemsTheSame(
                    oldItem: IndoorMapReservationVelnoRiaItem,
                    newItem: IndoorMapReservationVelnoRiaItem,
                ): Boolean {
                    // As this isn't implemented, all the items will be refreshed (inflate, bind)
                    // whenever the list changes
                    return false
                }

                override fun areContentsTheSame(
                    oldItem: IndoorMapReservationVelnoRiaItem,
                    newItem: IndoorMapReservationVelnoRiaItem,
                ): Boolean {
                    // As this isn't implemented, all the items will be refreshed (inflate, bind)
                    // whenever the list changes
                    return false
                }
            }
    }
}
