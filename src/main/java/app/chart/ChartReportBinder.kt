/*
 * Turns a chart report into an error state when it cannot be shown as a chart. A report whose type
 * is not a chart-details type gets a fixed message. Any report that carries a message then has its
 * chart panels hidden and the message shown.
 */
package app.chart

import android.view.View
import app.databinding.BaseChartsDashboardBinding
import app.res.ResourceConstants
import app.res.ResourceIds2
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel

class ChartReportBinder(private var binding: BaseChartsDashboardBinding) {

    /**
     * Read once, when the binder is built. The integer resource is converted to a float, which
     * TextView.textSize takes as sp.
     */
    private val errorTextSize =
        binding.root.context.resources.getInteger(ResourceConstants.CHART_ERROR_TEXT_SIZE).toFloat()

    fun bindReport(report: ChartReportModel, toDoAnimation: Boolean) {

        // A null reportType also fails this check, so such a report is given the message too.
        if (report.reportType?.isChartDetailsType() != true) {
            report.chartErrorMessage = binding.root.context.getString(ResourceIds2.MOBILE_CHARTS_ONLY)
        }

        // An empty message leaves every view as it was, so this method never brings back a chart
        // that was hidden before.
        if (report.chartErrorMessage.isNotEmpty()) {
            // The charts' own no-data text is blanked so that only the error view shows a message.
            binding.lineChart.setNoDataText("")
            binding.lineChartViewer.setNoDataText("")
            binding.lineChart.visibility = View.GONE
            binding.footerView?.visibility = View.GONE
            binding.legendPanel.visibility = View.GONE
            binding.chartDataPanel.visibility = View.GONE
            binding.chartErrorMessageView.text = report.chartErrorMessage
            binding.chartErrorMessageView.textSize = errorTextSize
            binding.chartErrorMessageView.visibility = View.VISIBLE
        }
    }
}
