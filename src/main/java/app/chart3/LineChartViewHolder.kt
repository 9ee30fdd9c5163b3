/*
 * Binds a time-series report to the dashboard's main line chart and its sparkline viewer, without
 * category filters. bindReport sets up the reset button and interactions and lets
 * LineChartRenderer configure the main chart. It then builds separate sparkline data, wires point
 * selection to the details area, renders the first data set and applies zoom. Selecting a point
 * stores it and shows its details; selecting nothing clears the highlight and shows the empty
 * state.
 */
package app.chart3

import android.view.View
import androidx.lifecycle.LiveData
import app.chart.allLinesSingleValue
import app.model.ThemeColors
import app.res.ResourceIds
import app.chart.ChartListener
import app.chart.ChartSelectedPoint
import app.databinding.BaseChartsDashboardBinding
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * Basic line chart for a [TimeSeriesReportModel].
 */
class LineChartViewHolder(
    binding: BaseChartsDashboardBinding,
    themeColorsLiveData: LiveData<ThemeColors>,
    chartAccessibilityEnabled: Boolean,
    listener: ChartListener,
    scaleX: Float?,
    sparklineScaleX: Float?,
    selectedEntry: ChartSelectedPoint?,
) : AbstractTimeSeriesChart(
    binding = binding,
    themeColorsLiveData = themeColorsLiveData,
    chartListener = listener,
    scaleX = scaleX,
    sparklineScaleX = sparklineScaleX,
    selectedEntry = selectedEntry,
    chartAccessibilityEnabled = chartAccessibilityEnabled,
) {

    override fun updateReport(report: TimeSeriesReportModel, toDoAnimation: Boolean) {
        super.updateReport(report, toDoAnimation)
        // Hides the alternate content so that the chart area is shown.
        binding.alternateContent.visibility = View.GONE
        bindReport(report)
    }

    /**
     * Binds the model and configures the chart renderer.
     */
    fun bindReport(report: TimeSeriesReportModel) {
        binding.resetZoomButton.bringToFront()
        setupResetButton()
        setupInteractions(report)

        val renderer = LineChartRenderer(report, context, themeColors = themeColors.value)
        renderer.configureChart(
            chart = binding.lineChart,
            lineWidth = chartPadding,
            gridColor = highlightColor,
            textColor = baseColor,
            secondaryTextColor = defaultTextColor,
            lineColor = primaryColor,
            doAnimation = false,
            chartAccessibilityEnabled = isChartAccessibilityEnabled,
        )

        configureYAxis(report.ytitle ?: "")
        binding.lineChart.xAxis.setValueFormatter(LabelAxisFormatter(report.getXLabels()))
        setYAxisFormatter(report)

        // The sparkline data is built separately with the sparkline line width and wrapped in a
        // plain LineData.
        val dataSets = renderer.buildDataSets(report,
            lineWidth = context.resources.getDimension(ResourceIds.sparklineLineWidth),
            lineColor = primaryColor,
            highLightColor = highlightColor,
            chartAccessibilityEnabled = isChartAccessibilityEnabled,
            toReduceEntries = false,
            themeColors = themeColors.value)

        binding.lineChartViewer.setData(LineData(dataSets))
        binding.lineChartViewer.syncSparkline(binding.lineChart)

        binding.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, d1: Highlight?) {
                // Entries without a DataSeriesEntry payload are ignored completely.
                if (e == null || e.data !is DataSeriesEntry) {
                    return
                }
                val pointEntry = e.data as DataSeriesEntry
                updateSelectedDetails(report, pointEntry)
                binding.lineChart.setDrawMarkers(true)
                // Stored before the base onValueSelected runs.
                selectedEntry = ChartSelectedPoint(e, d1)
                onValueSelected(e, d1)
            }

            override fun onNothingSelected() {
                // Markers stay on when every line holds a single value, and go off otherwise.
                if (binding.lineChart.allLinesSingleValue()) {
                    binding.lineChart.setDrawMarkers(true)
                } else {
                    binding.lineChart.setDrawMarkers(false)
                }
                highlightSelectedPoint(null)
                showEmptyState()
            }
        })
        // first() throws if the builder returned no data sets; only the first data set is bound
        // and rendered.
        val lineDataSet = dataSets.first() as LineDataSet
        bindDataSet(lineDataSet, showLatest = report.showLatest)

        // Without negative values, the y-axis starts at 0.
        if (!report.isNegativeValueExists) {
            binding.lineChart.axisLeft.setAxisMinimum(0f)
        }
        renderDataSet(dataSet = lineDataSet)
        // Overrides the vertical scaling that configureChart enables for multi-set charts, so this
        // chart zooms only horizontally.
        binding.lineChart.setScaleYEnabled(false)

        // Zoom is skipped when every line has one value, such as one point per line.
        if (!binding.lineChart.allLinesSingleValue()) {
            applyZoom(report)
        }
        registerDrawListener()
        binding.lineChart.setExtraOffsets(0f, 0f, 0f, 0f)
        setupTouchListeners()

        configureAxis()
    }

    /** [IndexAxisValueFormatter] implementation for the chart x-axis label elements. */
    private class LabelAxisFormatter(labels: List<String>) : IndexAxisValueFormatter(labels)
}
