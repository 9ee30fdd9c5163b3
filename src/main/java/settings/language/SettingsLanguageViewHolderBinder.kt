/*
 * Binds one language row: the native name goes to the title, the name in the selected language to
 * the subtitle, the theme colours come from LiveData, and a tap anywhere on the row reports the
 * whole item.
 */
package settings.language

import androidx.lifecycle.LiveData
import app.databinding.RadioItemBinding
import app.model.ThemeColors

class SettingsLanguageViewHolderBinder(
    private val themeColorsLiveData: LiveData<ThemeColors>,
    private val settingsLanguageAccessibilityVoiceOver: LanguageBinder,
) {
    fun bindItem(
        binding: RadioItemBinding,
        item: Pair<Pair<String, String>, String>,
        variantSelectedListener: (Pair<Pair<String, String>, String>) -> Unit,
    ) {
        binding.setLiveItem(themeColorsLiveData)
        binding.titleView.text = item.first.first
        binding.subtitleView.text = item.first.second
        // The radio button ignores taps, so a tap reaches only the row listener below.
        binding.radioButton.isClickable = false
        binding.rootLayout.setOnClickListener {
            variantSelectedListener.invoke(item)
        }
        settingsLanguageAccessibilityVoiceOver.setupAccessibility(binding)
    }
}
