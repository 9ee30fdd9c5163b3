/*
 * Renders one chart report into a shared dashboard binding. Empty reports get the empty state. Any
 * other report gets a metadata trace, a type-specific holder built fresh on every call, and then a
 * render trace. The builder-style setters store the enabled flag, scales, listener, selected point
 * and categories, and render passes their current values into each new holder, so they must be set
 * before rendering. Theme changes tint the container border through LiveData, and two getters
 * expose the line or bar chart view and its sparkline scale.
 */
package app.chart

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.barchart.BarChartHolder
import app.barchart.BarChartPresenter
import app.chart3.FilteredLineChartViewHolder
import app.chart3.LineChartViewHolder
import app.chart3.ScoreChartPresenter
import app.databinding.BaseChartsDashboardBinding
import app.debugdrawer.PerformanceTraceReporter
import donut.DonutChartWidget
import app.model.ThemeColors
import app.trace.Trace2
import app.trace.TraceMetadataFactory
import wq.TextSizeUtils
import com.github.mikephil.charting.charts.BarLineChartBase
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.ScoreType
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.bar.BarType
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.score.BaseScoreReportModel
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.time.DonutReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel

class ChartRenderer(
    private var binding: BaseChartsDashboardBinding,
    private var doAnimation: Boolean,
    private val themeColorsLiveData: LiveData<ThemeColors>,
    private val isDarkTheme: Boolean
) {
    /**
     * Horizontal scales passed unchanged to every holder that render builds; both stay null until
     * setScale is called.
     */
    private var scaleX: Float? = null
    /**
     * Passed to each holder; false until setEnabled(true) is called.
     */
    private var enabled = false
    private var sparklineScaleX: Float? = null
    /**
     * Must be set through setChartListener before a time-series, bar, donut or PA latest score
     * report is rendered, because those paths read it and an unset lateinit throws.
     */
    private lateinit var chartListener: ChartListener
    private var selectedPoint: ChartSelectedPoint? = null
    private var categories: List<ChartCategory>? = null

    /**
     * Generic so callers keep their own static type; the branch is chosen at runtime from
     * reportType, and each branch casts to its concrete model.
     */
    fun <T : ChartReportModel> render(
        report: T,
        performanceTraceRepository: PerformanceTraceReporter,
        lifecycleOwner: LifecycleOwner
    ) {
        // Empty reports return here, so neither trace is sent and no theme observer is added.
        if (report.isEmpty) {
            EmptyChartRenderer(binding).showEmptyState(report, false)
            return
        }

        // Hide empty state view
        binding.chartErrorMessageView.setVisibility(View.GONE)
        performanceTraceRepository.sendTraceMetadata(
            TraceMetadataFactory.bundleForReportSummary(
                report.name,
                report.chartReportId,
                report.reportType?.name
            )
        )

        // Adds an observer on every non-empty render; the border is set from the current theme
        // value and set again whenever the theme changes while the owner is active.
        themeColorsLiveData.observe(lifecycleOwner) { theme: ThemeColors ->
            // Tint the chart container border with the theme color
            val chartContainer = binding.chartContainer
            if (chartContainer != null) {
                val background = chartContainer.background
                if (background is GradientDrawable) {
                    // mutate() gives this view its own drawable state, so the stroke does not
                    // spread to other views loaded from the same drawable resource; the width is
                    // 1dp converted to pixels.
                    background.mutate()
                    background.setStroke(
                        TextSizeUtils.dpToPx(1f, binding.root.context).toInt(),
                        theme.borderColor
                    )
                }
            }
        }

        // Pie reports go to the donut widget; any other type, or a null type, falls back to
        // ChartReportBinder with animation off.
        when (report.reportType) {
            ReportType.TimeSeries -> this.renderTimeSeries(report)
            ReportType.Bar -> this.showBarChart(report)
            ReportType.Pie -> this.renderDonut(report)
            ReportType.SingleScore -> this.renderScore(report)
            else -> ChartReportBinder(binding).bindReport(report, false)
        }


        performanceTraceRepository.sendPerformanceTrace(
            Trace2.RenderChartTrace
        )
    }

    fun <T : ChartReportModel> renderTimeSeries(report: T) {
        val tsReport = report as TimeSeriesReportModel
        // Multi-line reports use the filtered holder, which is the only line holder that also
        // receives the category list.
        if (tsReport.isMultiLine) {
            FilteredLineChartViewHolder(
                binding,
                themeColorsLiveData,
                enabled,
                chartListener,
                scaleX,
                sparklineScaleX,
                selectedPoint,
                categories
            )
                .updateReport(tsReport, doAnimation)
        } else {
            LineChartViewHolder(
                binding,
                themeColorsLiveData,
                enabled,
                chartListener,
                scaleX,
                sparklineScaleX,
                selectedPoint
            )
                .updateReport(tsReport, doAnimation)
        }
    }

    fun <T : ChartReportModel> showBarChart(report: T) {
        val bar = report as BarReportModel
        // Stacked reports split on isRegularBar: regular ones use BarChartPresenter and the rest
        // use BarChartHolder; non-stacked reports always use BarChartPresenter. The cast above
        // throws if the report is not a BarReportModel.
        if (bar.barType == BarType.Stacked) {
            if (bar.isRegularBar) {
                BarChartPresenter(
                    binding,
                    themeColorsLiveData,
                    enabled,
                    chartListener,
                    scaleX,
                    sparklineScaleX,
                    selectedPoint,
                    categories,
                    isDarkTheme
                )
                    .bindReportWithAnimation(bar, doAnimation)
            } else {
                BarChartHolder(
                    binding,
                    themeColorsLiveData,
                    enabled,
                    chartListener,
                    scaleX,
                    sparklineScaleX,
                    selectedPoint,
                    categories,
                    isDarkTheme
                )
                    .bindReportWithAnimation(bar, doAnimation)
            }
        } else {
            BarChartPresenter(
                binding,
                themeColorsLiveData,
                enabled,
                chartListener,
                scaleX,
                sparklineScaleX,
                selectedPoint,
                categories,
                isDarkTheme
            )
                .bindReportWithAnimation(bar, doAnimation)
        }
    }

    /**
     * Render Score Chart
     */
    fun <T : ChartReportModel> renderScore(report: T) {
        val baseScoreReport = report as BaseScoreReportModel
        // Only PALatestScore is drawn; other score types leave the binding unchanged. That branch
        // also requires the report to be a LatestScoreModel.
        when (baseScoreReport.scoreType) {
            ScoreType.PALatestScore -> ScoreChartPresenter(
                binding,
                chartListener,
                themeColorsLiveData,
                selectedPoint
            )
                .bind(report as LatestScoreModel, doAnimation)

            else -> {}
        }
    }

    /**
     * The report must be a DonutReportModel, otherwise the cast throws.
     */
    fun <T : ChartReportModel> renderDonut(report: T) {
        DonutChartWidget(
            binding,
            enabled,
            chartListener,
            themeColorsLiveData,
            scaleX,
            sparklineScaleX,
            selectedPoint,
            categories,
            isDarkTheme
        )
            .bindReport(report as DonutReportModel, doAnimation)
    }

    /**
     * Get Chart
     *
     * @return Chart
     */
    fun <T : ChartReportModel> getChartView(model: T): View? {
        var chartView: BarLineChartBase<*>? = null
        // Only time-series and bar reports map to a BarLineChartBase view; every other type
        // returns null.
        when (model.reportType) {
            ReportType.TimeSeries -> chartView = binding.lineChart
            ReportType.Bar -> chartView = binding.barChart
            else -> {}
        }
        return chartView
    }

    /**
     * Reads the current scale from the matching viewer's sparkline helper; returns null for any
     * type other than time series or bar.
     */
    fun <T : ChartReportModel> getSparklineScale(model: T): Float? {
        var scale: Float? = null
        when (model.reportType) {
            ReportType.TimeSeries -> scale =
                binding.lineChartViewer.sparklineHelper.currentScale()

            ReportType.Bar -> scale = binding.barChartViewer.sparklineHelper.currentScale()
            else -> {}
        }
        return scale
    }

    /**
     * Setters return this so calls can be chained before render; a new value only reaches holders
     * built by later render calls.
     */
    fun setEnabled(isEnabled: Boolean): ChartRenderer {
        this.enabled = isEnabled
        return this
    }

    fun setScale(scaleX: Float?, sparklineScaleX: Float?): ChartRenderer {

        this.scaleX = scaleX
        this.sparklineScaleX = sparklineScaleX
        return this
    }

    fun setChartListener(listener: ChartListener): ChartRenderer {
        this.chartListener = listener
        return this
    }

    fun setSelectedPoint(selectedPoint: ChartSelectedPoint?): ChartRenderer {
        this.selectedPoint = selectedPoint
        return this
    }

    fun setCategories(categories: List<ChartCategory>?): ChartRenderer {
        this.categories = categories
        return this
    }

    /**
     * Unlike the other setters this one returns nothing, so it cannot be used inside a chain.
     */
    fun setDoAnimation(animation: Boolean) {
        this.doAnimation = animation
    }
}
