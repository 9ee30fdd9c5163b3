/*
 * Replaces a chart area with an empty-report message. It hides the line chart, its container, and
 * the range and legend selectors, then shows the error text view with the configured text size.
 */
package app.chart

import android.view.View
import app.databinding.BaseChartsDashboardBinding
import app.res.ResourceConstants
import app.res.ResourceIds2
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel

class EmptyChartRenderer(private var binding: BaseChartsDashboardBinding) {
    /**
     * Read once per instance from an integer resource.
     */
    private val errorTextSize: Int =
        binding.root.context.resources.getInteger(ResourceConstants.errorTextSize)

    fun showEmptyState(report: ChartReportModel, toDoAnimation: Boolean) {
        // Cleared first so the chart draws no built-in no-data text; this also happens for a
        // non-empty report, which otherwise changes nothing here.
        binding.lineChart.setNoDataText("")

        // If the report has no values, show its empty state
        // Hide the line chart

        if (report.isEmpty) {
            binding.lineChart.setVisibility(View.GONE)
            binding.chartContainer?.setVisibility(
                View.GONE
            )

            // Hide all range and legend selectors
            binding.rangeSelector.container.setVisibility(View.GONE)
            binding.legendSelector.container.setVisibility(View.GONE)

            val emptyState: TextView = binding.chartErrorMessageView
            emptyState.setText(binding.root.context.resources.getString(ResourceIds2.emptyReportMessage))
            emptyState.setTextSize(errorTextSize.toFloat())
            emptyState.setVisibility(View.VISIBLE)
        }
    }
}
