package com.zennetec.storage

import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Keeps how long banners stay on screen before they dismiss themselves, in seconds, in the
 * default preference database. Until the user picks a time, the default of 10 seconds applies.
 */
class BannerPreferenceManager(
    store: SharedPreferenceProvider,
    private val context: Context
) {
    private val preferences = store.getSharedPreferences(PREFERENCES_NAME)

    private val dismissTimeLiveData = MutableLiveData(dismissTimeSeconds)

    val dismissTimeSeconds: Int
        get() = preferences.getInt(KEY_DISMISS_TIME, DEFAULT_DISMISS_TIME_SECONDS)

    val isDefaultDismissTime: Boolean
        get() = !preferences.contains(KEY_DISMISS_TIME)

    fun setDismissTime(seconds: Int) {
        preferences.edit().putInt(KEY_DISMISS_TIME, seconds).apply()
        dismissTimeLiveData.postValue(seconds)
    }

    fun getDismissTimeLiveData(): LiveData<Int> = dismissTimeLiveData

    /** Whether temporary banners are on; they are until the user turns them off. */
    private val multiBanner = MutableLiveData(preferences.getBoolean(KEY_MULTI_BANNER, true))

    val multiBannerLiveData: LiveData<Boolean>
        get() = multiBanner

    fun setMultiBannerEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_MULTI_BANNER, enabled).apply()
        multiBanner.postValue(enabled)
    }

    /**
     * The dismiss time in milliseconds, as snackbars take it. Where accessibility services ask
     * for longer timeouts, the system's recommended timeout for text and controls applies.
     */
    fun getAutoDismissDuration(): Int {
        val millis = dismissTimeSeconds * 1000
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return millis
        }
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
                ?: return millis
        return accessibilityManager.getRecommendedTimeoutMillis(
            millis,
            AccessibilityManager.FLAG_CONTENT_TEXT or AccessibilityManager.FLAG_CONTENT_CONTROLS
        )
    }

    private companion object {
        const val PREFERENCES_NAME = "banner_preferences"
        const val KEY_DISMISS_TIME = "banner_dismiss_time_seconds"
        const val KEY_MULTI_BANNER = "banner_multi_banner_enabled"
        const val DEFAULT_DISMISS_TIME_SECONDS = 10
    }
}
