/*
 * Binds a time-series report to the dashboard's line chart and sparkline viewer, and adds one
 * filter chip per report category that toggles that category's line. bindChart lets
 * LineChartRenderer configure the main chart and sets the axis formatters. It then builds a second
 * set of data sets for the sparkline, wires point selection, applies zoom and finally builds the
 * chips, using chartLinesState to decide which start checked. Clicking a chip toggles the line on
 * both charts, reports the new visibility to chartListener and resets the selection if its line is
 * no longer visible. Selecting a point that is not visible moves the selection to the entry
 * findPreviousEntry returns, or clears the highlight if there is none.
 */
package app.chart3

import android.annotation.SuppressLint
import android.graphics.DashPathEffect
import android.view.View
import androidx.lifecycle.LiveData
import app.chart.ChartListener
import app.chart.ChartSelectedPoint
import app.chart.findCategoryByDataSet
import app.chart.findPreviousEntry
import app.chart.getLineDataSets
import app.chart.isLineVisibleForEntry
import app.chart.isPointVisible
import app.chart.getChartColor
import app.chart.toggleLineVisibility
import app.databinding.BaseChartsDashboardBinding
import app.model.ThemeColors
import app.res.DrawableIds
import app.res.ResourceIds
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.AccessibleChipLineFilter
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.BaseChartFilter
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.ChipFilter
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.utils.ViewUtils
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class FilteredLineChartViewHolder(
    binding: BaseChartsDashboardBinding,
    themeColorsLiveData: LiveData<ThemeColors>,
    chartAccessibilityEnabled: Boolean,
    chartListener: ChartListener,
    scaleX: Float?,
    sparklineScaleX: Float?,
    selectedEntry: ChartSelectedPoint?,
    private var chartLinesState: List<ChartCategory>?,
) : AbstractTimeSeriesChart(
    binding = binding,
    themeColorsLiveData = themeColorsLiveData,
    scaleX = scaleX,
    sparklineScaleX = sparklineScaleX,
    selectedEntry = selectedEntry,
    chartAccessibilityEnabled = chartAccessibilityEnabled,
    chartListener = chartListener,
) {

    /**
     * Runs on a chip click; the view argument is ignored.
     */
    private fun onFilterClicked(
        categoryIndex: Int,
        category: ChartCategory,
        filter: BaseChartFilter,
        @Suppress("UNUSED_PARAMETER") view: View,
    ) {
        val isLineHidden = isLineHidden(binding.lineChart, categoryIndex)
        // Disallow the removal of the last visible line
        val isNotSingleLine = isLineHidden || binding.lineChart.getLineDataSets().filter { it.isVisible }.size != 1
        if (isNotSingleLine) {
            // The old hidden state is passed as the new visibility, so a hidden line becomes
            // visible and a visible one hidden; the chip's checked state follows the same value.
            chartListener.setCategoryVisible(category, isLineHidden)
            filter.setIsChecked(isLineHidden)
            applySelectedEntry(selectedEntry, categoryIndex)
        }
    }

    private fun createFilter(
        lineIndex: Int,
        color: Int,
        title: String,
        isLineVisible: Boolean,
        themeColorsLiveData: LiveData<ThemeColors>,
    ): BaseChartFilter {
        // With accessibility on, the chip uses one fixed accessible colour and tells lines apart
        // by the plotted line's width and dash pattern; otherwise it uses the category colour and
        // the theme colours.
        return if (isChartAccessibilityEnabled) AccessibleChipLineFilter(
            context,
            ViewUtils.getColor(context, DrawableIds.accessibleChipColor),
            getLineWidth(lineIndex),
            getLineDashEffect(lineIndex),
            title,
            isLineVisible,
        ) else ChipFilter(context, color, title, isLineVisible, themeColorsLiveData = themeColorsLiveData)
    }

    private fun isLineHidden(chart: LineChart, lineIndex: Int): Boolean {
        // lineIndex must be a valid position in getLineDataSets(), and the data set there must be
        // a LineDataSet or the cast throws.
        val lineDataSet = chart.getLineDataSets()[lineIndex] as LineDataSet
        return !lineDataSet.isVisible
    }

    /**
     * Toggles line dataSetId on both the main chart and the sparkline. If the selected entry's
     * line is then not visible on the main chart, the details area returns to its empty state and
     * the listener is told that nothing is selected.
     */
    private fun applySelectedEntry(e: ChartSelectedPoint?, dataSetId: Int) {
        val entry = e?.entry
        binding.lineChart.toggleLineVisibility(entry, dataSetId)
        binding.lineChartViewer.toggleLineVisibility(entry, dataSetId)
        if (!binding.lineChart.isLineVisibleForEntry(entry, dataSetId)) {
            showEmptyState()
            chartListener.onValueSelected(null, null)
        }
    }

    /**
     * entry.data must be a DataSeriesEntry or the cast throws. The selection is stored so that
     * later chip clicks can check it against line visibility.
     */
    private fun selectEntry(report: TimeSeriesReportModel, entry: Entry, d1: Highlight?) {
        val pointEntry = entry.data as DataSeriesEntry
        updateSelectedDetails(report, pointEntry)
        binding.lineChart.setDrawMarkers(true)
        selectedEntry = ChartSelectedPoint(entry, d1)
        onValueSelected(entry, d1)
    }

    /**
     * Read from the main chart's data set, so an accessible chip draws the same dash pattern as
     * its line; this needs the chart data to be set first.
     */
    private fun getLineDashEffect(lineIndex: Int): DashPathEffect {
        val lineDataSet =
            binding.lineChart.getLineDataSets()[lineIndex]
        return lineDataSet.dashPathEffect
    }

    private fun getLineWidth(lineIndex: Int): Float {
        val lineDataSet =
            binding.lineChart.getLineDataSets()[lineIndex]
        return lineDataSet.lineWidth
    }

    private fun addCategoryFilters(report: TimeSeriesReportModel) {
        val categories = report.getCategories()
        // Old chips are removed first, so rebinding does not add duplicates.
        clearFilters()
        if (categories.isEmpty()) return
        for (categoryIndex in categories.indices) {
            val category = categories[categoryIndex]
            val categoryColor = getChartColor(context, category.color)
            val isLineChecked =
                chartLinesState?.findCategoryByDataSet(category.dataSetIndex)?.checked != false
            val filter = createFilter(
                categoryIndex,
                categoryColor,
                category.title,
                isLineChecked,
                themeColors)
            // A category saved as unchecked has its data set toggled on both charts at bind time,
            // and the selection is reset if it falls on that line.
            if (!isLineChecked) applySelectedEntry(selectedEntry, category.dataSetIndex)
            // Each listener captures the index and category of its own loop pass.
            filter.setOnClickListener { v -> onFilterClicked(categoryIndex, category, filter, v) }
            addFilter(filter)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateSelectedDetails(report: TimeSeriesReportModel, selectedEntry: DataSeriesEntry) {
        super.updateSelectedDetails(report, selectedEntry)
        val seriesConfig = report.seriesConfig[selectedEntry.dataSetKey]
        val label = seriesConfig?.label
        // Appends the series label in parentheses after the x display value, looked up in
        // seriesConfig by the entry's dataSetKey.
        xValueView.text = "${selectedEntry.xDisplayValue} ($label)"
    }

    override fun updateReport(report: TimeSeriesReportModel, toDoAnimation: Boolean) {
        super.updateReport(report, toDoAnimation)
        // Hides the alternate content so that the chart area is shown.
        binding.alternateContent.visibility = View.GONE
        bindChart(report)
    }

    /**
     * Configures the line chart, the sparkline and the category filters for [report].
     */
    fun bindChart(report: TimeSeriesReportModel) {
        // configureChart builds and sets the main chart's own data; the data sets for the
        // sparkline are built separately further down.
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

        titleView.text = report.charTitle
        binding.resetZoomButton.bringToFront()
        setupResetButton()
        setupInteractions(report)

        //X-Axis and Y-Axis customizations
        binding.lineChart.xAxis.setValueFormatter(FilteredLabelAxisFormatter(report.getXLabels()))
        configureYAxis(report.ytitle ?: "")
        setYAxisFormatter(report)

        // The sparkline data uses the sparkline line-width dimension, while the main chart was
        // configured with chartPadding.
        val lineDataSets = renderer.buildDataSets(report,
            lineWidth = context.resources.getDimension(ResourceIds.sparklineLineWidth),
            lineColor = primaryColor,
            highLightColor = highlightColor,
            chartAccessibilityEnabled = isChartAccessibilityEnabled,
            toReduceEntries = false,
            themeColors = themeColors.value)

        if (lineDataSets != null) {
            binding.lineChartViewer.setData(VisibleLineData(lineDataSets as List<LineDataSet>))
        }
        binding.lineChartViewer.syncSparkline(binding.lineChart)

        binding.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, d1: Highlight?) {
                // Entries without a DataSeriesEntry payload are ignored completely.
                if (e == null || e.data !is DataSeriesEntry) return

                val pointEntry = e.data as DataSeriesEntry
                if (!binding.lineChart.isPointVisible(pointEntry)) {
                    val previousEntry = binding.lineChart.findPreviousEntry(e)
                    if (previousEntry != null) {
                        selectEntry(report, previousEntry, null)
                    } else {
                        highlightSelectedPoint(null)
                    }
                } else {
                    selectEntry(report, e, d1)
                }
            }

            override fun onNothingSelected() {
                binding.lineChart.setDrawMarkers(false)
                // Re-highlights the stored entry at its x on data set 0, so tapping empty space
                // keeps the earlier point highlighted while markers are off.
                selectedEntry?.entry?.let { binding.lineChart.highlightValue(it.x, 0) }
            }
        })

        // Without negative values, the y-axis starts at 0.
        if(!report.isNegativeValueExists) {
            binding.lineChart.axisLeft.setAxisMinimum(0f)
        }

        // Only the first data set is passed to bindDataSet and renderDataSet.
        if (lineDataSets.any()) {
            val lineDataSet = lineDataSets.first() as LineDataSet
            bindDataSet(lineDataSet, showLatest = report.showLatest)
            renderDataSet(dataSet = lineDataSet)
        }

        binding.lineChart.setDoubleTapToZoomEnabled(false)

        applyZoom(report)

        binding.lineChart.setExtraOffsets(0f, 0f, 0f, 0f)
        // Chips are added after the chart data is set because createFilter reads each line's width
        // and dash pattern from the main chart by index.
        addCategoryFilters(report)
        registerDrawListener()
        setupTouchListeners()
    }

    /** [IndexAxisValueFormatter] implementation for the chart x-axis label elements. */
    private class FilteredLabelAxisFormatter(labels: List<String>) : IndexAxisValueFormatter(labels)
}
