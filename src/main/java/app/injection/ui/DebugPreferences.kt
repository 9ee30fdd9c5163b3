package app.injection.ui

import android.content.Context
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.storage.SharedPreferenceProvider

/**
 * The switches of the debug settings screen (debug, preference, network, trace and logging
 * panels) and the network metrics overlay, kept in the default, non-environment preference
 * database so that they survive an instance switch. Everything is off until switched on.
 */
class DebugPreferences(
    storage: SharedPreferenceProvider,
    private val client: EnvironmentManager,
    private val context: Context
) {
    private val preferences = storage.getSharedPreferences(PREFERENCES_NAME)

    var isDebugEnabled: Boolean
        get() = preferences.getBoolean(KEY_DEBUG, false)
        set(value) = preferences.edit().putBoolean(KEY_DEBUG, value).apply()

    var isPreferenceEnabled: Boolean
        get() = preferences.getBoolean(KEY_PREFERENCE, false)
        set(value) = preferences.edit().putBoolean(KEY_PREFERENCE, value).apply()

    var isNetworkEnabled: Boolean
        get() = preferences.getBoolean(KEY_NETWORK, false)
        set(value) = preferences.edit().putBoolean(KEY_NETWORK, value).apply()

    var isTraceEnabled: Boolean
        get() = preferences.getBoolean(KEY_TRACE, false)
        set(value) = preferences.edit().putBoolean(KEY_TRACE, value).apply()

    var isLoggingEnabled: Boolean
        get() = preferences.getBoolean(KEY_LOGGING, false)
        set(value) = preferences.edit().putBoolean(KEY_LOGGING, value).apply()

    /**
     * Whether the network metrics overlay is drawn over the app; the overlay turns it off when
     * the user closes it.
     */
    var isOverlayEnabled: Boolean
        get() = preferences.getBoolean(KEY_OVERLAY, false)
        set(value) = preferences.edit().putBoolean(KEY_OVERLAY, value).apply()

    /**
     * Debug mode of the screens (debug outlines and labels in lists and Compose screens): on
     * while the debug switch is on.
     */
    fun isDebugModeEnabled(): Boolean = isDebugEnabled

    /**
     * Whether input fields carry their parameter's name as content description, for UI test
     * automation; follows the debug switch.
     */
    fun isAccessibilityLabelsEnabled(): Boolean = isDebugEnabled

    /**
     * Whether charts describe their values in content descriptions for UI test automation;
     * follows the debug switch.
     */
    fun getChartDebugSetting(): Boolean = isDebugEnabled

    private companion object {
        const val PREFERENCES_NAME = "debug_preferences"
        const val KEY_DEBUG = "debug_enabled"
        const val KEY_PREFERENCE = "preference_enabled"
        const val KEY_NETWORK = "network_enabled"
        const val KEY_TRACE = "trace_enabled"
        const val KEY_LOGGING = "logging_enabled"
        const val KEY_OVERLAY = "overlay_enabled"
    }
}
