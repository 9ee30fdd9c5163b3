/*
 * Callbacks a chart view uses to report category changes and point selections, and to obtain a
 * filter for each category, which may be null.
 */
package app.chart2

import app.chart.ChartSelectedPoint
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.BaseChartFilter
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory

interface ChartInteractionListener {
    fun onCategoriesChanged(newCategories: List<ChartCategory>)
    fun createFilter(
        categoryIndex: Int,
        color: Int,
        title: String,
        isLineVisible: Boolean
    ): BaseChartFilter?

    fun onPointSelected(selectedPoint: ChartSelectedPoint?)
}
