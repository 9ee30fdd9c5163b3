package app.leakcanary

import android.content.Context
import javax.inject.Inject

/**
 * The leak detection switch of the debug settings screen. LeakCanary itself is not part of this
 * build, so the wrapper keeps only the switch's state, off until switched on.
 */
class LeakCanaryWrapper @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun isEnabled(): Boolean = preferences.getBoolean(KEY_ENABLED, false)

    fun setEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "leak_canary"
        const val KEY_ENABLED = "enabled"
    }
}
