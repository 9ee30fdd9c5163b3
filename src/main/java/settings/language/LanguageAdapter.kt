/*
 * Shows language variant entries as radio rows in a RecyclerView; each entry is a pair of a string
 * pair and a string. Each row is bound by the shared SettingsLanguageViewHolderBinder, which also
 * receives the selection callback. The adapter itself only inflates rows and hands each holder its
 * item.
 */
package settings.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioItemBinding

class LanguageAdapter(
    private val settingsLanguageViewHolderBinder: SettingsLanguageViewHolderBinder,
    private val variantSelectedListener: (Pair<Pair<String, String>, String>) -> Unit,
) : ListAdapter<Pair<Pair<String, String>, String>, LanguageAdapter.LanguageViewHolder>(
    diffCallback,
) {
    companion object {
        /**
         * Both checks use full equality, so an entry with any changed part is treated as a removal
         * plus an insertion rather than an in-place update.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Pair<Pair<String, String>, String>>() {
            override fun areItemsTheSame(
                oldItem: Pair<Pair<String, String>, String>,
                newItem: Pair<Pair<String, String>, String>,
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: Pair<Pair<String, String>, String>,
                newItem: Pair<Pair<String, String>, String>,
            ) = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item = item)
    }

    /**
     * The class is inner so that bind can pass on the adapter's variantSelectedListener without
     * storing it again.
     */
    inner class LanguageViewHolder(
        private val binding: RadioItemBinding,
        private val settingsLanguageViewHolderBinder: SettingsLanguageViewHolderBinder,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Pair<Pair<String, String>, String>) {
            settingsLanguageViewHolderBinder.bindItem(
                binding = binding,
                item = item,
                variantSelectedListener = variantSelectedListener,
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding = RadioItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return LanguageViewHolder(
            binding = binding,
            settingsLanguageViewHolderBinder = settingsLanguageViewHolderBinder,
        )
    }
}
