package app.chart3

import com.zennetec.sdk.rest.models.clp.chart.time.Data

class TimeAxisFormatter(
    private val data: List<Data>,
    private val presenter: ScoreChartPresenter,
) : l3.f() {

    override fun f(value: Float): String {
        // A single point takes its label from its own timestamp, whatever the axis position passed
        // in.
        val timestamp = if (data.size == 1) data.first().x else value.toLong()
        return presenter.seriesFrequency.format(timestamp)
    }
}
