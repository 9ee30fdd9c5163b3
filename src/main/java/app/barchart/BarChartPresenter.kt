/*
 * Binds a bar report onto two linked charts: a zoomable main bar chart, and a smaller viewer chart
 * that works as a sparkline over it, together with the header views that show the selected value.
 * bindReport is the main entry point. It builds data for both charts, installs renderers and
 * formatters, re-applies theme colors each time the LiveData emits, and then either restores or
 * clears the selection. Toggling a category chip from bindCategories rebuilds the data of both
 * charts. A selection on the main chart is mirrored into the viewer's highlight and kept in
 * selectedEntry. Zoom callbacks set the bar scale on the main chart and the translation on the
 * viewer's sparkline helper.
 */
package app.barchart

import android.view.View
import androidx.lifecycle.LiveData
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zennetec.mobilesky.ui.documents.templates.chart.bar.BarChartViewerView
import com.zennetec.mobilesky.ui.documents.templates.chart.bar.BarTooltipMarkerView
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.AccessibleChipBarFilter
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.BaseChartFilter
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.ChipFilter
import com.zennetec.sdk.rest.models.clp.chart.BarDataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.utils.ViewUtils
import com.zennetec.mobilesky.R
import app.chart.BaseChartBinder
import app.chart.ChartFormatter
import app.chart.ChartListener
import app.chart.ChartSelectedPoint
import app.chart.ChartZoomListener
import app.chart.CompactDurationFormatter
import app.chart.PatternDrawableFactory
import app.chart.pattern.PatternBarRenderer
import app.chart.createBarXAxisRendererForLabels
import app.chart.createShadowOffsets
import app.chart.createYAxisTitleRenderer
import app.chart.findCategoryByDataSet
import app.chart.setBarScaleX
import app.chart3.BarChartGestureListener
import app.databinding.BaseChartsDashboardBinding
import app.model.ThemeColors
import app.res.LayoutSpacing
import app.ui4.ColorUtils2
import app.util.DimensionUtils
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * scaleX and sparklineScaleX are pending zoom values that registerDrawListener applies once.
 * categoriesState supplies the checked state used for chips and for building data sets.
 */
open class BarChartPresenter(
    binding: BaseChartsDashboardBinding,
    themeColorsLiveData: LiveData<ThemeColors>,
    private var accessibilityEnabled: Boolean,
    chartListener: ChartListener,
    scaleX: Float?,
    sparklineScaleX: Float?,
    selectedEntry: ChartSelectedPoint?,
    private var categoriesState: List<ChartCategory>?,
    private var darkTheme: Boolean
) : BaseChartBinder(binding, themeColorsLiveData, chartListener, scaleX, sparklineScaleX, selectedEntry), ChartZoomListener {
    companion object {}

    /**
     * Set only by createChartRenderer. updateGestureScale reads it during bindReport and on zoom
     * reset, so reading it before createChartRenderer has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var barChartGestureListener: BarChartGestureListener

    private val barChart = binding.barChart
    private val barChartViewer = binding.barChartViewer
    private var filterItems = createShadowOffsets(context)
    private val headerLayout = binding.headerLayoutTimeSeries
    private val rootView = headerLayout.root
    override val titleView: TextView = headerLayout.title
    private val valueView = headerLayout.value
    private val subtitleView = headerLayout.labelText
    private val descriptionView = headerLayout.description1
    /**
     * Pairs each header text view with its color resource and is handed to the base class through
     * the descriptionViews override.
     */
    private var textColors = mapOf(valueView to R.color.text_color_black, descriptionView to R.color.text_color_grey_dark)

    override val chart: Chart<*> get() = binding.barChart
    override val xValueView: TextView get() = descriptionView
    override val yValueView: TextView get() = valueView
    override val footerView: View? get() = headerLayout.separatorView
    override val emptyTextView: TextView? get() = subtitleView
    override val descriptionViews: Map<TextView, Int> get() = textColors
    override val clickTargetView: View get() = rootView
    override val detailView: View get() = headerLayout.navigationArrow

    override fun createChartRenderer(report: ChartReportModel): OnChartGestureListener {
        // The report must be a BarReportModel or the cast throws. The listener starts from the
        // same phone/tablet bar scale that updateBarWidth applies.
        barChartGestureListener = BarChartGestureListener(binding, chartListener, getBarWidth(report as BarReportModel))
        barChart.onChartGestureListener = barChartGestureListener
        return barChartGestureListener
    }

    fun getChartList() = listOf(barChart, barChartViewer)
    open fun bindReport(report: BarReportModel, isAnimate: Boolean) {
        // The custom highlighter is installed before data is set, so taps on the new data already
        // resolve through it.
        barChart.setHighlighter(BarHighlighter(barChart))
        titleView.text = report.charTitle
        setupInteractions(report)
        // The main chart uses data built with isMatch false, and the viewer at the later call uses
        // isMatch true. updateCategories keeps the same split.
        val data = createBarData(report, false)
        // Renderers are swapped in before data is assigned, so the first draw already uses the
        // pattern or gradient renderer.
        setChartRenderers(report)
        if (DimensionUtils.isTablet(context)) {
            // On tablets the y axis is forced to exactly four evenly spaced labels.
            barChart.axisLeft.setLabelCount(4, true)
        }
        barChart.setNoDataText("")
        barChart.data = data
        // Pins the y axis at zero so bars grow from a common baseline whatever the data minimum
        // is.
        barChart.axisLeft.setAxisMinimum(0f)
        barChart.xAxis.setValueFormatter(LabelFormatter(report.getXLabels()))
        if (isAnimate) barChart.animateY(1500, Easing.EaseInOutQuad)
        barChartViewer.setData(createBarData(report, true))
        barChartViewer.attachSparkline(binding.barChart)
        // Theme colors apply only when the binding has a lifecycle owner. Each call to bindReport
        // adds another observer.
        binding.lifecycleOwner?.let { lifecycleOwner ->
            themeColors.observe(lifecycleOwner) { colors ->
            applyThemeColors(colors)
            }
        }

        barChart.isHighlightPerDragEnabled = true
        barChart.isHighlightPerTapEnabled = true
        barChart.isDoubleTapToZoomEnabled = false
        barChart.isScaleYEnabled = true
        barChart.isScaleXEnabled = true

        // Y-axis labels use the report's own value formatting with a compact duration formatter.
        val yAxisValueFormatter = object  : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                return ChartFormatter.formatChartValue(context, report, value.toDouble(), CompactDurationFormatter())
            }
        }
        barChart.axisLeft.setValueFormatter(yAxisValueFormatter)

        barChart.xAxis.setYOffset(
            context.resources.getDimension(R.dimen.xAxisLabelOffset)
        )
        barChart.axisRight.isEnabled = false

        barChart.axisLeft.setDrawAxisLine(false)
        barChart.axisLeft.enableGridDashedLine(ViewUtils.dpToPx(2), ViewUtils.dpToPx(10), 0f)
        barChart.axisLeft.setGridLineWidth(
            context.resources.getFloat(R.dimen.axis_scale))
        barChart.xAxis.setDrawAxisLine(false)

        // The left-axis x offset comes from the column_count integer resource read as dp. For
        // example, a count of 4 gives 4dp converted to pixels.
        barChart.axisLeft.setXOffset(ViewUtils.dpToPx(getColumnCount()))

        barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM

        barChart.xAxis.setDrawGridLines(false)
        barChart.xAxis.setGranularityEnabled(true)
        barChart.legend.isEnabled = false
        barChart.setDrawBorders(false)
        barChart.description.text = ""
        barChart.setPinchZoom(true)
        barChart.setDrawMarkers(false)
        applyZoom(report)
        binding.overlayView.bringToFront()
        // A granularity of 1 keeps x labels on whole x values, which LabelFormatter maps to label
        // indices.
        barChart.xAxis.setGranularity(1f)
        barChart.xAxis.setGranularityEnabled(true)
        // A missing y title is passed as an empty string.
        setYAxisTitle(report, report.ytitle ?: "", report.getXLabels())
        // Bar width is applied before the gesture scale is synced, so both read the same zoom
        // state.
        updateBarWidth(report)
        updateGestureScale()

        bindNavigationClick(report)
        setChartSelectionListener(report)
        barChart.setFitBars(true)

        // A stored selection is re-highlighted on both charts. Otherwise highlights, markers and
        // the listener's selection are cleared.
        if (selectedEntry != null) {
            restoreSelection(report)
        } else {
            resetHighlight()
        }

        // Each bindReport call adds another draw listener to the view tree.
        registerDrawListener()
        setupTouchListeners()
        configureAxis()
    }

    fun getBarChart() = barChart
    fun getBarChartViewer() = barChartViewer

    private fun applyThemeColors(colors : ThemeColors) {
        barChart.xAxis.setTextColor(colors.negativeButtonColor)
        barChart.xAxis.setAxisLineColor(colors.chartGridColor)
        barChart.xAxis.setGridColor(colors.chartGridColor)
        barChart.axisLeft.setTextColor(colors.negativeButtonColor)
        barChart.axisLeft.setAxisLineColor(colors.chartGridColor)
        barChart.axisLeft.setGridColor(colors.chartGridColor)
        barChartViewer.setBackgroundColor(ColorUtils2.withOpacity(colors.dialogBackgroundColor, 0.7f))
    }

    /**
     * Rebuilds the chip row: existing filters are cleared first, so an empty category list leaves
     * no chips.
     */
    fun bindCategories(barReport: BarReportModel) {
        val categories = barReport.getCategories()
        clearFilters()
        if (categories.isEmpty()) {
            return
        }
        for (i in categories.indices) {
            if (i >= categories.size) return
            val category = categories[i]
            // A category counts as checked unless categoriesState has an entry for its data set
            // index whose checked is false. A null state, a missing entry or a null flag all give
            // true.
            val isCategoryChecked = categoriesState?.let {
                it.findCategoryByDataSet(category.dataSetIndex)?.checked
            } != false // Default to true
            val filter = createChipFilter(i + 1,
                ColorUtils2.parseColorOrDefault(category.color, primaryColor),
                category.title,
                isCategoryChecked)
            filter.setOnClickListener {
                // Reads the current state by list position i, not by data set index. When
                // categoriesState is null, wasChecked is false and the click always turns the chip
                // on.
                val wasChecked = categoriesState?.get(i)?.checked ?: false
                val toggle = !wasChecked

                // Refuses to uncheck the last visible category. For example, with three categories
                // of which only this one is checked, the click does nothing.
                if (wasChecked && categoriesState?.filter { chartCategory -> chartCategory.checked }?.size == 1) return@setOnClickListener

                chartListener.setCategoryVisible(category, toggle)
                filter.setIsChecked(toggle)
                updateCategories(barReport, category)
                // If the category just hidden is the one named in the current x detail text, the
                // selection is dropped. Otherwise the stored selection is re-highlighted against
                // the rebuilt data.
                if (wasChecked && xValueView.text.contains(category.title)) {
                    resetHighlight()
                } else {
                    clearHighlights()
                    restoreSelection(barReport)
                }
            }
            addFilter(filter)
        }
    }

    /**
     * The accessible chip also receives the 1-based data set number and the dark theme flag. The
     * plain chip receives small spacing and the theme colors LiveData.
     */
    private fun createChipFilter(
        dataSetNumber: Int,
        color: Int,
        title: String,
        isChecked: Boolean
    ) : BaseChartFilter {
        return if (accessibilityEnabled) {
            AccessibleChipBarFilter(
                context,
                color,
                dataSetNumber,
                title,
                isChecked,
                darkTheme
            )
        } else {
            ChipFilter(context, color, title, isChecked, LayoutSpacing.spacingSmall, themeColors)
        }
    }

    /**
     * For each chart, the category's color is removed from the current first data set, then new
     * data is built. The viewer is recognised by type, which keeps the same isMatch split as
     * bindReport.
     */
    open fun updateCategories(barReport: BarReportModel, category: ChartCategory) {
        for (chart in getChartList()) {
            removeChartColor(chart, category)
            chart.setData(createBarData(barReport, chart is BarChartViewerView))
            chart.invalidate()
        }
    }

    /**
     * With accessibility enabled, both charts use pattern fills with space-between bar
     * justification. Otherwise both use the gradient renderer, whose last flag is true only for
     * the main chart.
     */
    private fun setChartRenderers(barReport: BarReportModel) {
        getChartList().forEach { chart ->
            val renderer = if (accessibilityEnabled) {

                PatternBarRenderer(
                    context,
                    themeColors.value,
                    PatternDrawableFactory(context, isDarkMode = darkTheme),
                    chart,
                    chart.animator,
                    chart.viewPortHandler,
                    BarJustifier.SPACE_BETWEEN
                )
            } else {
                GradientBarRenderer(
                    context,
                    chart,
                    chart.animator,
                    chart.viewPortHandler,
                    chart !is BarChartViewerView
                )
            }
            chart.renderer = renderer
        }
    }

    private fun getAccessibleBarData(chart: BarChart): PatternedBarDataSet {
        // Assumes the first data set is a PatternedBarDataSet; any other type throws
        // ClassCastException.
        return (chart.data as BarData).dataSets.first() as PatternedBarDataSet
    }

    /**
     * The category color is parsed with primaryColor as the fallback. Every matching entry in the
     * first data set's color list is removed, not just the first one.
     */
    fun removeChartColor(chart : BarChart, category : ChartCategory) {
        val dataset = ColorUtils2.parseColorOrDefault(category.color, primaryColor)
        val barAccessibleDataSet = getAccessibleBarData(chart)
        barAccessibleDataSet.colors.removeAll(barAccessibleDataSet.colors.filter { color -> color == dataset})
    }

    /**
     * Content is shown before binding, so the views are in place when the chart is populated and
     * animated.
     */
    open fun bindReportWithAnimation(report: BarReportModel, isAnimate: Boolean) {
        showContent(report, isAnimate)
        bindReport(report, isAnimate)
    }

    override fun animateIn() {
        barChart.animateY(1500, Easing.EaseInOutQuad)
    }

    /**
     * Both renderers are recreated on each theme emission so the axis title and labels pick up new
     * colors. Both share the left axis transformer. Nothing is installed when the binding has no
     * lifecycle owner.
     */
    open fun setYAxisTitle(report: BarReportModel, yTitle: String, labels: List<String>) {
        val transformer = barChart.getTransformer(YAxis.AxisDependency.LEFT)

        binding.lifecycleOwner?.let { lifecycleOwner ->
        themeColors.observe(lifecycleOwner) { colors ->
            barChart.rendererLeftYAxis = createYAxisTitleRenderer(
                context, colors, yTitle, barChart.viewPortHandler, transformer, barChart.axisLeft, titleMargin = 30f
            )
            barChart.xAxis.let { xAxis ->
                barChart.setXAxisRenderer(
                    createBarXAxisRendererForLabels(
                        barChart, context, colors, barChart.viewPortHandler, transformer, xAxis, labels
                    )
                )
            }
         }
        }
    }

    /**
     * A null categoriesState is treated as an empty list. The builder's result is cast unchecked
     * to a list of IBarDataSet.
     */
    open fun createBarData(report: BarReportModel, isMatch : Boolean): BarData {
        return BarData(
            BarChartDataBuilder(
                report,
               primaryColor,
                highlightColor,
                categoriesState ?: listOf(),
                isMatch
            ).createDataSets(accessibilityEnabled) as List<IBarDataSet>
        )
    }

    /**
     * Read from resources each time it is called.
     */
    private fun getColumnCount(): Int {
        return context.resources.getInteger(R.integer.column_count)
    }

    /**
     * Maps an x value to the label at that index. Indices outside the label list produce an empty
     * label.
     */
    class LabelFormatter(labels: List<String>) : IndexAxisValueFormatter(labels)

    /**
     * Returns the entry's payload only when it is a BarDataSeriesEntry. A null entry or any other
     * payload gives null.
     */
    override fun toDataSeriesEntry(entry: Entry?, high: Highlight?): DataSeriesEntry? {
        if (entry == null) return null
        return if (entry.data != null && entry.data is BarDataSeriesEntry) {
            entry.data as BarDataSeriesEntry
        } else null
    }

    open fun setChartSelectionListener(report: BarReportModel) {
        barChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
                // Entries without a DataSeriesEntry payload are ignored, which makes the cast in
                // onValueSelected hold.
                if (entry == null || entry.data !is DataSeriesEntry) return
                setOverlayVisible(true)
                this@BarChartPresenter.onValueSelected(report, entry, highlight)
            }
            override fun onNothingSelected() {
                resetHighlight()
            }
        })
    }

    /**
     * Runs on every draw of the view tree.
     */
    fun registerDrawListener() {
        barChart.viewTreeObserver.addOnDrawListener {
            // Tablets return before the pending scales are cleared, so there the pending values
            // are never applied or reset.
            if (DimensionUtils.isTablet(context)) return@addOnDrawListener

            barChartViewer.sparklineHelper.viewWidth = barChart.viewPortHandler.contentRect.width()
            // The restore runs only when both pending values are set. A zoomStart of 0 is passed
            // as 1 to the transition: for example, 0 and 3 become onTransitionChanged(1f, 3f).
            sparklineScaleX?.let { zoomStart ->
                scaleX?.let { zoomEnd ->
                    barChart.setBarScaleX(zoomEnd)
                    if (zoomStart == 0f) {
                        barChartViewer.sparklineHelper.zoomListener?.onTransitionChanged( 1f, zoomEnd)
                    } else {
                        barChartViewer.sparklineHelper.zoomListener?.onTransitionChanged(zoomStart, zoomEnd)
                    }
                    barChartViewer.syncWithMainChart(barChart)
                }
            }
            // Both pending values are cleared after the first phone draw, so the restore happens
            // at most once.
            scaleX = null
            sparklineScaleX = null
        }
    }

    /**
     * Installs a tooltip marker bound to this report.
     */
    fun showTooltip(report: BarReportModel) {
        val marker = BarTooltipMarkerView(report, barChart, context, R.layout.tooltip_view, themeColors)
        setMarkerView(marker)
    }

    open fun bindNavigationClick(report: BarReportModel) {
        binding.resetZoomButton.setOnClickListener {
            // fitScreen resets the main chart's zoom, so bar width, viewer zoom and gesture scale
            // are re-applied to match it.
            barChart.fitScreen()
            updateBarWidth(report)
            barChartViewer.resetZoom()
            updateGestureScale()
            binding.overlayView.visibility = View.GONE
        }
    }

    /**
     * The entry payload must be a DataSeriesEntry, which the selection listener checks before
     * calling.
     */
    open fun onValueSelected(report: BarReportModel, e: Entry, high: Highlight?) {
        updateSelectedDetails(report, e.data as DataSeriesEntry)
        barChart.setDrawMarkers(true)
        barChartViewer.setDrawMarkers(true)
        // Mirrors the main chart's highlight onto the viewer.
        barChartViewer.highlightValue(high)
        selectedEntry = ChartSelectedPoint(e, high)
        // Forwards to the two-argument onValueSelected overload after the selection has been
        // stored.
        onValueSelected(e,high) 
    }

    /**
     * Needs both a stored entry and a highlight. It highlights the same x value and data set index
     * on both charts, then refreshes the header from the stored entry's payload.
     */
    open fun restoreSelection(report: BarReportModel) {
        selectedEntry?.let { selectedPoint ->
            selectedPoint.entry?.let { entry ->
                selectedPoint.highlight?.let { highlight ->
                    val dataSetIndex = highlight.dataSetIndex
                    barChart.highlightValue(entry.x, dataSetIndex, -1)
                    barChartViewer.highlightValue(entry.x, dataSetIndex, -1)
                    selectedEntry?.let {
                        setOverlayVisible(true)
                        updateSelectedDetails(report, it.entry?.data as DataSeriesEntry)
                    }
                }
            }
        }
    }

    /**
     * Feeds a quarter of the viewer's x-axis range as the x scale. For example, a range of 20
     * gives 5, with the main chart's current y scale.
     */
    open fun updateGestureScale() {
        barChartGestureListener.onChartScale(null, (barChartViewer.xAxis.mAxisRange / 4f), barChart.scaleY)
    }

    /**
     * Shows the value view and hides the subtitle while a point is selected, and does the reverse
     * otherwise.
     */
    fun setOverlayVisible(isOverly : Boolean) {
        emptyTextView?.visibility = if (isOverly) View.GONE else View.VISIBLE
        yValueView.visibility = if (isOverly) View.VISIBLE else View.GONE
    }

    open fun updateBarWidth(report: BarReportModel) {
        onScaleChanged(getBarWidth(report))
        // Leaves a wider minimum space before the first bar on tablets (1) than on phones (0.6).
        barChart.xAxis.setSpaceMin(if (DimensionUtils.isTablet(context)) 1f else 0.6f)
    }

    /**
     * On phones the scale grows with the number of series points: 12 points give 12 / 4 = 3.
     * Tablets always get 1.
     */
    private fun getBarWidth(report: BarReportModel): Float {
        val barSpacing = context.resources.getDimension(R.dimen.barSpacing)
        val minScaleX = if (!DimensionUtils.isTablet(context)) {
            report.seriesData.size / 4f
        } else {
            1f
        }
        return minScaleX
    }

    /**
     * Clears highlights and markers on both charts, shows the empty header state, then drops the
     * stored selection.
     */
    fun resetHighlight() {
        clearHighlights()
        barChart.setDrawMarkers(false)
        barChartViewer.setDrawMarkers(false)
        showEmptyState()
        clearSelection()
    }

    /**
     * Tells the listener that nothing is selected by passing nulls.
     */
    private fun clearSelection() {
        selectedEntry = null
        chartListener.onValueSelected(null, null)
    }

    /**
     * Zoom callback: applies the new x scale to the main chart's bars.
     */
    override fun onScaleChanged(scaleX: Float) {
        binding.barChart.setBarScaleX(scaleX)
    }

    /**
     * Zoom callback: passes horizontal panning to the viewer's sparkline helper.
     */
    override fun onTranslationChanged(translationX: Float) {
        barChartViewer.sparklineHelper.onTranslationChanged(translationX)
    }

    /**
     * Removes highlights from both charts without touching markers or the stored selection.
     */
    fun clearHighlights() {
        barChart.highlightValue(null)
        barChartViewer.highlightValue(null)
    }
}
