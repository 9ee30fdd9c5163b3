/*
 * Binds one AttachedFile row: it sets the item, flushes pending bindings, then sets theme colors
 * read from the provider.
 */
package app.attachment3

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AttachedFileItemBinding
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile

class AttachedFileViewHolder(
    private val binding: AttachedFileItemBinding,
    private val themeColors: javax.inject.Provider<ThemeColors>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AttachedFile) {
        binding.setItem(item)
        binding.executePendingBindings()
        // Provider.get() runs on every bind, so a recycled holder uses whatever colors the
        // provider returns at that moment.
        binding.setThemeColors(themeColors.get())
    }
}
