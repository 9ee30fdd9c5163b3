/*
 * Binds a time-series line chart and its header views on top of BaseChartBinder, and passes zoom
 * and scroll changes between the main chart and the sparkline helper of the chart viewer.
 * Selection runs from bindDataSet through highlightSelectedPoint. That step either highlights a
 * point on the chart or reports a null entry to the chart listener. configureYAxis reads
 * lineChart.data as LineData, so chart data must be set before it is called. registerDrawListener
 * runs refreshSparkline on every draw, which applies the pending scaleX and sparklineScaleX pair
 * once and then clears both.
 */
package app.chart3

import android.view.View
import androidx.lifecycle.LiveData
import com.zennetec.mobilesky.R
import app.chart.BaseChartBinder
import app.chart.ChartFormatter
import app.chart.ChartListener
import app.chart.ChartSelectedPoint
import app.chart.ChartZoomListener
import app.chart.CompactDurationFormatter
import app.chart.configureXAxisRange
import app.chart.createLineXAxisRenderer
import app.chart.createYAxisTitleRenderer
import app.chart.setLineScaleX
import app.databinding.BaseChartsDashboardBinding
import app.model.ThemeColors
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.data.Entry
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import app.util.DimensionUtils

abstract class AbstractTimeSeriesChart(
    binding: BaseChartsDashboardBinding,
    themeColorsLiveData: LiveData<ThemeColors>,
    chartListener: ChartListener,
    scaleX: Float?,
    sparklineScaleX: Float?,
    selectedEntry: ChartSelectedPoint?,
    private var chartAccessibilityEnabled: Boolean
) : BaseChartBinder(binding, themeColorsLiveData, chartListener, scaleX, sparklineScaleX, selectedEntry), ChartZoomListener {

    private val headerLayout = binding.headerLayoutTimeSeries
    private val headerRoot = headerLayout.root
    override val titleView = headerLayout.title
    override val yValueView = headerLayout.value
    override val xValueView: TextView = headerLayout.description1
    /**
     * The label view may be absent, hence the nullable type; when present it starts hidden until
     * showEmptyState or the base class reveals it.
     */
    override val emptyTextView = headerLayout.labelText?.apply { visibility = View.GONE }
    /**
     * Color resource for each header description view, keyed by the view itself.
     */
    override val descriptionViews = mapOf(
        yValueView to R.color.dark_grey_icon_color,
        xValueView to R.color.color_text_neutral
    )
    /**
     * getDimension returns the spacing resource already converted to pixels.
     */
    val chartPadding = context.resources.getDimension(R.dimen.spacing_16)

    val isChartAccessibilityEnabled: Boolean
        get() = chartAccessibilityEnabled

    override val clickTargetView: View
        get() = headerRoot

    override val detailView: View
        get() = headerLayout.navigationArrow

    override val footerView: View
        get() = headerLayout.separatorView

    override val chart: Chart<*>
        get() = binding.lineChart

    /**
     * Switches the header from its empty state to showing a value before the base class fills in
     * the selected values.
     */
    override fun onValueSelected(entry: Entry, high: Highlight?) {
        emptyTextView?.visibility = View.GONE
        yValueView.visibility = View.VISIBLE
        super.onValueSelected(entry, high)
    }

    override fun onScaleChanged(scaleX: Float) {
        val lineChart = binding.lineChart
        lineChart.setLineScaleX(scaleX)
    }

    override fun onTranslationChanged(translationX: Float) {
        val helper = binding.lineChartViewer.sparklineHelper
        helper.onTranslationChanged(translationX)
    }

    /**
     * Installs a fresh ChartGestureHandler on every call and returns it from the chart; the report
     * argument is not used here.
     */
    override fun createChartRenderer(report: ChartReportModel): OnChartGestureListener {
        binding.lineChart.onChartGestureListener = ChartGestureHandler(binding)
        return binding.lineChart.onChartGestureListener!!
    }

    /**
     * By default this only shows the report with the given animation flag; subclasses may extend
     * it.
     */
    open fun updateReport(report: TimeSeriesReportModel, toDoAnimation: Boolean) {
        showContent(report, toDoAnimation)
    }

    /**
     * Precondition: a non-null entry.data must be a DataSeriesEntry, whose dataSetIndex chooses
     * which data set is highlighted at entry.x. A null point, or an entry without data, clears
     * every highlight and tells the listener there is no entry, still passing along any highlight.
     */
    fun highlightSelectedPoint(chartSelectedPoint: ChartSelectedPoint?) {
        val entry = chartSelectedPoint?.entry
        val highlight = chartSelectedPoint?.highlight
        if (entry != null && entry.data != null) {
            binding.lineChart.highlightValue(entry.x, (entry.data as DataSeriesEntry).dataSetIndex)
        } else {
            binding.lineChart.highlightValues(null)
            chartListener.onValueSelected(null, highlight)
        }
    }

    fun configureYAxis(yTitle: String) {
        // Does nothing until the theme colors have emitted, because both renderers need them.
        val safeColors = themeColorsLiveData.value ?: return
        val lineChart = binding.lineChart
        val yAxisTransformer = lineChart.getTransformer(YAxis.AxisDependency.LEFT)
        lineChart.setRendererLeftYAxis(createYAxisTitleRenderer(context, safeColors, yTitle, lineChart.viewPortHandler, yAxisTransformer!!, lineChart.axisLeft))
        lineChart.xAxis.setGranularity(1f)
        // The x range is padded by half a unit on each side. For example, data spanning x 0..6
        // gets an axis of -0.5..6.5, so the end points do not sit on the chart edges.
        lineChart.xAxis.setAxisMinimum((lineChart.data as LineData).getXMin() - 0.5f)
        lineChart.xAxis.setAxisMaximum((lineChart.data as LineData).getXMax() + 0.5f)
        lineChart.xAxis.setLabelCount(5)
        lineChart.setXAxisRenderer(createLineXAxisRenderer(context, safeColors, lineChart.viewPortHandler, yAxisTransformer, lineChart.xAxis))
    }

    fun registerDrawListener() {
        // The listener fires on every draw pass of the view tree, not only when data changes.
        binding.lineChart.viewTreeObserver.addOnDrawListener {
            refreshSparkline(this)
        }
    }

    override fun animateIn() {
        // Animates the y values in over 1500 ms with a quadratic ease-in-out.
        binding.lineChart.animateY(1500, Easing.EaseInOutQuad)
    }

    fun bindDataSet(dataSet: LineDataSet, showLatest: Boolean) {
        // An existing selection wins. Because && binds tighter than ||, the last value is picked
        // when showLatest is set and values exist, or when there is exactly one value. With
        // showLatest false and three values, the empty state is shown instead.
        if (selectedEntry != null) {
            highlightSelectedPoint(selectedEntry)
        } else if (dataSet.values.any() && showLatest || dataSet.values.size == 1) {
            selectedEntry = ChartSelectedPoint(dataSet.values.last())
            highlightSelectedPoint(selectedEntry)
        } else {
            showEmptyState()
        }
    }

    fun renderDataSet(dataSet: LineDataSet) {
        val lineChart = binding.lineChart
        lineChart.configureXAxisRange(dataSet)
    }

    fun setYAxisFormatter(report: TimeSeriesReportModel) {
        binding.lineChart.axisLeft.setValueFormatter(object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // Each axis label is formatted against the captured report, with a new
                // CompactDurationFormatter for every label.
                return ChartFormatter.formatChartValue(context, report, value.toDouble(), CompactDurationFormatter())
            }
        })
    }

    // Keeps the sparkline in step with the main chart and applies any pending scale once.
    private fun refreshSparkline(view: AbstractTimeSeriesChart) {
        // On tablets the sync is skipped entirely, and the pending scales are left uncleared.
        if (DimensionUtils.isTablet(view.context)) {
            return
        }
        view.binding.lineChartViewer.sparklineHelper.viewWidth = view.binding.lineChart.viewPortHandler.getContentRect().width()
        // The stored pair is applied only when both scales exist and the helper has a zoom
        // listener.
        if (view.sparklineScaleX != null && view.scaleX != null) {
            view.binding.lineChartViewer.sparklineHelper.zoomListener
                ?.onTransitionChanged(view.sparklineScaleX!!, view.scaleX!!)
        }
        // Cleared whether or not they were applied, so a stored scale is applied at most once
        // across draws.
        view.scaleX = null
        view.sparklineScaleX = null
    }
}
