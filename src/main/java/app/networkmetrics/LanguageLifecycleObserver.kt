package app.networkmetrics

import android.app.Activity
import app.res.NoOpActivityLifecycleCallbacks
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.zennetec.mobilesky.utils.AppPreferenceManager
import javax.inject.Inject

/**
 * Keeps the app language chosen in the settings in force: before an activity is created, the
 * chosen language is applied again if the application locales no longer match it. An empty choice
 * leaves the system language.
 */
class LanguageLifecycleObserver @Inject constructor(
    private val preferenceHelper: AppPreferenceManager
) : NoOpActivityLifecycleCallbacks() {

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityPreCreated(activity, savedInstanceState)
        val selectedLanguage = preferenceHelper.language
        if (selectedLanguage.isNotEmpty() &&
            AppCompatDelegate.getApplicationLocales().toLanguageTags() != selectedLanguage
        ) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(selectedLanguage))
        }
    }
}
