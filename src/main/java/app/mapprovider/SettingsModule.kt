/*
 * Provides Dagger bindings for the language settings screen. The accessibility LanguageBinder
 * provided here is injected into provideLanguageSettings together with the theme LiveData. The
 * view model wraps the preference manager. None of the methods is scoped, so every injection gets
 * a new instance.
 */
package app.mapprovider

import androidx.lifecycle.LiveData
import app.model.ThemeColors
import com.zennetec.mobilesky.utils.AppPreferenceManager
import dagger.Module
import dagger.Provides
import settings.language.AccessibilityLanguageBinder
import settings.language.LanguageBinder
import settings.language.SettingsLanguageViewHolderBinder
import settings.language.SettingsLanguageViewModel

/**
 * This Dagger module provides [SettingsLanguageViewHolderBinder], [SettingsLanguageViewModel] and the
 * [LanguageBinder] used for accessibility voice-over settings.
 */
@Module
object SettingsModule {

    @Provides
    fun provideVoiceOverSettings(): LanguageBinder {
        // Requests for LanguageBinder that this module satisfies get the accessibility
        // implementation.
        return AccessibilityLanguageBinder()
    }

    @Provides
    fun provideLanguageSettings(
        themeColorsLiveData: LiveData<ThemeColors>,
        settingsLanguageAccessibilityVoiceOver: LanguageBinder
    ): SettingsLanguageViewHolderBinder {
        return SettingsLanguageViewHolderBinder(
            themeColorsLiveData, settingsLanguageAccessibilityVoiceOver
        )
    }

    @Provides
    fun providePreferencesSettings(preferences: AppPreferenceManager): SettingsLanguageViewModel {
        return SettingsLanguageViewModel(preferences)
    }
}
