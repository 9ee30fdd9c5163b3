/*
 * Three flags for map accessibility: zoom buttons, map patterns and accessibility mode.
 */
package accessibility

data class AccessibilityConfiguration(
    val zoomButtonsVisible: Boolean,
    val mapPatternsVisible: Boolean,
    val isAccessibilityModeOn: Boolean,
)
