/*
 * Immutable target for a score, in which every field is nullable.
 */
package app.chart2

data class ScoreTarget(
    val startDate: String?,
    val type: String?,
    val value: Float?,
    val gap: Float?,
    val gapPercentage: Float?,
    val color: Int?,
)
