package app.settings.theme

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VariantItemBinding
import com.zennetec.sdk.rest.models.theme.Variant

/**
 * Lists the variants of the theme; each row is bound by [settingsThemeViewHolderBinder] and reports
 * a tap on its variant to [variantSelectedListener].
 */
class ThemeVariantAdapter(
    private val settingsThemeViewHolderBinder: SettingsThemeViewHolderBinder,
    private val lifecycleOwner: LifecycleOwner,
    private val variantSelectedListener: (Variant) -> Unit,
) : ListAdapter<Variant, ThemeVariantAdapter.VariantViewHolder>(diffCallback) {

    companion object {
        /**
         * A variant keeps its id across loads; a change of its name or active flag rebinds the row.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Variant>() {
            override fun areItemsTheSame(oldItem: Variant, newItem: Variant) = oldItem.variantId == newItem.variantId

            override fun areContentsTheSame(oldItem: Variant, newItem: Variant) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantViewHolder =
        VariantViewHolder(VariantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class VariantViewHolder(private val binding: VariantItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Variant) {
            settingsThemeViewHolderBinder.bind(binding, item, lifecycleOwner, variantSelectedListener)
        }
    }
}
