/*
 * Merges the device accessibility state from a ConfigurationSource with the zoom-button and
 * map-pattern flags stored in MapAccessibilityPrefs into one AccessibilityConfiguration. The
 * setters write straight through to the prefs. Loading reads the device state first and reads the
 * prefs only when that read succeeded.
 */
package app.sheet.contentdescription

import accessibility.AccessibilityConfiguration
import accessibility.ConfigurationSource
import app.accessibility.MapAccessibilityPrefs
import app.accessibility.MapAccessibilitySettings

class IndoorMapAccessibilitySettings(
    private val accessibilityModeProvider: ConfigurationSource,
    private val indoorMapPersistence: MapAccessibilityPrefs
) : MapAccessibilitySettings {

    override fun setZoomButtonsEnabled(enabled: Boolean) {
        indoorMapPersistence.setZoomButtonsEnabled(enabled)
    }

    override fun setMapPatternsEnabled(enabled: Boolean) {
        indoorMapPersistence.setMapPatternsEnabled(enabled)
    }

    /**
     * loads configuration from the device accessibility mode and the persisted map settings
     * @see MapAccessibilityPrefs
     */
    override suspend fun loadSettings(): Result<AccessibilityConfiguration> {
        // A failed source result returns a failure with the same exception, without reading any
        // stored flag.
        val wrap = accessibilityModeProvider.provide()
        return if (wrap.isSuccess) {
            // runCatching turns an exception thrown while reading prefs or building the
            // configuration into a failed Result instead of letting it propagate.
            runCatching {
                val isDeviceAccessibilityOn = wrap.getOrThrow()
                val isZoomButtonsEnabled = indoorMapPersistence.isZoomButtonsEnabled()
                val isMapPatternsEnabled = indoorMapPersistence.isMapPatternsEnabled()
                val merged = AccessibilityConfiguration(
                    mapPatternsVisible = isMapPatternsEnabled,
                    zoomButtonsVisible = isZoomButtonsEnabled,
                    isAccessibilityModeOn = isDeviceAccessibilityOn
                )
                Result.success(merged)
            }.getOrElse { Result.failure(it) }
        } else Result.failure(wrap.exceptionOrNull()!!)
    }
}
