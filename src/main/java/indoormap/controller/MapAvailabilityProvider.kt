package indoormap.controller

import app.accessibility.MapAccessibilityPrefs
import indoormap.style.MapAvailabilityState

/**
 * Provides the [MapAvailabilityState] to use, based on the persisted indoor map setting.
 */
class MapAvailabilityProvider(
    private val indoorMapPersistence: MapAccessibilityPrefs
) {
    /**
     * Returns Unavailable when map patterns are enabled and Available otherwise, so the patterns
     * setting alone picks the state.
     */
    fun getPreferences(): MapAvailabilityState {
        return if (indoorMapPersistence.isMapPatternsEnabled()) {
            MapAvailabilityState.Unavailable
        } else {
            MapAvailabilityState.Available
        }
    }
}
