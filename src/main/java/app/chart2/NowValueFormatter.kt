/*
 * Turns axis values into labels using a given visualization Format. It delegates to
 * VisualizationHelper.formatValue with false as the third argument.
 */
package app.chart2

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.zennetec.sdk.rest.models.visualization.Format

class NowValueFormatter(val format: Format) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return VisualizationHelper.formatValue(
            value, format,
            false
        )
    }

    /**
     * Two formatters are equal, and hash alike, exactly when their formats are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NowValueFormatter) return false

        if (format != other.format) return false

        return true
    }

    override fun hashCode(): Int {
        return format.hashCode()
    }

    override fun toString(): String {
        return "NowValueFormatter(format=$format)"
    }
}
