/*
 * Holds the value, aggregation, colour and decimal settings for a single-value label and turns the
 * value into display text. formatValue chooses a duration formatter or a numeric formatter by the
 * item's field type and treats a missing scale as 0.
 */
package app.chart2

import android.content.Context
import app.chart.PluralDurationFormatter
import com.zennetec.mobilesky.R
import com.zennetec.sdk.rest.models.visualization.Format

class ValueLabelBuilder {
    var labels: List<String> = mutableListOf()
    var comparisonDates: List<String> = mutableListOf()
    var scale: Float? = null
    var aggregation: Aggregation? = null

    // the colour of the score text, resolved from the colour ranges
    var textColor: Int? = null
    var decimalPlaces = 0

    fun formatValue(
        visualizationItem: AlpVisualizationUiItem,
        context: Context
    ): String {

        // Duration values go through the plural duration formatter as a Double. Every other field
        // type is formatted with decimalPlaces and the item's unit format, and a null result
        // becomes an empty string.
        return when (visualizationItem.fieldType) {
            FieldType.Duration -> {
                VisualizationHelper.formatDuration(
                    context,
                    (scale ?: 0F).toDouble(),
                    PluralDurationFormatter()
                )
            }
            else ->
                ColorRangeResolver.formatValue(
                    value = scale ?: 0f,
                    format = Format(decimalPlaces, visualizationItem.unitFormat)
                ).orEmpty()
        }
    }

    enum class Aggregation(
        val parValue: String,
        private val rangeStringRes: Int,
        val stringRes: Int
    ) {
        LATEST("latest", R.string.singleValueChart_aggregation_Range_NA, R.string.singleValueChart_aggregation_latest),
        SUM("sum", R.string.singleValueChart_aggregation_Range_thisMonth, R.string.singleValueChart_aggregation_sum),
        AVG("avg", R.string.singleValueChart_aggregation_Range_avg, R.string.singleValueChart_aggregation_avg);

        companion object {
            fun fromParValue(parValue: String): Aggregation {
                // Looks up by exact parValue, so "avg" gives AVG; an unknown value makes first
                // throw NoSuchElementException.
                return values().first { it.parValue == parValue }
            }
        }
    }
}
