/*
 * Binds a donut report to an MPAndroidChart PieChart in a dashboard card, with category filter
 * chips, a tooltip marker and a center label showing the selected slice's share of the total.
 * bindReport shows the base content and then calls setupChart. setupChart builds PieData through
 * DonutDataBuilder, picks a renderer by accessibility mode, styles the hole and center text, and
 * then wires slice selection, filters and the tooltip. The base class's selectedEntry holds the
 * current selection, and restoreSelection finds it again by label whenever the data is rebuilt. A
 * filter click changes category visibility through chartListener, rebuilds the data, and then
 * clears or restores the selection.
 */
package donut

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import app.chart.BaseChartBinder
import app.chart.ChartFormatter
import app.chart.ChartListener
import app.chart.ChartSelectedPoint
import app.chart.PatternDrawableFactory
import app.chart.findCategoryByDataSet
import app.chart.getPieDataSet
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.chip.ChipGroup
import com.zennetec.mobilesky.ui.documents.templates.chart.donut.DonutTooltipMarkerView
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.AccessibleChipBarFilter
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.BaseChartFilter
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.ChipFilter
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.DonutReportModel
import com.zennetec.sdk.utils.ViewUtils
import app.databinding.BaseChartsDashboardBinding
import kotlin.math.abs
import app.res.ColorIds
import app.res.DrawableIds
import app.res.LayoutSpacing
import app.res.ResourceIds
import app.chart2.ChartStyler
import app.model.FontResources
import app.model.ThemeColors
import app.util.DimensionUtils
import app.ui4.ColorUtils2

/**
 * chartCategoriesState seeds the category list whose checked flags decide which slices the builder
 * includes and how each chip starts. chartAccessibilityEnabled chooses between pattern-filled
 * rendering with pattern chips and plain coloured rendering with colour chips.
 */
class DonutChartWidget(
    binding: BaseChartsDashboardBinding,
    private var chartAccessibilityEnabled: Boolean,
    chartListener: ChartListener,
    themeColorsLiveData: LiveData<ThemeColors>,
    scaleX: Float?,
    sparklineScaleX: Float?,
    selectedEntry: ChartSelectedPoint?,
    chartCategoriesState: List<ChartCategory>?,
    private var isDarkTheme: Boolean,
) : BaseChartBinder(binding, themeColorsLiveData, chartListener, scaleX, sparklineScaleX, selectedEntry) {

    private val headerBinding = binding.headerLayoutTimeSeries

    private val headerRoot: View = headerBinding.root

    private val donutChart: PieChart = binding.pieChart

    /**
     * Replaced on every createChartData call. updateCenterText reads its total, so before the
     * first build the center shows the raw y value instead of a percentage.
     */
    private var dataBuilder: DonutDataBuilder? = null
    private var categories: List<ChartCategory>? = chartCategoriesState
    /**
     * Stays null until the first draw, when updateCenterTextSize measures and applies it once.
     */
    private var centerTextSize: Float? = null


    /**
     * Built during construction through the yValueView and xValueView getters, which read
     * headerBinding. That property is declared above, so it is already initialised when this
     * initializer runs.
     */
    private val textColorMap: MutableMap<TextView, Int> = mutableMapOf(
        yValueView to ColorIds.logo_color,
        xValueView to ColorIds.primary_label_color,
    )
    override val titleView: TextView
        get() = headerBinding.title
    override val detailView: View
        get() = headerBinding.navigationArrow

    override val footerView: View
        get() = headerBinding.separatorView

    override val descriptionViews: MutableMap<TextView, Int>
        get() = textColorMap

    override val clickTargetView: View
        get() = headerRoot

    override val yValueView: TextView
        get() = headerBinding.value

    override val xValueView: TextView
        get() = headerBinding.description1

    override val emptyTextView: TextView?
        get() = headerBinding.labelText

    override val chart: Chart<*>
        get() = donutChart

    /**
     * On large screens the chips go into the donut layout's own chip group, which may be absent.
     * Other screens use the base class's group.
     */
    override fun getChipGroup(): ChipGroup? {
        val isLargeScreen = DimensionUtils.isLargeScreen(context)

        return if (isLargeScreen) {
            binding.donutBinding?.chipGroup
        } else {
            super.getChipGroup()
        }
    }

    /**
     * True only when a category is being hidden and the stored selection's xDisplayValue equals
     * its name. For example, hiding "Food" while the "Food" slice is selected returns true, so
     * that selection is dropped.
     */
    private fun isCategorySelected(categoryName: String, isVisible: Boolean): Boolean {
        return !isVisible && selectedEntry?.entry?.data?.let { data ->
            (data as DataSeriesEntry).xDisplayValue == categoryName
        } == true
    }

    /**
     * Passes the current category flags to a new builder, so only checked categories produce
     * slices. Only the first built data set is charted, with no gap between slices and a 5-unit
     * outward shift for the highlighted slice.
     */
    private fun createChartData(doutReport: DonutReportModel): PieData {
        val categoriesVisible = categories ?: emptyList()

        dataBuilder = DonutDataBuilder(doutReport, primaryColor, highlightColor, categoriesVisible, secondaryColor)

        val dataSets = dataBuilder!!.build(chartAccessibilityEnabled) as List<IPieDataSet>

        val dataSet = dataSets.first() as PieDataSet

        dataSet.setDrawIcons(false)
        dataSet.setSliceSpace(0f)
        dataSet.setSelectionShift(5f)
        dataSet.setHighlightEnabled(true)
        return PieData(dataSets.first())
    }

    /**
     * Rebuilds the data from the current category flags and redraws. The category argument does
     * not affect the result.
     */
    private fun refreshChart(dountReport: DonutReportModel, category: ChartCategory) {
        val dataChart = createChartData(dountReport)

        donutChart.data = dataChart
        donutChart.invalidate()
    }

    /**
     * Clears the local selection and tells the listener that nothing is selected.
     */
    private fun clearSelection() {
        selectedEntry = null
        chartListener.onValueSelected(null, null)
    }

    /**
     * Requires chart data built by createChartData, because it casts the single data set to
     * ChartDonutData.
     */
    private fun getChartData(): ChartDonutData = donutChart.data.dataSet as ChartDonutData

    /**
     * In accessibility mode the chip shows the same pattern index that its slice uses, so chip and
     * slice match without colour. Otherwise a plain chip uses the category's colour.
     */
    private fun createFilter(
        categoryIndex: Int,
        color: Int,
        categoryName: String,
        isChecked: Boolean,
    ): BaseChartFilter {
        return when {
            chartAccessibilityEnabled -> {
                val pattern = getChartData().getPatternIndex(categoryName)
                AccessibleChipBarFilter(
                    context,
                    ViewUtils.getColor(context, DrawableIds.drawableIcon),
                    pattern,
                    categoryName,
                    isChecked,
                    isDarkTheme,
                )
            }

            else -> {
                ChipFilter(
                    context,
                    color,
                    categoryName,
                    isChecked,
                    LayoutSpacing.spacingSmall,
                    themeColors,
                )
            }
        }
    }

    /**
     * Replaces the whole renderer. The accessible renderer draws pattern fills through the
     * factory, which is themed by isDarkTheme.
     */
    fun PieChart.setupRenderer(
        isAccessibilityEnabled: Boolean,
        themeColors: ThemeColors?,
        isDarkTheme: Boolean,
    ) {
        renderer = when {
            isAccessibilityEnabled -> {
                val factory = PatternDrawableFactory(context = context, isDarkMode = isDarkTheme)
                AccessiblePieChartRenderer(context, themeColors, factory, this, animator, viewPortHandler)
            }

            else -> DonutChartRenderer(this, animator, viewPortHandler)
        }
    }

    /**
     * A tap on a slice whose data is a DataSeriesEntry hides the empty text, shows the value and
     * tells an accessible renderer which entry to highlight. A tap on empty space resets the chart
     * and clears the stored selection.
     */
    fun setupValueSelection(report: DonutReportModel) {
        donutChart.setOnChartValueSelectedListener(
            object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, highlight: Highlight?) {
                    if (e?.data is DataSeriesEntry) {
                        emptyTextView?.visibility = View.GONE
                        yValueView.visibility = View.VISIBLE
                        val renderer = donutChart.renderer
                        if (renderer is AccessiblePieChartRenderer) {
                            renderer.setHighlightedEntry(e as PieEntry)
                        }
                        onEntrySelected(e as PieEntry, highlight, report)
                    }
                }

                override fun onNothingSelected() {
                    resetChart(toClearSelectedEntry = true)
                }
            },
        )
    }

    /**
     * Stores the selection before passing it to the base class's onValueSelected.
     */
    fun highlightEntry(e: PieEntry, highlight: Highlight?) {
        selectedEntry = ChartSelectedPoint(e, highlight)
        onValueSelected(e, highlight)
    }

    /**
     * Matches by label rather than by object, because rebuilt data holds new entries. If the slice
     * is gone, nothing is highlighted and selectedEntry is left as it was. highlightValue takes
     * the entry's xValue as x and its dataSetIndex.
     */
    fun restoreSelection(report: DonutReportModel) {
        if (selectedEntry == null) return

        selectedEntry?.entry?.let { entry ->
            selectedEntry?.highlight?.let { highlight ->
                val pieDataSet = donutChart.getPieDataSet()
                val entryToSelect = pieDataSet
                    ?.values
                    ?.firstOrNull { it.label == (entry.data as DataSeriesEntry).xDisplayValue }

                if (entryToSelect != null) {
                    highlightEntry(entryToSelect, highlight)
                    val donutDataEntry = entryToSelect.data as DataSeriesEntry
                    donutChart.highlightValue(donutDataEntry.xValue.toFloat(), donutDataEntry.dataSetIndex)
                    updateSelectedDetails(report, donutDataEntry)
                }
            }
        }
    }

    /**
     * Fills in the details and center text, records the selection, and then enables markers so the
     * tooltip is drawn for it.
     */
    fun onEntrySelected(e: PieEntry, highlight: Highlight?, report: DonutReportModel) {
        val donutDataEntry = e.data as DataSeriesEntry
        updateSelectedDetails(report, donutDataEntry)
        updateCenterText(donutDataEntry.yValue)
        highlightEntry(e, highlight)
        donutChart.setDrawMarkers(true)
    }

    /**
     * Returns null for an entry without data and for data of any other type.
     */
    override fun toDataSeriesEntry(e: Entry?, high: Highlight?): DataSeriesEntry? {
        return (e?.data as? DataSeriesEntry).takeIf { e?.data != null && e.data is DataSeriesEntry }
    }

    fun setupTooltip(report: DonutReportModel) {
        setMarkerView(DonutTooltipMarkerView(
            report,
            donutChart,
            context,
            com.zennetec.mobilesky.R.layout.tooltip_view,
            themeColors,
        ))
    }

    /**
     * showContent must run before setupChart, which builds the chart on top of that content.
     */
    fun bindReport(report: DonutReportModel, doAnimation: Boolean) {
        showContent(report, doAnimation)
        setupChart(report, doAnimation)
    }

    /**
     * Animates the slices in over 1500 ms, and the delayed call re-enables touch once that same
     * span has passed.
     */
    override fun animateIn() {
        donutChart.setTouchEnabled(true)
        donutChart.animateY(1500, Easing.EaseInOutQuad)
        Handler().postDelayed({ donutChart.setTouchEnabled(true) }, 1500L)
    }

    /**
     * Empties the center, shows the empty state, hides markers and removes the highlight. The
     * stored selection is dropped only on request, so a filter refresh can keep it and restore it
     * afterwards.
     */
    fun resetChart(toClearSelectedEntry: Boolean = false) {
        donutChart.setCenterText("")
        showEmptyState()
        donutChart.setDrawMarkers(false)
        donutChart.highlightValue(null)
        if (toClearSelectedEntry) clearSelection()
    }

    /**
     * Shows the absolute value as a percentage of the builder's total. For example, yValue "-25"
     * with a total of 200 gives 12.5, which is formatted and followed by "%". If no builder exists
     * yet, the raw string is shown.
     */
    private fun updateCenterText(yValue: String) {
        val centerText = dataBuilder?.let { builder ->
            val percent = (abs(yValue.toFloat())).div(builder.getTotal()).times(100f)
            "${ChartFormatter.formatAxisValue(percent.toDouble())}%"
        } ?: yValue

        donutChart.setCenterText(centerText)
    }

    /**
     * Clears existing chips first, so rebinding does not duplicate them. A category with no stored
     * flag starts checked, and a colour that cannot be parsed falls back to primaryColor.
     */
    fun addFilters(report: DonutReportModel) {
        val categories = report.getCategories()
        clearFilters()

        if (categories.isEmpty()) return

        categories.forEachIndexed { index, category ->
            val isChecked = this.categories?.findCategoryByDataSet(category.dataSetIndex)?.checked ?: true
            val color = ColorUtils2.parseColorOrDefault(category.color, primaryColor)
            val filter = createFilter(index, color, category.title, isChecked)

            filter.setOnClickListener { view ->
                onFilterClicked(index, category, filter, report, view)
            }

            addFilter(filter)
        }
    }

    /**
     * Reads the checked flag by chip position, so the order of categories must match the order of
     * the report's categories.
     */
    private fun onFilterClicked(
        index: Int,
        category: ChartCategory,
        filter: BaseChartFilter,
        report: DonutReportModel,
        view: View?,
    ) {
        val currentlyChecked = categories?.get(index)?.checked ?: false
        val newCheckedState = !currentlyChecked

        val visibleCount = categories?.count { it.checked } ?: 0
        if (!newCheckedState && visibleCount == 1) return // prevent unchecking last

        chartListener.setCategoryVisible(category, newCheckedState)
        filter.setIsChecked(newCheckedState)
        refreshChart(report, category)

        // Clears the selection only if its category was just hidden. Otherwise the selection is
        // kept and re-applied to the rebuilt data.
        resetChart(toClearSelectedEntry = isCategorySelected(category.title, newCheckedState))
        if (selectedEntry != null) restoreSelection(report)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupChart(report: DonutReportModel, doAnimation: Boolean) {
        donutChart.setNoDataText("")
        titleView.text = report.charTitle
        setupInteractions(report)

        if (doAnimation) animateIn()

        donutChart.onChartGestureListener = DonutGestureListener(chartListener)
        donutChart.data = createChartData(report)
        donutChart.setupRenderer(chartAccessibilityEnabled, themeColors.value, isDarkTheme)
        donutChart.setUsePercentValues(true)

        donutChart.description.isEnabled = false
        donutChart.dragDecelerationFrictionCoef = 0.95f

        donutChart.setCenterText("")
        donutChart.setCenterTextTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL))
        // The theme is observed only when the binding has a lifecycle owner, and each setupChart
        // call adds another observer.
        binding.lifecycleOwner?.let { lifecycleOwner ->
            themeColors.observe(lifecycleOwner) { updateCenterTextColor(it) }
        }
        donutChart.isDrawHoleEnabled = true
        donutChart.setHoleColor(themeColors.value?.dialogBackgroundColor ?: Color.WHITE)
        donutChart.holeRadius = 58f
        donutChart.setTransparentCircleRadius(61f)

        donutChart.setDrawCenterText(true)
        donutChart.rotationAngle = -90f
        donutChart.isRotationEnabled = false
        donutChart.isHighlightPerTapEnabled = true
        donutChart.legend.isEnabled = false
        donutChart.setEntryLabelColor(Color.TRANSPARENT)
        donutChart.setEntryLabelTextSize(context.resources.getDimension(ResourceIds.entryLabelTextSize))
        donutChart.setEntryLabelTypeface(ResourcesCompat.getFont(context, FontResources.chart_font))

        setupValueSelection(report)
        addFilters(report)
        setupTooltip(report)

        // A selection carried in from construction or an earlier bind is re-applied. Without one,
        // the chart starts in its empty state.
        if (selectedEntry != null) {
            restoreSelection(report)
        } else {
            resetChart()
        }

        // A listener is added on each setup, but updateCenterTextSize acts only on the first draw.
        donutChart.viewTreeObserver.addOnDrawListener { updateCenterTextSize() }
        setupTouchListeners()
    }

    private fun updateCenterTextColor(themeColors: ThemeColors) {
        donutChart.setCenterTextColor(themeColors.titleTextColor)
    }

    /**
     * The size depends on the context and is computed once. Later draws leave it unchanged.
     */
    private fun updateCenterTextSize() {
        if (centerTextSize == null) {
            centerTextSize = with(ChartStyler) { donutChart.getPieLabelTextSize(context) }
            donutChart.setCenterTextSize(centerTextSize!!)
        }
    }

    companion object
}
