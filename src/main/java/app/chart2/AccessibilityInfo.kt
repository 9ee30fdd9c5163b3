/*
 * Holds EntryLabel values for the chart's y-axis minimum and maximum.
 */
package app.chart2

data class AccessibilityInfo(
    val yMin: EntryLabel,
    val yMax: EntryLabel,
)
