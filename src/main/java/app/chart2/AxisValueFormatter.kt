/*
 * Turns a numeric line-chart Y value into an axis label. Durations go through the compact duration
 * formatter. Other values are rounded to the format's precision and put into the format's unit
 * template.
 */
package app.chart2

import android.content.Context
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import app.chart.ChartFormatter
import app.chart.CompactDurationFormatter

/**
 * Y-axis label formatter for the line chart.
 */
class AxisValueFormatter(
    private val context: Context?,
    private val fieldType: FieldType?,
    private val formatter: NowValueFormatter?,
) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String? {
        var label: String? = null
        if (context != null) {
            if (fieldType == FieldType.Duration) {
                label = VisualizationHelper.formatDuration(context, value.toDouble(), CompactDurationFormatter())
            } else if (formatter != null) {
                val format = formatter.format
                if (format != null) {
                    // Every "{0}" in the unit template is replaced by the rounded number. The
                    // label stays null when there is no context, no formatter, no format or no
                    // template.
                    label = format.unitFormat?.replace(
                        oldValue = "{0}", newValue = ChartFormatter.formatWithPrecision(
                            value.toDouble(), format.precision
                        )
                    )
                }
            }
        }
        return label
    }
}
