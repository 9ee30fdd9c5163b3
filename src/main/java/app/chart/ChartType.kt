package app.chart

import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.ReportType

/**
 * The kinds of chart a report or a card is drawn as.
 */
enum class ChartType {
    Bar,
    Pie,
    Line,
    Donut,
    Unknown,
    ;

    companion object {
        /**
         * The type a loaded report is drawn as: a time series as a line, a pie report as a pie, a
         * bar report as a bar; any other report (scores, unknown) is Unknown.
         */
        fun fromReport(report: ChartReportModel): ChartType = when (report.reportType) {
            ReportType.TimeSeries -> Line
            ReportType.Pie -> Pie
            ReportType.Bar -> Bar
            else -> Unknown
        }
    }
}
