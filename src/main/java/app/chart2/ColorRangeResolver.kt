/*
 * Stateless helpers that turn chart scores into display text and colours. Numbers are filled into
 * a format's unit template, date labels go through string resources with the current year removed,
 * and a value is matched against colour ranges. The only outside input is the calendar year at
 * call time.
 */
package app.chart2

import android.content.Context
import app.chart.ChartFormatter
import app.model.ThemeColors
import com.zennetec.mobilesky.R
import com.zennetec.sdk.rest.models.visualization.ColorRanges
import com.zennetec.sdk.rest.models.visualization.Format
import java.math.BigDecimal
import java.util.Calendar

object ColorRangeResolver {

    /**
     * Removes the current year from the string.
     */
    private fun String.formatYear(): String {
        // Removes every occurrence of the current year's digits, including inside other text;
        // other years stay and surrounding spaces are kept.
        return this.replace(oldValue = Calendar.getInstance()[Calendar.YEAR].toString(), newValue = "")
    }

    fun formatValue(value: Float, format: Format?): String? {
        // Trailing zeros are stripped before formatting with the format's precision; the result
        // replaces "{0}" in unitFormat, and the method returns null when format or unitFormat is
        // null.
        val stripped = BigDecimal(value.toDouble()).stripTrailingZeros()
        return format?.unitFormat?.replace(
            oldValue = "{0}",
            newValue = ChartFormatter.formatWithPrecision(stripped.toDouble(), format.precision)
        )
    }

    fun getSingleScoreText(singleScore: SingleScore, res: Context): String? {
        // Empty text when dates are hidden, null when the score has no labels.
        return if (singleScore.shouldShowScoreDate) {
            singleScore.score.labels?.let { formatScoreDates(it, singleScore.score.aggregation, res) }
        } else ""
    }


    fun List<ColorRanges>.findRangeColor(value: Float, themeColors: ThemeColors): Int {
        val defaultColor = themeColors.titleTextColor
        // Takes the first range whose inclusive bounds hold the value, with null bounds read as 0;
        // for value 50 with ranges 0–50 and 50–100, the first wins.
        val match = this.find { value >= it.rangeMin ?: 0f && value <= it.rangeMax ?: 0f }
        val themeableColor = match?.themeableColor
        return match?.let { ThemeColorResolver.resolveColor(themeColors, themeableColor?.cssCustomProperty) } ?: defaultColor
    }

    fun formatDateRange(it: List<String>, res: Context): String {
        return when {
            it.size == 1 -> res.getString(R.string.date_range_single_value, it.first().formatYear())
            // With more than two dates, only the first and last are shown.
            it.size > 1 -> res.getString(R.string.date_range_dual_value, it.first().formatYear(), it.last().formatYear())
            else -> ""
        }
    }

    fun formatScoreDates(scoreDates: List<String>?, scoreType: ValueLabelBuilder.Aggregation?, res: Context): String? {
        return when {
            scoreDates == null -> null
            // The aggregation's string resource replaces the default for both the single and the
            // dual case.
            scoreDates.size == 1 -> res.getString(scoreType?.stringRes ?: R.string.score_date_single_value, scoreDates.first().formatYear())
            scoreDates.size > 1 -> res.getString(scoreType?.stringRes ?: R.string.score_date_dual_value, scoreDates.first().formatYear(), scoreDates.last().formatYear())
            else -> ""
        }
    }
}
