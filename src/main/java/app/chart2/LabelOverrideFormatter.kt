/*
 * Labels the X axis from the position-to-time map when the exact value has an entry, and otherwise
 * from the label list by index.
 */
package app.chart2

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

internal class LabelOverrideFormatter(
    labels: List<String>,
    private val xValueMapToTime: Map<Float, String>?,
) : IndexAxisValueFormatter(labels) {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return xValueMapToTime?.get(value) ?: super.getAxisLabel(value, axis)
    }
}
