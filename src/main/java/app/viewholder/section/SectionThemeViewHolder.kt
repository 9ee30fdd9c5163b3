/*
 * Binds a page title to a text layout, applying the theme colours current at bind time; the
 * inline-only flag is unused.
 */
package app.viewholder.section

import androidx.lifecycle.LiveData
import app.databinding.BaseTextBinding
import app.factory.SectionElement
import app.model.ThemeColors

class SectionThemeViewHolder(
    private val binding: BaseTextBinding,
    private val themeColorsLiveData: LiveData<ThemeColors>,
) : BindableBindingViewHolder(binding) {
    override fun onInlineOnlyChanged(sectionElement: SectionElement.PageTitle, showingOnlyInlineInput: Boolean) {
        // Reads the LiveData value directly, so it is null if no colours are set yet.
        binding.setThemeColors(themeColorsLiveData.value)
        binding.setContent(sectionElement.title)
    }
}
