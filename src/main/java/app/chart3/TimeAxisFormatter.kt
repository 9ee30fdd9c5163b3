/*
 * Formats x-axis labels as dates through the presenter's seriesFrequency; with exactly one data
 * point, every label shows that point's timestamp.
 */
package app.chart3

import com.github.mikephil.charting.formatter.ValueFormatter
import com.zennetec.sdk.rest.models.clp.chart.time.Data

class TimeAxisFormatter(
    private val data: List<Data>,
    private val presenter: ScoreChartPresenter,
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val timestamp = if (data.size == 1) data.first().x else value.toLong()
        return presenter.seriesFrequency.format(timestamp)
    }
}
