/*
 * Keeps two map accessibility flags, map patterns and zoom buttons, as booleans in one named
 * SharedPreferences file that is fetched from the provider on each call; both read as false until
 * written.
 */
package app.accessibility

import android.content.SharedPreferences
import com.zennetec.storage.SharedPreferenceProvider

class MapAccessibilityPrefs(private val preferenceProvider: SharedPreferenceProvider) {

    private fun getPreferences(): SharedPreferences = preferenceProvider.getSharedPreferences("maps_accessibility_prefs")

    fun isMapPatternsEnabled(): Boolean = getPreferences().getBoolean("map_patterns_enabled", false)

    /**
     * apply() saves in the background, so a read right after this one already sees the new value.
     */
    fun setMapPatternsEnabled(enabled: Boolean) = getPreferences().edit().putBoolean("map_patterns_enabled", enabled).apply()

    fun isZoomButtonsEnabled(): Boolean = getPreferences().getBoolean("zoom_buttons_enabled", false)

    fun setZoomButtonsEnabled(enabled: Boolean) = getPreferences().edit().putBoolean("zoom_buttons_enabled", enabled).apply()

    companion object
}
