/*
 * Holds one colored band: raw bounds, 0..1 positions, resolved color int and label.
 */
package app.injection.domain

data class SliderSubRange(
    val startValue: Float,
    val endValue: Float,
    val startBoundary: Float,
    val endBoundary: Float,
    val color: Int,
    val label: String,
)
