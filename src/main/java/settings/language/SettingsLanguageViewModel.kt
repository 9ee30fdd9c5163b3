/*
 * Stores and applies the app language picked on the settings screen. onAction launches on
 * viewModelScope and routes a VariantSelected item to handleVariantSelected. That method writes
 * the display name and tag to preferences first, then applies the tag through AppCompatDelegate.
 */
package settings.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zennetec.mobilesky.utils.AppPreferenceManager
import javax.inject.Inject
import kotlinx.coroutines.launch

class SettingsLanguageViewModel @Inject constructor(
    private val preferences: AppPreferenceManager,
) : ViewModel() {

    private fun handleAction(action: LanguageVariantState.VariantSelection.VariantItem) {
        when (action) {
            is LanguageVariantState.VariantSelection.VariantItem.VariantSelected -> {
                handleVariantSelected(action.variant)
            }
        }
    }

    /**
     * The preferences are written before applyLocale is launched, so they already hold the choice
     * when the locale changes.
     */
    fun handleVariantSelected(variant: Pair<Pair<String, String>, String>) {
        savePreference(variant)
        viewModelScope.launch {
            applyLocale(variant.second)
        }
    }

    fun onAction(action: LanguageVariantState.VariantSelection) {
        viewModelScope.launch {
            when (action) {
                is LanguageVariantState.VariantSelection.VariantItem -> {
                    handleAction(action)
                }
            }
        }
    }

    /**
     * languageCode may hold one tag or several comma-separated tags. setApplicationLocales sets
     * the locale list for the whole app.
     */
    fun applyLocale(languageCode: String) {
        val localeList = LocaleListCompat.forLanguageTags(languageCode)
        AppCompatDelegate.setApplicationLocales(localeList)
    }

    /**
     * The stored display name is the header's fallback in setupLanguageList when no supported
     * locale matches the default.
     */
    fun savePreference(variant: Pair<Pair<String, String>, String>) {
        preferences.setDisplayLanguage(variant.first.first) // Store main title
        preferences.setLanguage(variant.second) // Store language code

    }
}
