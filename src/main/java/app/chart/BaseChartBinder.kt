/*
 * Binds a time-series report to a chart and its header views; subclasses supply the concrete
 * views, the chart and the entrance animation. Colors are read from the theme LiveData on each
 * access and fall back to resource colors until a theme arrives. A selection moves from the chart
 * through onValueSelected to the listener and an accessibility announcement. updateSelectedDetails
 * then fills the header, and the click target opens an aggregate query only when one exists for
 * the selected category. showContent puts the header back in its empty state, while
 * setupInteractions and setupTouchListeners have to be called separately to wire clicks, touches
 * and scroll reporting.
 */
package app.chart

import android.content.Context
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.google.android.material.chip.ChipGroup
import com.zennetec.mobilesky.ui.documents.templates.chart.filter.BaseChartFilter
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.utils.AccessibilityUtils
import app.databinding.BaseChartsDashboardBinding
import app.feedback.ColorIds
import app.model.ColorResources
import app.model.ThemeColors
import app.res.ResourceConstants
import app.res.StringResources
import app.util.DimensionUtils
import kotlin.math.roundToInt
import com.github.mikephil.charting.highlight.Highlight

/**
 * Upper limit on Y axis labels that configureAxis asks for.
 */
private const val DEFAULT_MAX_AXIS_VALUES = 6

abstract class BaseChartBinder(
    val binding: BaseChartsDashboardBinding,
    open val themeColorsLiveData: LiveData<ThemeColors>,
    val chartListener: ChartListener,
    var scaleX: Float?,
    var sparklineScaleX: Float?,
    var selectedEntry: ChartSelectedPoint?
) {
    /**
     * Context of the binding's root view, used for resources, system services and layout checks.
     */
    val context: Context = binding.root.context

    /** The theme colours the subclasses read, the same LiveData as [themeColorsLiveData]. */
    val themeColors: LiveData<ThemeColors>
        get() = themeColorsLiveData

    abstract val detailView: View
    abstract val titleView: TextView
    abstract val yValueView: TextView
    abstract val xValueView: TextView
    abstract val emptyTextView: TextView?
    abstract val footerView: View?
    abstract val clickTargetView: View
    /**
     * Maps each header view to a format string resource; updateSelectedDetails formats that
     * resource with the view's current text to build its content description.
     */
    abstract val descriptionViews: Map<TextView, Int>
    abstract val chart: Chart<*>

    /**
     * Each color getter reads the current theme value on every access and uses a resource color
     * while the LiveData has no value yet.
     */
    val baseColor: Int get() =
        themeColorsLiveData.value?.textColor ?: context.getColor(ColorIds.colorSnackbarText)

    val primaryColor: Int get() =
        themeColorsLiveData.value?.primaryColor
            ?: context.getColor(ColorResources.primaryColor)

    val secondaryColor: Int get() =
        themeColorsLiveData.value?.secondaryColor ?: context.getColor(ColorResources.chart_secondary)

    val highlightColor: Int get() =
        themeColorsLiveData.value?.let {
            // An alpha of 100 out of 255 gives the highlight roughly 39 percent of the primary
            // color's opacity.
            ColorUtils.setAlphaComponent(it.primaryColor, 100)
        } ?: context.getColor(ColorResources.chart_highlight)

    val defaultTextColor: Int get() =
        themeColorsLiveData.value?.secondaryTextColor ?: context.getColor(ColorResources.chart_text_secondary)

    open fun hasAggregateQuery(
        report: TimeSeriesReportModel,
        chartSelectedPoint: DataSeriesEntry
    ): Boolean {
        // Short-circuits, so without a listener selection no config lookup happens. Otherwise it
        // is true only when the series config for the entry's dataSetKey holds an aggregate query
        // keyed by the entry's category label; a missing config yields false.
        return chartListener.hasSelection() && run {
            val config = report.seriesConfig[chartSelectedPoint.dataSetKey]
            val queryKey = ChartFormatter.getCategoryLabel(report, chartSelectedPoint)
            config?.aggregateQueries?.get(queryKey) != null
        }
    }

    open fun onValueSelected(entry: Entry, high: Highlight?) {
        // The cast throws if the entry carries no DataSeriesEntry, whereas toDataSeriesEntry
        // returns null in that case.
        val dataSeriesEntry = entry.data as DataSeriesEntry
        chartListener.onValueSelected(entry, high)
        announceValue(dataSeriesEntry.xValue, dataSeriesEntry.yValue)
    }

    open fun applyZoom(report: ChartReportModel) {
        // Subclasses are expected to implement IZoomable
        val zoomable = this as ChartZoomListener
        val zoomHandler = zoomable.createChartRenderer(report)
        // Saved scales are restored only on narrow layouts, and nothing is applied when no scaleX
        // was saved.
        if (!DimensionUtils.isWideLayout(context)) {
            scaleX?.let {
                zoomable.onScaleChanged(it)
                zoomHandler?.onChartScale(null, it, 1f)

                sparklineScaleX?.let { scaleX ->
                    if (scaleX > 1) {
                        zoomable.onTranslationChanged(scaleX)
                        binding.resetZoomLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    open fun toDataSeriesEntry(e: Entry?, high: Highlight?): DataSeriesEntry? {
        // Returns null for a null entry or for one whose data has another type; the highlight is
        // not used here.
        val entry = if (e?.data is DataSeriesEntry) e.data as DataSeriesEntry else null
        return entry
    }

    open fun updateSelectedDetails(report: TimeSeriesReportModel,
                                   selectedEntry: DataSeriesEntry) {
        // Does nothing until the theme LiveData has emitted a value.
        themeColorsLiveData.value?.let {
            val yHeaderValue = ChartFormatter.formatChartValue(
                context, report, selectedEntry.yValue.toDouble(), WordDurationFormatter())
            yValueView.setTextColor(it.textColor)
            setTitle(report)
            yValueView.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            yValueView.text = yHeaderValue
            updateHeaderSize(yHeaderValue)
            xValueView.text = selectedEntry.xDisplayValue.toString()
            // The x value is styled as a link only when clicking it can open an aggregate query.
            detailView.visibility = if (hasAggregateQuery(report, selectedEntry)) {
                xValueView.setTextColor(it.linkColor)
                View.VISIBLE
            } else {
                xValueView.setTextColor(it.secondaryTextColor)
                View.GONE
            }
            footerView?.visibility =
                if (DimensionUtils.isWideLayout(context)) View.VISIBLE
                else View.GONE

            // Descriptions are built after the texts above are set, so they read the new values.
            for ((view, resKey) in descriptionViews) {
                view.contentDescription = context.getString(
                    resKey,
                    view.text
                )
            }
        }
    }

    open fun updateHeaderSize(yHeaderValue: String) {
        val res = context.resources
        if (!DimensionUtils.isWideLayout(context)) {
            // On narrow layouts, y text longer than the categorical threshold gets the base_chart
            // size and shorter text gets the update_chart size; wide layouts always use the large
            // size.
            val yHeaderSize = if (yHeaderValue.length > res.getInteger(ResourceConstants.categorical_chart_y_header_length)) {
                res.getInteger(ResourceConstants.base_chart_y_header_length)
            } else {
                res.getInteger(ResourceConstants.update_chart_y_header_length)
            }

            yValueView.textSize = yHeaderSize.toFloat()
        }
        else {
            yValueView.textSize = res.getInteger(ResourceConstants.large_y_header_size_phone).toFloat()
        }
    }

    open fun announceValue(x: String, y: String) {
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Sent through the accessibility service, so screen reader users hear the selected point.
        val message = "x value  $x y value $y"
        AccessibilityUtils.sendAnnouncement(am, message, context.packageName)
    }

    fun showContent(report: TimeSeriesReportModel, toDoAnimation: Boolean) {
        clickTargetView.visibility = View.VISIBLE
        setTitle(report)
        // The header always goes back to its empty state here; a later selection refills it
        // through updateSelectedDetails.
        showEmptyState()
        if (toDoAnimation) animateIn()
    }


    open fun showEmptyState() {
        detailView.visibility = View.GONE
        // Wide layouts show a separate empty text view, while narrow layouts reuse the y value
        // view in light italic at 13sp.
        if (DimensionUtils.isWideLayout(context)) {
            yValueView.visibility = View.GONE
            emptyTextView?.visibility = View.VISIBLE
            xValueView.text = ""
            emptyTextView?.setText(StringResources.chart_empty_state)
            footerView?.visibility = View.GONE
        } else {
            yValueView.visibility = View.VISIBLE
            yValueView.text = ""
            yValueView.setText(StringResources.chart_empty_state)
            yValueView.typeface = Typeface.create("sans-serif-light", Typeface.ITALIC)
            // The color follows theme changes for as long as the view's lifecycle owner lives;
            // without an owner the color is left as it is.
            yValueView.findViewTreeLifecycleOwner()?.let {
                themeColorsLiveData.observe(it) {
                    yValueView.setTextColor(it.secondaryTextColor)
                }
            }
            yValueView.textSize = 13f
            xValueView.text = ""
        }
    }

    abstract fun animateIn()

    fun setupInteractions(report: TimeSeriesReportModel) {
        // Without a listener selection, no click handler is installed.
        if (chartListener.hasSelection()) {
            xValueView.findViewTreeLifecycleOwner()?.let {
                themeColorsLiveData.observe(it) {
                    xValueView.setTextColor(it.linkColor)
                }
            }
            clickTargetView.setOnClickListener {
                // Uses the last stored selection, so clicks before any selection, or on entries
                // without an aggregate query, are ignored.
                selectedEntry?.let {
                    val e = it.entry
                    val h = it.highlight
                    val dataSeriesEntry = toDataSeriesEntry(e, h)
                    if (dataSeriesEntry != null && hasAggregateQuery(report, dataSeriesEntry)) {
                        chartListener.onSeriesEntryClicked(report, dataSeriesEntry)
                    }
                }
            }
        }
    }

    open fun setupTouchListeners() {
        clickTargetView.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                chartListener.onScroll(false)
            }
            // Returning false lets the click target still receive its click events.
            false
        }
        chart.setOnTouchListener { view, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) chartListener.onScroll(true)
            // A touch listener that returns true would skip the chart's own gesture handling, so
            // the event is passed to onTouchEvent and that result is returned; a null view
            // consumes the event.
            if (view != null) (view.onTouchEvent(event)) else true
        }
    }

    fun setupResetButton() {
        binding.resetZoomButton.setOnClickListener {
            // All three charts are reset, whichever one is currently shown.
            binding.lineChart.resetZoom()
            binding.lineChartViewer.resetZoom()
            binding.barChart.resetZoom()
            binding.resetZoomLayout.visibility = View.GONE
        }
    }

    fun setMarkerView(mv: MarkerView) {
        chart.run {
            // The marker keeps a reference to the chart so it can place itself within the chart's
            // bounds.
            mv.chartView = this
            marker = mv
        }
    }

    fun setTitle(report: TimeSeriesReportModel) {
        titleView.text = report.charTitle
    }

    fun configureAxis() {
        // Only bar and line charts get a label count; other chart types are left unchanged.
        val axis = when (val chart = chart) {
            is BarChart -> chart.axisLeft
            is LineChart -> chart.axisLeft
            else -> null
        }
        axis?.let { axis1 ->
            setYAxisLabelCount(
                axis1,
                chart.yMax.roundToInt(),
                DEFAULT_MAX_AXIS_VALUES
            )
            (chart as? BarLineChartBase<*>)?.let {
                it.setYAxisMaxFromData()
            }
        }
    }

    // Filters and Views

    open fun getChipGroup(): ChipGroup? {
        // Null when the layout has no chip group, which makes addFilter and clearFilters do
        // nothing.
        return binding.chipGroupBinding?.chipGroup
    }

    /**
     * Adds [filter] to the chip group, if there is one.
     */
    fun addFilter(filter: BaseChartFilter) {
        getChipGroup()?.addView(filter)
    }

    /**
     * Removes all filters from the chip group, if there is one.
     */
    fun clearFilters() {
        getChipGroup()?.removeAllViews()
    }
}
