/*
 * Formats bar-chart Y values. Durations use the compact duration formatter, and other values are
 * rounded to the format's precision and put into its unit template. Anything left unresolved falls
 * back to the library's default formatting.
 */
package app.chart2

import android.content.Context
import com.github.mikephil.charting.formatter.ValueFormatter
import com.zennetec.sdk.rest.models.visualization.Format
import app.chart.ChartFormatter
import app.chart.CompactDurationFormatter

/**
 * Y-axis value formatter for the bar chart.
 */
class YAxisValueFormatter(
    private val context: Context?,
    private val fieldType: FieldType?,
    private val format: Format?,
) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        context?.let {
            val formattedValue = when {
                fieldType == FieldType.Duration -> {
                    VisualizationHelper.formatDuration(
                        it, value.toDouble(), CompactDurationFormatter()
                    )
                }
                format != null -> format.unitFormat?.replace(
                    oldValue = "{0}", newValue = ChartFormatter.formatWithPrecision(value.toDouble(), format.precision)
                )
                else -> null
            }
            // A null result falls through to the superclass default. That happens with no context,
            // no format, or a format without a unit template.
            if (formattedValue != null) return formattedValue
        }
        return super.getFormattedValue(value)
    }
}
