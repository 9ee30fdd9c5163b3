/*
 * Callback contract that ChartRenderer hands to its line, bar, donut and score holders, covering
 * point selection, series entry taps, category visibility, scroll state and a query for whether a
 * selection exists.
 */
package app.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel

interface ChartListener {
    fun onValueSelected(point: Entry?, high: Highlight?)

    fun onSeriesEntryClicked(report: TimeSeriesReportModel?, data: DataSeriesEntry?)

    fun setCategoryVisible(line: ChartCategory, isVisible: Boolean)

    fun hasSelection(): Boolean

    fun onScroll(isOnScroll: Boolean)
}
