/*
 * Changes the two map accessibility flags and loads them as a Result that can carry a failure.
 */
package app.accessibility

import accessibility.AccessibilityConfiguration

interface MapAccessibilitySettings {
    fun setMapPatternsEnabled(enabled: Boolean)

    fun setZoomButtonsEnabled(enabled: Boolean)

    suspend fun loadSettings(): Result<AccessibilityConfiguration>
}
