/*
 * Holds everything one score widget shows and builds its change text: a numeric change value is
 * formatted with the score's precision, and a parsable percent is added through a string resource.
 */
package app.chart2

import android.annotation.SuppressLint
import android.content.Context
import com.zennetec.sdk.rest.models.visualization.Format
import app.res.ResourceIds2

data class SingleScore(
    val chartTitle: String,
    val metricLabel: String,
    val score: ValueLabelBuilder,
    val change: Change?,
    val target: ScoreTarget?,
    val shouldShowEmptyState: Boolean,
    val shouldShowScoreDate: Boolean,
    val shouldShowMetricLabel: Boolean,
    val precision: Int,
) {
    // Formats the change value, adding the percentage change when it is numeric.
    @SuppressLint("StringFormatInvalid")
    fun formatChangeDescription(context: Context): String {
        // When change is null, changeValue is null too; a non-numeric string such as "abc" fails
        // toFloatOrNull, so both cases return empty text.
        val changeValue = change?.value

        // If there's no numeric change value, return empty string
        if (change == null || changeValue == null || changeValue.toFloatOrNull() == null) return ""
        // If formatWithUnit returns null, an empty string is used, and the percent branch can
        // still run with it.
        val value = VisualizationHelper.formatWithUnit(
            context,
            changeValue.toFloat(),
            Format(precision)
        ) ?: ""

        val percentChangeValue = change.percent
        // Only a parsable percent fills the resource's second argument; otherwise, with a value of
        // "5" and a null percent, just the formatted 5 is returned.
        if (percentChangeValue != null && percentChangeValue.toFloatOrNull() != null) {
            val formattedPercentValue = VisualizationHelper.formatWithUnit(
                context,
                percentChangeValue.toFloat(),
                Format(1),
            )
            return context.getString(ResourceIds2.score_change_percentage, value, formattedPercentValue)
        }
        return value
    }
}
