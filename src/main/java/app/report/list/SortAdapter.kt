/*
 * Lists every FavoritesViewModel.SortType in enum order as themed rows and reports the tapped one
 * to a SortListener.
 */
package app.report.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import app.databinding.SortTypeItemBinding
import app.favorites.FavoritesViewModel
import app.model.ThemeColors
import app.res.ResourceIdsMain

class SortAdapter(
    private val themeColors: ThemeColors,
    private val isDarkTheme: LiveData<Boolean>
) : RecyclerView.Adapter<SortAdapter.SortViewHolder>() {

    private val sortTypes = FavoritesViewModel.SortType.values()
    /**
     * This field is read only when a view holder is created, so setSortListener must run before
     * the list is first laid out. Holders created earlier keep a null listener and ignore taps.
     */
    private var sortListener: SortBottomSheet.SortListener? = null

    class SortViewHolder(
        private val binding: SortTypeItemBinding,
        private val listener: SortBottomSheet.SortListener?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(sortType: FavoritesViewModel.SortType) {
            binding.sortTypeName.text = itemView.context.getString(sortType.stringRes)
            binding.root.setOnClickListener {
                listener?.onSortSelected(sortType)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            ResourceIdsMain.sortTypeItem,
            parent,
            false
        ) as SortTypeItemBinding

        // Each row's binding receives the theme colors and the dark-theme LiveData so that its
        // layout can style itself.
        binding.setThemeColors(this.themeColors)
        binding.setIsDarkTheme(this.isDarkTheme)

        return SortViewHolder(binding, sortListener)
    }

    override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
        // The position indexes straight into enum order; for example, position 0 is the first
        // declared SortType.
        holder.bind(sortTypes[position])
    }

    override fun getItemCount(): Int = sortTypes.size

    fun setSortListener(listener: SortBottomSheet.SortListener) {
        sortListener = listener
    }

}
