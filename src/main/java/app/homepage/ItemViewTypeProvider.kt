package app.homepage

import com.zennetec.sdk.rest.models.clp.chart.ChartItem
import com.zennetec.sdk.rest.models.clp.chart.ChartSectionType
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.DonutReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.rest.models.clp.sections.BaseAlpChartSectionModel.Orientation
import javax.inject.Inject

/**
 * The view type of a chart card of a homepage chart section, from its report model: scores and
 * latest scores as cards in a horizontal section and compact otherwise (as the visualization
 * sections do), line, bar and donut charts, and unknown reports.
 */
class ItemViewTypeProvider @Inject constructor() {

    companion object {
        const val SCORE_COMPACT = 1
        const val LINE = 2
        const val LATEST_SCORE_COMPACT = 3
        const val SCORE = 4
        const val LATEST_SCORE = 5
        const val UNKNOWN = 6
        const val BAR = 7
        const val DONUT = 8
    }

    fun viewTypeFor(item: ChartItem, sectionType: ChartSectionType, orientation: Orientation): Int {
        val horizontal = orientation == Orientation.HORIZONTAL
        return when (item.chartReportModel) {
            is ScoreReportModel -> if (horizontal) SCORE else SCORE_COMPACT
            is LatestScoreModel -> if (horizontal) LATEST_SCORE else LATEST_SCORE_COMPACT
            // Donut and bar reports are time series too, so they are told apart first.
            is DonutReportModel -> DONUT
            is BarReportModel -> BAR
            is TimeSeriesReportModel -> LINE
            else -> UNKNOWN
        }
    }
}
