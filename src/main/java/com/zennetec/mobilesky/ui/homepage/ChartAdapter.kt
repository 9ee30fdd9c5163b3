/*
 * Feeds a RecyclerView of chart cards. updateItems replaces the ChartItem list and dispatches a
 * DiffUtil diff, and getItemViewType asks the injected ItemViewTypeProvider for a numeric type.
 * onCreateViewHolder and onBindViewHolder then map that number to one of the nested holders. Line,
 * donut and bar cards share BaseTimeSeriesViewHolder: its bind picks either an error card or the
 * subclass's bindChart, and it re-renders when the chart accessibility LiveData switches between
 * plain and patterned renderers. Score cards share BaseScoreViewHolder or
 * BaseLatestScoreViewHolder, which fill the common views while subclasses bind their own layouts.
 * Holders keep the orientation and item count current at their creation.
 */
package com.zennetec.mobilesky.ui.homepage

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DimenRes
import androidx.core.graphics.ColorUtils
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.nowchat.utilities.DisplayUtils
import android.widget.TextView
import com.zennetec.sdk.properties.ChartAccessibilityRepo
import com.zennetec.sdk.rest.models.clp.chart.ChartItem
import com.zennetec.sdk.rest.models.clp.chart.ChartSectionType
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.DonutReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.rest.models.clp.sections.BaseAlpChartSectionModel.Orientation
import com.zennetec.sdk.utils.ViewUtils
import app.chart.pattern.PatternBarRenderer
import app.barchart.BarHighlighter
import app.barchart.BarDataBuilder
import app.barchart.GradientBarRenderer
import app.chart.ChartFormatter
import app.chart.ChartType
import app.chart.CompactDurationFormatter
import app.chart.DashLineItem
import app.chart.PatternDrawableFactory
import app.chart.allLinesSingleValue
import app.chart.configureXAxisRange
import app.chart.createBarXAxisRendererForLabels
import app.chart.createYAxisTitleRenderer
import app.chart.createShadowOffsets
import app.chart.createXAxisRenderer
import app.chart.getLineDataSets
import app.chart.getTimeSeriesColor
import app.chart.setBarLegendCategories
import app.chart.setLineLegendCategories
import app.chart.setPieLegendEntries
import app.chart.setYAxisLabelCountCapped
import app.databinding.BaseCardBinding
import databinding.BarChartBinding
import app.databinding.DonutChartCardBinding
import app.databinding.LatestScoreBinding
import app.databinding.LatestScoreCardBinding
import app.databinding.LineChartCardBinding
import app.databinding.ScoreBinding
import app.databinding.ScoreCardBinding
import app.debugdrawer.PerformanceTraceReporter
import diff.ParamDiffCallback
import donut.AccessiblePieChartRenderer
import donut.DonutChartRenderer
import donut.DonutDataBuilder
import app.homepage.ItemActionListener
import app.homepage.ItemViewTypeProvider
import app.homepage.ViewEvent
import javax.inject.Provider as InstanceProvider
import app.chart3.LineChartRenderer
import app.model.ThemeColors
import com.zennetec.mobilesky.R
import app.trace.Trace2
import app.trace.TraceMetadataFactory
import app.ui.components.FontScale
import kotlin.math.roundToInt

/**
 * Constructor dependencies are passed unchanged to the holders it creates. themeColors is a
 * provider that is read through get() at each use rather than held as one ThemeColors value.
 */
class ChartAdapter(
    private val documentRepository: DocumentRepository,
    private val chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
    private val performanceTraceRepository: PerformanceTraceReporter,
    private val themeColors: InstanceProvider<ThemeColors>,
    private val isDarkTheme: Boolean,
    private val useAppiumContentDescription: Boolean,
    private val chartAdapterItemViewTypeProvider: ItemViewTypeProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by every holder base class so accessibility services report an item as clickable only
     * while a click listener is attached; several holders attach listeners only in some states.
     */
    companion object {
        private fun installAccessibilityDelegate(itemView: View) {
            ViewCompat.setAccessibilityDelegate(itemView, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // hasOnClickListeners is checked each time node info is built, not when the
                    // delegate is installed, so a listener set later in bind is still reflected.
                    info.isClickable = itemView.hasOnClickListeners()
                }
            })
        }
    }

    /**
     * Backing list that getItemCount, getItemViewType and onBindViewHolder index into; only
     * updateItems changes its contents.
     */
    private val chartItems: MutableList<ChartItem> = mutableListOf()
    /**
     * Null until setActionModelListener is called. Holders receive the value current at their
     * creation, so it has to be set before holders are created for their cards to become
     * clickable.
     */
    private var actionModelListener: ItemActionListener? = null
    /**
     * Both this and sectionType are overwritten by each updateItems call and feed getItemViewType;
     * orientation is also copied into score holders when they are created.
     */
    private var orientation: Orientation = Orientation.VERTICAL
    private var sectionType: ChartSectionType = ChartSectionType.Report

    fun setActionModelListener(actionModelListener: ItemActionListener) {
        this.actionModelListener = actionModelListener
    }

    /**
     * Replaces the whole item list and lets DiffUtil work out fine-grained change notifications
     * instead of a full refresh; a null list empties the adapter. The diff is computed
     * synchronously on the calling thread.
     */
    fun updateItems(list: List<ChartItem>?, sectionType: ChartSectionType, orientation: Orientation) {
        this.orientation = orientation
        this.sectionType = sectionType
        // The snapshot is taken before clear() because chartItems is mutated in place; without the
        // copy, ParamDiffCallback would compare the new contents against themselves and dispatch
        // no changes.
        val oldList = this.chartItems.toList()
        this.chartItems.clear()
        if (list != null) {
            chartItems.addAll(list)
        }
        DiffUtil.calculateDiff(ParamDiffCallback(oldList, chartItems)).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = chartItems.size

    /**
     * The numbers returned here must match the cases in onCreateViewHolder and onBindViewHolder;
     * sectionType and orientation come from the last updateItems call.
     */
    override fun getItemViewType(position: Int): Int {
        return chartAdapterItemViewTypeProvider.viewTypeFor(chartItems[position], sectionType, orientation)
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int
    ) {

        // Types 1 and 4 share BaseScoreViewHolder because onCreateViewHolder builds
        // ScoreCompactViewHolder for 1 (through its else branch) and ScoreViewHolder for 4. Type 5
        // is cast to the latest-score base class, which LatestScoreViewHolder extends. A type with
        // no case here is left unbound.
        when (getItemViewType(position)) {
            1, 4 -> (holder as BaseScoreViewHolder).bind(
                chartItems[position]
            )

            2 -> (holder as LineChartViewHolder).bind(
                chartItems[position]
            )

            3 -> (holder as LatestScoreCompactViewHolder).bind(
                chartItems[position]
            )

            5 -> (holder as BaseLatestScoreViewHolder).bind(
                chartItems[position]
            )

            6 -> (holder as UnknownViewHolder).bind(
                chartItems[position]
            )

            7 -> (holder as BarChartViewHolder).bind(
                chartItems[position]
            )

            8 -> (holder as DountViewHolder).bind(
                chartItems[position]
            )

            else -> {
            }
        }
    }

    /**
     * itemCount is read here, so each holder records the list size at creation time; tablet column
     * widths in applyLayoutParams depend on it. Any type not listed, including 1, falls through to
     * the compact score card.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {

        return when (viewType) {
            2 -> {
                val binding =
                    DataBindingUtil.inflate<LineChartCardBinding>(
                        LayoutInflater.from(parent.context), R.layout.line_chart, parent, false
                    )
                LineChartViewHolder(
                    binding,
                    themeColors,
                    actionModelListener,
                    documentRepository,
                    chartAccessibilityPreferenceManager,
                    performanceTraceRepository,
                    itemCount,
                    isDarkTheme,
                    useAppiumContentDescription
                )
            }

            3 -> {
                val binding =
                    DataBindingUtil.inflate<LatestScoreBinding>(
                        LayoutInflater.from(parent.context), R.layout.latest_score_compact, parent, false
                    )
                LatestScoreCompactViewHolder(
                    binding, actionModelListener, documentRepository, performanceTraceRepository, themeColors
                )
            }

            4 -> {
                val binding = ScoreCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // ScoreCardBinding receives its theme colours once at inflation; ScoreViewHolder
                // only pushes the report and the dark flag on later binds.
                binding.item = themeColors.get()
                ScoreViewHolder(
                    binding, themeColors, actionModelListener, documentRepository,
                    performanceTraceRepository, orientation, isDarkTheme
                )
            }

            5 -> {
                val binding =
                    DataBindingUtil.inflate<LatestScoreCardBinding>(
                        LayoutInflater.from(parent.context), R.layout.latest_score_card, parent, false
                    )
                LatestScoreViewHolder(
                    binding, actionModelListener, documentRepository, performanceTraceRepository, orientation,
                    themeColors
                )
            }

            6 -> {
                val binding =
                    DataBindingUtil.inflate<BaseCardBinding>(
                        LayoutInflater.from(parent.context), R.layout.unknown_chart, parent, false
                    )
                UnknownViewHolder(
                    binding, itemCount, themeColors, isDarkTheme
                )
            }

            7 -> {
                val binding =
                    BarChartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BarChartViewHolder(
                    binding,
                    themeColors,
                    actionModelListener,
                    documentRepository,
                    chartAccessibilityPreferenceManager,
                    performanceTraceRepository,
                    itemCount,
                    isDarkTheme,
                    useAppiumContentDescription
                )
            }

            8 -> {
                val binding =
                    DataBindingUtil.inflate<DonutChartCardBinding>(
                        LayoutInflater.from(parent.context), R.layout.donut_chart, parent, false
                    )
                DountViewHolder(
                    binding,
                    themeColors,
                    actionModelListener,
                    documentRepository,
                    chartAccessibilityPreferenceManager,
                    performanceTraceRepository,
                    itemCount,
                    isDarkTheme,
                    useAppiumContentDescription
                )
            }

            else -> {
                val binding =
                    ScoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The compact score layout's theme is likewise set once here, not on each bind.
                binding.theme = themeColors.get()
                ScoreCompactViewHolder(
                    binding, actionModelListener, documentRepository, performanceTraceRepository,
                    orientation, themeColors
                )
            }
        }
    }

    /**
     * Common bind flow for line, donut and bar cards. bind validates the report, then either shows
     * an error through showError or calls the subclass's bindChart, and then applies the title,
     * x-axis colour and trace reporting. Subclasses supply their views through the abstract
     * properties.
     */
    abstract class BaseTimeSeriesViewHolder(
        itemView: View,
        open val themeColors: InstanceProvider<ThemeColors>,
        private val actionModelListener: ItemActionListener?,
        private val documentRepository: DocumentRepository,
        private val chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
        private val performanceTraceRepository: PerformanceTraceReporter,
        private val itemCount: Int,
        private val isDark: Boolean,
        private val useAppiumContentDescription: Boolean
    ) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        private val resources: Resources = context.resources
        /**
         * Assigned by bind before any branch runs. clickListener and onRedirectClick read it, so
         * using them before the first bind throws UninitializedPropertyAccessException.
         */
        private lateinit var chartItem: ChartItem

        private val errorTextColor: Int =
            ViewUtils.resolveColor(context, R.attr.colorError)
        /**
         * Integer resource applied as scaled pixels, because the TextView textSize setter takes
         * sp.
         */
        private val errorTextSize = resources.getInteger(R.integer.clp_header_error_textSize)
        private val titleMinHeight: Float = context.resources.getDimension(R.dimen.clp_Header_minHeight)
        private val isSingleItem: Boolean

        init {
            // Computed once from the adapter size at creation. A count of 0 also counts as not
            // single, which selects the half-width tablet column.
            isSingleItem = itemCount == 1
            installAccessibilityDelegate(itemView)
        }

        /**
         * Reached only through the listener built in clickListener, which is created only when
         * actionModelListener is non-null, so the non-null assertion holds there.
         */
        private fun onRedirectClick(holder: BaseTimeSeriesViewHolder, v: View) {
            val chartItem = holder.chartItem
            ChartFormatter.handleChartClick(
                chartItem,
                holder.actionModelListener!!,
                holder.documentRepository
            )
        }

        /**
         * On tablets, unless the list held exactly one item, this sets a two-column width of half
         * the display width minus 32dp. For example, a 1600px display at density 2 gives 1600 / 2
         * - 64 = 736px. Otherwise the width is MATCH_PARENT, and layout params of other types are
         * left untouched.
         */
        fun applyLayoutParams(lp: ViewGroup.LayoutParams?) {
            if (lp is GridLayoutManager.LayoutParams) {
                val isTabletMode = context.resources.getBoolean(R.bool.isTabletMode)
                if (isTabletMode && !isSingleItem) {

                    val displayMetrics = DisplayMetrics()
                    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    // The metrics describe the whole display, not the RecyclerView, so padding
                    // around the grid is covered only by the 32dp deduction.
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val gridWidth = displayMetrics.widthPixels
                    val columnWidth = gridWidth / 2 - (DisplayUtils.dpToPx(context.resources, 32))
                    lp.width = columnWidth
                } else {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }

        /**
         * Turns the legend RecyclerView into a horizontal strip and attaches LegendItemDecoration,
         * which reports to the legend adapter the entry just past the last fully visible one. It
         * does nothing when the subclass has no legend view.
         */
        protected fun setupLegend(legendAdapter: ViewEvent) {
            val context = context
            val layoutManager = object : LinearLayoutManager(context) {
                override fun supportsPredictiveItemAnimations(): Boolean = false
            }
            layoutManager.orientation = RecyclerView.HORIZONTAL
            recyclerView?.apply {
                visibility = View.VISIBLE
                this.layoutManager = layoutManager
                itemAnimator = DefaultItemAnimator()
                addItemDecoration(
                    LegendItemDecoration(legendAdapter, layoutManager)
                )
            }
        }

        /**
         * Entry point from onBindViewHolder. Layout params are fixed first, so tablet widths apply
         * on the error path too; chartItem is stored before branching because clickListener reads
         * it.
         */
        fun bind(chartItem: ChartItem) {
            applyLayoutParams(container.layoutParams)
            this.chartItem = chartItem
            // Any report that is not a time series is shown as an error, and an empty message
            // becomes the generic api_error string. The resolved message is written back into the
            // model, so the ChartItem carries it afterwards.
            if (chartItem.chartReportModel !is TimeSeriesReportModel) {
                chartItem.chartReportModel.chartErrorMessage =
                    if (chartItem.chartReportModel.chartErrorMessage.isEmpty()) {
                        resources.getString(R.string.api_error)
                    } else {
                        chartItem.chartReportModel.chartErrorMessage
                    }
                showError(chartItem)
                return
            }
            val chartModel = chartItem.chartReportModel as TimeSeriesReportModel
            val chart = chart
            // An empty series is treated as an error and its message replaced, even when the model
            // already carried a different message.
            if (chartModel.isEmpty) {
                chartModel.chartErrorMessage = resources.getString(R.string.empty_chart_error)
            }
            val errorMsg = chartModel.chartErrorMessage
            val errorView = errorView
            // Error path: the chart is hidden and showError repeats the error styling. showError
            // also sets the title from the item, replacing the ytitle set here.
            if (errorMsg.isNotEmpty()) {
                errorView.text = errorMsg
                errorView.setTextColor(errorTextColor)
                errorView.textSize = errorTextSize.toFloat()
                errorView.visibility = View.VISIBLE
                titleView.text = chartModel.ytitle
                showError(chartItem)
                chart.visibility = View.GONE
            } else {
                errorView.visibility = View.GONE
                chart.visibility = View.VISIBLE
                // Trace metadata is sent before bindChart, so the report is identified even if
                // chart setup throws.
                trackChart(chartModel)
                bindChart(chartModel)
                // A non-empty metadata title wins over the chart title. When toShowChartTitle is
                // false, the title view keeps whatever text the layout or an earlier bind left.
                if (chartModel.toShowChartTitle()) {
                    val metadataTitle = chartItem.chartMetadata.title
                    val title: String = if (metadataTitle.isNullOrEmpty()) {
                        chartModel.charTitle.orEmpty()
                    } else {
                        metadataTitle
                    }
                    titleView.text = title
                }
                errorView.text = chartModel.chartErrorMessage
                // Runs after bindChart so it acts on the axis the subclass configured; holders
                // returning null from getXAxis, such as the donut, skip it.
                getXAxis()?.textColor = themeColors.get().chartLabelColor
                performanceTraceRepository.sendPerformanceTrace(Trace2.RenderChartsInAlpTrace)
            }
        }

        /**
         * Sends the report title, id and type name as trace metadata; a null title becomes empty
         * and a null type is passed on as null.
         */
        fun trackChart(timeSeries: TimeSeriesReportModel) {
            performanceTraceRepository.sendTraceMetadata(
                TraceMetadataFactory.bundleForReportDetail(
                    timeSeries.charTitle.orEmpty(), timeSeries.chartReportId,
                    timeSeries.reportType?.name
                )
            )
        }

        /**
         * Called only for a time series that is not empty and has no error message;
         * implementations cast it to their own model type.
         */
        abstract fun bindChart(timeSeriesReportModel: TimeSeriesReportModel)

        abstract val recyclerView: androidx.recyclerview.widget.RecyclerView?

        abstract val chart: Chart<*>

        abstract val container: View

        abstract val titleView: TextView

        abstract val errorView: TextView

        /**
         * Fetched from the repository on every access. Subclasses read its value for the first
         * render and observe it for later changes.
         */
        val liveData: MutableLiveData<Boolean>
            get() = chartAccessibilityPreferenceManager.getChartAccessibilityLiveData()

        /**
         * Builds a new listener on each read. It returns null unless an action listener exists and
         * the item metadata has a redirection; holders pass the result to setOnClickListener,
         * which also replaces any listener from an earlier bind.
         */
        val clickListener: View.OnClickListener?
            get() {
                return if (actionModelListener != null && chartItem.chartMetadata.redirection != null) {
                    View.OnClickListener { v -> onRedirectClick(this, v) }
                } else {
                    null
                }
            }

        /**
         * @return if appium content description is enabled
         */
        val isAppiumDescriptionEnabled: Boolean
            get() = useAppiumContentDescription

        /**
         * Hook called by showError before the chart is hidden; the donut holder uses it to hide
         * its subtitle.
         */
        open fun onErrorShown() {
        }

        /**
         * The default returns the chart's x axis; overriding it with null skips the label
         * colouring in bind.
         */
        open fun getXAxis(): XAxis? {
            val chart: Chart<*> = chart
            return chart.xAxis
        }

        /**
         * Shows the report's message in error styling, sets the title from the item and hides the
         * chart. It serves both invalid reports and valid reports that carry an error message.
         */
        fun showError(chartSectionModel: ChartItem) {
            val errorMsg = chartSectionModel.chartReportModel.chartErrorMessage
            val errorView = errorView
            errorView.text = errorMsg
            errorView.setTextColor(errorTextColor)
            errorView.textSize = errorTextSize.toFloat()
            errorView.visibility = View.VISIBLE
            titleView.text = chartSectionModel.title
            onErrorShown()
            chart.visibility = View.GONE
        }

        fun isDarkTheme(): Boolean {
            return isDark
        }

        /**
         * Sets the chart height depending on whether the legend list is shown.
         */
        open fun adjustChartHeight() {
            val recyclerView = recyclerView
            // The taller legend height applies only when a legend list exists and is visible at
            // the moment of the call.
            if (recyclerView != null && recyclerView.visibility == View.VISIBLE) {
                chart.layoutParams.height =
                    context.resources.getDimension(R.dimen.clp_lineChart_minHeight_legendMultiline).toInt()
            } else {
                chart.layoutParams.height = context.resources.getDimension(R.dimen.clp_lineChart_minHeight).toInt()
            }
        }
    }

    /**
     * Renders a TimeSeriesReportModel as a line chart through LineChartRenderer. Multi-line
     * reports get a horizontal legend list, while single-line reports may get a taller chart at
     * large font scales. Accessibility changes re-apply colours and the legend in place.
     */
    class LineChartViewHolder(
        private val binding: LineChartCardBinding,
        themeColors: InstanceProvider<ThemeColors>,
        actionModelListener: ItemActionListener?,
        documentRepository: DocumentRepository,
        chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
        performanceTraceRepository: PerformanceTraceReporter,
        itemCount: Int,
        isDark: Boolean,
        useAppiumContentDescription: Boolean
    ) :
        BaseTimeSeriesViewHolder(
            binding.root, themeColors, actionModelListener, documentRepository,
            chartAccessibilityPreferenceManager, performanceTraceRepository, itemCount, isDark,
            useAppiumContentDescription
        ) {
        /**
         * One legend adapter per holder, reused across binds; updateLegend replaces its entries
         * each time.
         */
        private val legendAdapter: ViewEvent = ViewEvent(
            context, ChartType.Line, themeColors,
            chartAccessibilityPreferenceManager, isDark,
        )
        private val lineStrokeWidth: Float = context.resources.getDimension(R.dimen.clp_Header_minHeight)


        init {
            // The legend list does not take part in nested scrolling with the outer list.
            binding.legendRecyclerView?.adapter = legendAdapter
            binding.legendRecyclerView?.isNestedScrollingEnabled = false
        }

        override fun bindChart(timeSeriesReportModel: TimeSeriesReportModel) {

            binding.setThemeColors(themeColors.get())
            binding.setDark(isDarkTheme())

            val lineChart = binding.lineChart
            lineChart.legend.resetCustom()
            lineChart.legend.isWordWrapEnabled = true
            errorView.visibility = View.GONE
            lineChart.visibility = View.VISIBLE
            // The current preference is read once for the first render, and null counts as off.
            val value = liveData.value
            val builder = LineChartRenderer(
                timeSeriesReportModel, context, value ?: false,
                themeColors.get(),
            )
            if (isAppiumDescriptionEnabled) {
                binding.lineChart.contentDescription =
                    context.getString(R.string.lineChart, timeSeriesReportModel.charTitle)
            }
            // The cast requires the holder's context to be a LifecycleOwner such as an activity,
            // otherwise it throws ClassCastException. The observer follows that lifecycle, and
            // onAccessibilityChanged ignores values equal to the builder's current state.
            liveData.observe(context as LifecycleOwner) { newValue ->
                onAccessibilityChanged(
                    builder, timeSeriesReportModel, lineChart, newValue
                )
            }
            // The later calls that read yMax and the line data sets depend on chart data, and
            // nothing else in this method sets that data, so this call has to come first.
            configureChart(
                builder, timeSeriesReportModel, value ?: false
            )
            lineChart.axisLeft.xOffset = ViewUtils.dpToPx(0)
            // The label count is capped from the rounded data maximum; for example, a yMax of 7.6
            // is passed as 8.
            setYAxisLabelCountCapped(lineChart.axisLeft, lineChart.yMax.roundToInt())
            lineChart.isHighlightPerDragEnabled = false
            lineChart.isHighlightPerTapEnabled = false
            lineChart.axisRight.isEnabled = false
            lineChart.legend.isEnabled = false
            lineChart.setBackgroundColor(Color.TRANSPARENT)
            lineChart.xAxis.setDrawLabels(true)
            configureAxes(lineChart, timeSeriesReportModel)
            lineChart.axisLeft.textColor = themeColors.get().chartLabelColor
            lineChart.axisLeft.xOffset = ViewUtils.dpToPx(-5)
            // The grid width is read with getFloat, so the resource has to hold a plain float
            // value rather than a dimension with units.
            lineChart.axisLeft.gridLineWidth = context.resources.getFloat(R.dimen.clp_ticks)
            lineChart.axisLeft.gridColor =
                ColorUtils.setAlphaComponent(themeColors.get().chartGridColor, 100)
            val transformer = binding.lineChart.getTransformer(YAxis.AxisDependency.LEFT)
            createYAxisTitleRenderer(
                context, themeColors.get(), "",
                binding.lineChart.viewPortHandler, transformer!!, binding.lineChart.axisLeft
            )
            // Y labels go through ChartFormatter.formatChartValue with the report, so the axis
            // text follows the report's value formatting rather than the raw float.
            lineChart.axisLeft.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    return ChartFormatter.formatChartValue(
                        context,
                        timeSeriesReportModel,
                        value.toDouble(),
                        CompactDurationFormatter()
                    )
                }
            }
            // Without negative values the axis is pinned at 0; with negatives, the library picks
            // the minimum from the data.
            if (!timeSeriesReportModel.isNegativeValueExists) {
                lineChart.axisLeft.axisMinimum = 0f
            }
            // Throws NoSuchElementException if the chart has no line data sets, so it relies on
            // configureChart having produced at least one.
            val lineDataSet = lineChart.getLineDataSets().first() as LineDataSet
            // When every line holds a single value, that point is highlighted with a marker. This
            // runs only while a touch listener is still attached, and the listener is cleared
            // further down.
            if (lineChart.allLinesSingleValue() && lineChart.onTouchListener != null) {
                lineChart.setDrawMarkers(true)
                lineChart.highlightValue(lineDataSet.values.first().x, 0)
            }
            binding.lineChart.configureXAxisRange(lineDataSet)
            val clickListener = clickListener
            // Multi-line charts get category colours, and their legend list is built from the
            // library's legend entries. The drawn library legend stays disabled and only supplies
            // those entries.
            if (timeSeriesReportModel.isMultiLine) {
                adjustChartHeight()
                lineChart.setLineLegendCategories(
                    timeSeriesReportModel.getCategories(), categoryColor
                )
                val legendEntries = lineChart.legend.entries
                legendAdapter.updateLegend(legendEntries.toList(), clickListener)
                setupLegend(legendAdapter)
            } else {
                // Single-line charts have no legend, so they switch to a dedicated height when the
                // system font scale reaches the Large value; below that, the layout's height
                // remains.
                if (context.applicationContext.resources.configuration.fontScale >= FontScale.Large.value) {
                    chart.layoutParams.height =
                        context.resources.getDimension(R.dimen.clp_lineChart_minHeight_dynamicFontSize)
                            .toInt()
                }
                val legendRecyclerView: androidx.recyclerview.widget.RecyclerView? = binding.legendRecyclerView
                legendRecyclerView?.visibility = View.GONE
            }
            // The chart itself is made non-interactive so taps reach the card, which carries the
            // redirection listener when there is one.
            lineChart.setScaleEnabled(false)
            lineChart.isClickable = false
            lineChart.isFocusable = false
            lineChart.setOnTouchListener(null)
            // Passing null when there is no redirection clears a listener from an earlier bind,
            // and together with isClickable false it leaves the card inert.
            binding.lineChartCard.setOnClickListener(clickListener)
            binding.lineChartCard.isClickable = clickListener != null
        }

        override val recyclerView: androidx.recyclerview.widget.RecyclerView?
            get() = binding.legendRecyclerView

        override val chart: Chart<*>
            get() = binding.lineChart

        override val container: View
            get() = binding.container

        override val titleView: TextView
            get() = binding.lineChartTitle

        override val errorView: TextView
            get() = binding.errorMessageView

        /**
         * The builder's flag records which mode is on screen, so the comparison skips the value
         * that LiveData delivers again when an observer becomes active.
         */
        private fun onAccessibilityChanged(
            builder: LineChartRenderer,
            timeSeriesReportModel: TimeSeriesReportModel,
            chart: LineChart,
            chartAccessibilityEnabled: Boolean?,
        ) {
            if (builder.isChartAccessibilityEnabled != chartAccessibilityEnabled) {
                builder.isChartAccessibilityEnabled = chartAccessibilityEnabled!!
                configureChart(builder, timeSeriesReportModel, chartAccessibilityEnabled!!)
                if (timeSeriesReportModel.isMultiLine) {
                    chart.setLineLegendCategories(
                        timeSeriesReportModel.getCategories(), categoryColor
                    )
                    val legendEntries = chart.legend.entries
                    legendAdapter.updateLegend(legendEntries.toList(), clickListener)
                    setupLegend(legendAdapter)
                }
                binding.lineChart.invalidate()
            }
        }

        /**
         * Delegates to LineChartRenderer with the grid colour at alpha 100 of 255 and series
         * colours that getTimeSeriesColor picks for the given accessibility state.
         */
        private fun configureChart(
            builder: LineChartRenderer,
            lineModel: TimeSeriesReportModel,
            chartAccessibility: Boolean,
        ) {
            val chart = binding.lineChart
            builder.configureChart(
                chart, lineStrokeWidth,
                ColorUtils.setAlphaComponent(themeColors.get().chartGridColor, 100),
                themeColors.get().primaryTextColor, themeColors.get().chartLabelColor,
                lineModel.getTimeSeriesColor(
                    context,
                    chartAccessibility,
                    themeColors.get()
                ),
                false, chartAccessibility,
                true
            )
        }

        /**
         * Installs custom left-y and x-axis renderers, removes viewport offsets, and formats x
         * labels by index.
         */
        private fun configureAxes(chart: LineChart, report: TimeSeriesReportModel) {
            val transformer = chart.getTransformer(YAxis.AxisDependency.LEFT)
            val yTitleRenderer = createYAxisTitleRenderer(
                context, themeColors.get(), "",
                chart.viewPortHandler, transformer!!, chart.axisLeft
            )
            chart.setRendererLeftYAxis(yTitleRenderer)
            chart.setViewPortOffsets(0f, 0f, 0f, 0f)
            chart.setXAxisRenderer(
                createXAxisRenderer(
                    context, themeColors.get(), chart.viewPortHandler,
                    transformer, chart.xAxis
                )
            )
            val xLabels = report.getXLabels()
            // Maps each x value to its label from the report
            chart.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    // The float x value is truncated to an index, so 2.0 shows xLabels[2]; a value
                    // past the end or below zero gives an empty label instead of throwing.
                    return xLabels.getOrNull(value.toInt()) ?: ""
                }
            }
        }

        /**
         * Read through themeColors on each use, so legend categories follow the current primary
         * chart colour.
         */
        private val categoryColor
            get() = themeColors.get().chartPrimaryColor
    }

    /**
     * Renders a DonutReportModel as a pie chart with a centre hole. It uses DonutChartRenderer, or
     * the patterned AccessiblePieChartRenderer when chart accessibility is on. Its legend is a
     * centred column laid out by FlexboxLayoutManager rather than the horizontal strip the other
     * charts use.
     */
    class DountViewHolder(
        val binding: DonutChartCardBinding,
        themeColors: InstanceProvider<ThemeColors>,
        actionModelListener: ItemActionListener?,
        documentRepository: DocumentRepository,
        chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
        performanceTraceRepository: PerformanceTraceReporter,
        itemCount: Int,
        isDarkTheme: Boolean,
        useAppiumContentDescription: Boolean
    ) :
        BaseTimeSeriesViewHolder(
            binding.root, themeColors, actionModelListener, documentRepository,
            chartAccessibilityPreferenceManager, performanceTraceRepository, itemCount, isDarkTheme, useAppiumContentDescription
        ) {

        /**
         * Holds the builder from the latest createPieData call; it is replaced on every build.
         */
        private var donutDataBuilder: DonutDataBuilder? = null

        private val legendAdapter: ViewEvent =
            ViewEvent(context, ChartType.Donut, themeColors, chartAccessibilityPreferenceManager, isDarkTheme)

        init {
            binding.legendRecyclerView.adapter = legendAdapter
            binding.legendRecyclerView.isNestedScrollingEnabled = false
        }

        override fun bindChart(timeSeriesReportModel: TimeSeriesReportModel) {
            installAccessibilityDelegate(itemView)
            binding.setThemeColors(themeColors.get())
            binding.setDark(isDarkTheme())
            binding.donutChartCard.apply {
                contentDescription = timeSeriesReportModel.charTitle
            }
            binding.subTitle.apply {
                visibility = View.VISIBLE
            }

            val pieChart = binding.donutChart
            pieChart.legend.resetCustom()
            pieChart.legend.isWordWrapEnabled = true

            // Throws ClassCastException if a time series that is not a DonutReportModel reaches
            // this holder, so the view type provider has to route only donut reports here.
            val model = timeSeriesReportModel as DonutReportModel
            errorView.visibility = View.GONE
            pieChart.visibility = View.VISIBLE

            // A missing formatter config counts as no duration; the flag is inverted when the
            // legend entries are built below.
            val yAxisDuration = model.formattersConfig?.yAxisDuration ?: false


            val isChartAccessibilityEnabled = liveData.value ?: false

            if (isAppiumDescriptionEnabled) {
                binding.donutChart.contentDescription =
                    context.getString(R.string.donutChart, timeSeriesReportModel.charTitle)
            }
            // newValue!! throws if the LiveData ever holds null, whereas the first render treats
            // null as off.
            liveData.observe(context as LifecycleOwner) { newValue ->
                onAccessibilityChanged(pieChart, model, yAxisDuration, newValue!!)
            }
            // The renderer is chosen before the data is set, so the first draw already uses the
            // matching renderer.
            configureRenderer(isChartAccessibilityEnabled)
            pieChart.data = createPieData(model, isChartAccessibilityEnabled)
            val holderContext = context
            pieChart.apply {
                // Slices are expressed as percentages of the total rather than raw values.
                setUsePercentValues(true)
                description.isEnabled = false
                dragDecelerationFrictionCoef = 0.95f
                centerText = ""
                setCenterTextSize(holderContext.resources.getDimension(R.dimen.clp_textSize_max_dynamicFontSize))
                setCenterTextColor(themeColors.get().primaryTextColor)
                setDrawHoleEnabled(true)
                setHoleColor(themeColors.get().cardBackgroundColor)
                // Both radii are percentages of the chart radius: the hole covers 58% and the
                // translucent ring reaches 61%.
                holeRadius = 58f
                transparentCircleRadius = 61f
                setDrawCenterText(true)
                isRotationEnabled = false
                isHighlightPerTapEnabled = false
                rotationAngle = 0f
                isRotationEnabled = false
                legend.isEnabled = false

                // -90 degrees, equivalent to 270, puts the start of the first slice at the top; it
                // overrides the 0 assigned a few lines earlier.
                rotationAngle = -90f
                // Entry labels are drawn transparent so no text appears on slices; the legend list
                // carries the labels instead.
                setEntryLabelColor(Color.TRANSPARENT)
                setEntryLabelTextSize(14f)
                setOnTouchListener(null)
                isClickable = true
            }
            // Builds the library legend entries, which serve only as input to the legend adapter
            // since the drawn legend is disabled.
            pieChart.setPieLegendEntries(model.formattersConfig?.unitFormat, !yAxisDuration)
            val clickListener = clickListener
            legendAdapter.updateLegend(pieChart.legend.entries.toList(), clickListener)
            setupLayoutManager()

            // The isClickable = true set above is overridden here, so only the card reacts to
            // taps.
            pieChart.apply {
                isClickable = false
                isFocusable = false
                binding.donutChartCard.setOnClickListener(clickListener)
                binding.donutChartCard.isClickable = clickListener != null
            }
        }


        /**
         * Builds pie data from the report with the primary colour, the translucent notice colour
         * and no extra entries. Only the first data set is kept, so any further sets from the
         * builder are dropped, and an empty result throws.
         */
        fun createPieData(report: DonutReportModel, isChartAccessibilityEnabled: Boolean): PieData {
            donutDataBuilder = DonutDataBuilder(
                report,
                themeColorValue,
                holeColor,
                emptyList(),
                themeColors.get().chartPrimaryColor,
                true
            )
            val dataSets = donutDataBuilder!!.build(isChartAccessibilityEnabled) as List<IPieDataSet>
            val donutPieDataSet: PieDataSet = dataSets.first() as PieDataSet
            donutPieDataSet.apply {
                setDrawValues(false)
                sliceSpace = 0F
                selectionShift = 5f
                // Highlighting stays enabled on the data set, but taps never trigger it because
                // isHighlightPerTapEnabled is false on the chart.
                isHighlightEnabled = true
            }
            return PieData(dataSets.first())
        }

        override val recyclerView: androidx.recyclerview.widget.RecyclerView?
            get() = binding.legendRecyclerView

        override val chart: Chart<*>
            get() = binding.donutChart

        override val container: View
            get() = binding.container

        override val titleView: TextView
            get() = binding.donutChartTitle

        override val errorView: TextView
            get() = binding.errorMessageView

        /**
         * Returning null tells the base bind to skip x-axis colouring, since a pie chart has no x
         * axis.
         */
        override fun getXAxis(): XAxis? {
            return null
        }

        override fun onErrorShown() {
            binding.subTitle.visibility = View.GONE
        }

        /**
         * Rebuilds the data, renderer and legend only when the installed renderer does not match
         * the requested mode. Entry labels are set transparent again after the data is replaced.
         */
        private fun onAccessibilityChanged(
            chart: PieChart,
            model: DonutReportModel,
            yAxisDuration: Boolean,
            isChartAccessibilityEnabled: Boolean,
        ) {
            if (configureIsNeeded(isChartAccessibilityEnabled)) {
                chart.data = createPieData(model, isChartAccessibilityEnabled)
                configureRenderer(isChartAccessibilityEnabled)
                val formattersConfig = model.formattersConfig
                chart.setPieLegendEntries(formattersConfig?.unitFormat, !yAxisDuration)
                legendAdapter.updateLegend(chart.legend.entries.toList(), clickListener)
                chart.setEntryLabelColor(Color.TRANSPARENT)
                setupLayoutManager()
                chart.invalidate()
            }
        }

        private fun configureRenderer(isChartAccessibilityEnabled: Boolean) {
            val chart = binding.donutChart
            val renderer =
                if (isChartAccessibilityEnabled) AccessiblePieChartRenderer(
                    context, themeColors.get(),
                    PatternDrawableFactory(context, isDarkTheme()),
                    chart,
                    chart.animator,
                    chart.viewPortHandler
                ) else DonutChartRenderer(chart, chart.animator, chart.viewPortHandler)
            chart.renderer = renderer
        }

        /**
         * True when the installed renderer is not the one configureRenderer would pick; for
         * example, accessibility on while a DonutChartRenderer is installed returns true.
         */
        private fun configureIsNeeded(isChartAccessibilityEnabled: Boolean): Boolean {
            return if (isChartAccessibilityEnabled) {
                chart.renderer !is AccessiblePieChartRenderer
            } else {
                chart.renderer !is DonutChartRenderer && chart.renderer !is BarChartRenderer
            }
        }


        /**
         * The notice colour at alpha 100 of 255, about 39% opaque, which is passed to
         * DonutDataBuilder.
         */
        val holeColor: Int
            get() = ColorUtils.setAlphaComponent(
                ViewUtils.resolveColor(context, R.attr.drawableNotice),
                100
            )

        val themeColorValue: Int
            get() = themeColors.get().chartPrimaryColor

        /**
         * Each call installs a new centred column layout manager, replacing the previous one
         * rather than adding to it.
         */
        fun setupLayoutManager() {
            val layoutManager: FlexboxLayoutManager =
                object : FlexboxLayoutManager(
                    context
                ) {
                    override fun canScrollVertically(): Boolean {
                        // With no wrapping, vertical scrolling is allowed only for a horizontal
                        // main axis. With wrapping, it is allowed for a vertical main axis or when
                        // this list is wider than its parent view.
                        return if (flexWrap == FlexWrap.NOWRAP) {
                            isMainAxisDirectionHorizontal()
                        } else (!isMainAxisDirectionHorizontal()
                                || width > (binding.legendRecyclerView.parent as View).width)
                    }
                }
            layoutManager.flexDirection = FlexDirection.COLUMN
            layoutManager.justifyContent = JustifyContent.CENTER
            layoutManager.alignItems = AlignItems.CENTER
            binding.legendRecyclerView.layoutManager = layoutManager
        }


    }

    /**
     * Renders a BarReportModel as a bar chart with GradientBarRenderer, or PatternBarRenderer when
     * chart accessibility is on. The chart shows at most 15 labelled x slots above a y axis pinned
     * at zero, and reports that are not regular bars add a category legend strip like the line
     * holder's.
     */
    class BarChartViewHolder(
        private val binding: BarChartBinding,
        themeColors: InstanceProvider<ThemeColors>,
        actionModelListener: ItemActionListener?,
        documentRepository: DocumentRepository,
        chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
        performanceTraceRepository: PerformanceTraceReporter,
        itemCount: Int,
        isDarkTheme: Boolean,
        useAppiumContentDescription: Boolean
    ) :
        BaseTimeSeriesViewHolder(
            binding.root, themeColors, actionModelListener, documentRepository,
            chartAccessibilityPreferenceManager, performanceTraceRepository, itemCount, isDarkTheme, useAppiumContentDescription
        ) {

        companion object {}

        private val barAdapter: ViewEvent =
            ViewEvent(context, ChartType.Bar, themeColors, chartAccessibilityPreferenceManager, isDarkTheme)
        private var barLegendTypes: List<DashLineItem> = createShadowOffsets(context)

        init {
            binding.legendsBarChartRecyclerView?.adapter = barAdapter
            binding.legendsBarChartRecyclerView?.isNestedScrollingEnabled = false
        }

        override fun bindChart(timeSeriesReportModel: TimeSeriesReportModel) {
            binding.setThemeColors(themeColors.get())
            binding.setIsDarkTheme(isDarkTheme())
            val barChart = binding.barChart
            barChart.legend.resetCustom()
            barChart.legend.isWordWrapEnabled = true
            if (isAppiumDescriptionEnabled) {
                binding.barChart.contentDescription =
                    context.getString(R.string.barChart, timeSeriesReportModel.charTitle)
            }
            val model = timeSeriesReportModel as BarReportModel
            errorView.visibility = View.GONE
            barChart.visibility = View.VISIBLE
            // A custom highlighter is installed on each bind, although tap and drag highlighting
            // are disabled below.
            barChart.setHighlighter(BarHighlighter(barChart))
            val isChartAccessibilityEnabled = liveData.value ?: false

            liveData.observe(context as LifecycleOwner) { newValue ->
                onAccessibilityChanged(
                    barChart,
                    timeSeriesReportModel,
                    model,
                    newValue!!
                )
            }
            // The order is renderer, then data, then axis setup: configureXAxis reads chart.data
            // for xMin and xMax, so it must run after the data is assigned.
            configureRenderer(isChartAccessibilityEnabled)
            val barData = createBarData(model, isChartAccessibilityEnabled)
            // Bar width is in x-axis units; with one unit per bar, each bar fills 60% of its slot.
            barData.barWidth = 0.6f
            barChart.data = barData
            barChart.axisLeft.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    return ChartFormatter.formatChartValue(
                        context,
                        timeSeriesReportModel,
                        value.toDouble(),
                        CompactDurationFormatter()
                    )
                }
            }

            barChart.axisLeft.textColor = themeColors.get().chartLabelColor
            // getDimension returns pixels, and dividing by density gives the dp value the chart's
            // textSize expects; for example, 24px at density 2 becomes 12.
            barChart.axisLeft.textSize = context.resources.getDimension(R.dimen.clp_textSize_min_dynamicFontSize) /
                    context.resources.displayMetrics.density
            setYAxisLabelCountCapped(barChart.axisLeft, barChart.yMax.roundToInt())
            barChart.isHighlightPerDragEnabled = false
            barChart.isHighlightPerTapEnabled = false
            barChart.axisRight.isEnabled = false
            barChart.legend.isEnabled = false
            barChart.description.isEnabled = false
            // Colour 0 is fully transparent.
            barChart.legend.textColor = 0
            barChart.xAxis.setDrawGridLines(false)
            barChart.axisLeft.setDrawAxisLine(false)
            barChart.xAxis.setDrawAxisLine(false)

            barChart.axisLeft.xOffset = ViewUtils.dpToPx(2)
            barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
            // Dashes of 5dp with 10dp gaps and no phase offset.
            barChart.axisLeft.enableGridDashedLine(ViewUtils.dpToPx(5), ViewUtils.dpToPx(10), 0f)
            barChart.axisLeft.gridLineWidth = context.resources.getFloat(R.dimen.clp_ticks)
            barChart.axisLeft.gridColor =
                ColorUtils.setAlphaComponent(themeColors.get().chartGridColor, 100)
            barChart.setDrawBorders(false)
            barChart.legend.isEnabled = false
            barChart.xAxis.setDrawLabels(true)
            barChart.setScaleEnabled(false)
            // The y axis starts at 0 for every bar report.
            barChart.axisLeft.axisMinimum = 0f
            barChart.setFitBars(true)
            configureXAxis(timeSeriesReportModel)
            // Matches the 15 labels that configureXAxis takes, so at most 15 bars are visible at
            // once.
            barChart.setVisibleXRangeMaximum(15f)
            val clickListener = clickListener
            // Non-regular reports get category colours and a legend list; regular ones hide the
            // list.
            if (!model.isRegularBar) {
                adjustChartHeight()
                barChart.setBarLegendCategories(
                    model.getCategories(), barColor
                )
                val legendEntries = barChart.legend.entries
                barAdapter.updateLegend(legendEntries.toList(), clickListener)
                setupLegend(barAdapter)
            } else {
                binding.legendsBarChartRecyclerView?.visibility = View.GONE
            }
            barChart.apply {
                // Dragging is off along with scaling, so the visible range stays at the window set
                // above.
                isDragEnabled = false
                setOnTouchListener(null)
                isClickable = false
                isFocusable = false
                binding.barChartCard.setOnClickListener(clickListener)
                binding.barChartCard.isClickable = clickListener != null
            }
        }

        override val recyclerView: androidx.recyclerview.widget.RecyclerView?
            get() = binding.legendsBarChartRecyclerView

        override val chart: Chart<*>
            get() = binding.barChart

        override val container: View
            get() = binding.barChartCard

        override val titleView: TextView
            get() = binding.barChartTitle

        override val errorView: TextView
            get() = binding.errorMessageView

        /**
         * When configureIsNeeded reports a mismatch, this rebuilds the renderer, the data and, for
         * non-regular reports, the legend. The x-axis labels and range set in bindChart are left
         * as they were.
         */
        private fun onAccessibilityChanged(
            chart: BarChart,
            timeSeriesReportModel: TimeSeriesReportModel,
            model: BarReportModel,
            chartAccessibilityEnabled: Boolean
        ) {
            if (configureIsNeeded(chartAccessibilityEnabled)) {
                configureRenderer(chartAccessibilityEnabled)
                val barReport = timeSeriesReportModel as BarReportModel
                chart.data = createBarData(barReport, chartAccessibilityEnabled)
                if (!model.isRegularBar) {
                    chart.setBarLegendCategories(
                        barReport.getCategories(), barColor
                    )
                    val legendEntries = chart.legend.entries
                    barAdapter.updateLegend(legendEntries.toList(), clickListener)
                    setupLegend(barAdapter)
                }
                chart.invalidate()
            }
        }

        /**
         * BarDataBuilder gets the primary colour and a translucent grid colour; the cast assumes
         * build returns bar data sets.
         */
        private fun createBarData(
            report: BarReportModel,
            chartAccessibilityEnabled: Boolean
        ): BarData {
            val builder = BarDataBuilder(
                report, barColor, alphaColor, emptyList()
            )
            return BarData(builder.build(chartAccessibilityEnabled) as List<IBarDataSet>)
        }

        private fun configureRenderer(chartAccessibility: Boolean) {
            val chart = binding.barChart
            val renderer =
                if (chartAccessibility) PatternBarRenderer(
                    context, themeColors.get(),
                    PatternDrawableFactory(context, isDarkTheme()),
                    chart,
                    chart.animator,
                    chart.viewPortHandler,
                    3
                ) else GradientBarRenderer(
                    context, chart, chart.animator, chart.viewPortHandler
                )
            chart.renderer = renderer
        }

        private fun configureIsNeeded(chartAccessibilityEnabled: Boolean): Boolean {
            return if (chartAccessibilityEnabled) chart.renderer !is PatternBarRenderer else chart.renderer !is GradientBarRenderer || chart.renderer !is BarChartRenderer
        }

        val alphaColor: Int
            get() = ColorUtils.setAlphaComponent(themeColors.get().chartGridColor, 100)

        val barColor: Int
            get() {
                return themeColors.get().chartPrimaryColor
            }

        /**
         * Sets one label per integer x and pads the axis by half a unit on each side so edge bars
         * are not cut; for example, xMin 0 and xMax 9 give a range of -0.5 to 9.5. Only the first
         * 15 x labels reach the custom renderer.
         */
        fun configureXAxis(timeSeriesReportModel: TimeSeriesReportModel) {
            // The cast holds because chart returns binding.barChart.
            val chart = chart as BarChart
            val transformer = chart.getTransformer(YAxis.AxisDependency.LEFT)
            val labels = timeSeriesReportModel.getXLabels().take(15)
            val xAxis = chart.xAxis
            xAxis.granularity = 1F
            xAxis.axisMinimum = chart.data.xMin - 0.5f
            xAxis.axisMaximum = chart.data.xMax + 0.5f
            chart.xAxis.setLabelCount(labels.size)
            chart.setXAxisRenderer(
                createBarXAxisRendererForLabels(
                    chart, context, themeColors.get(), chart.viewPortHandler,
                    transformer!!, chart.xAxis, labels
                )
            )
        }
    }

    /**
     * Full-size score card. Its theme is set on the binding at creation, and bind only pushes the
     * report and the dark flag. bindScore and bindCompact do the same thing, so the error and
     * normal paths differ only in what the base class sets.
     */
    class ScoreViewHolder(
        private val binding: ScoreCardBinding,
        private val themeColors: InstanceProvider<ThemeColors>,
        actionModelListener: ItemActionListener?,
        documentRepository: DocumentRepository,
        performanceTraceRepository: PerformanceTraceReporter,
        orientation: Orientation,
        private val isDarkTheme: Boolean
    ) : BaseScoreViewHolder(
        binding.root, actionModelListener, documentRepository,
        performanceTraceRepository, orientation, themeColors
    ) {

        override fun bindScore(singleScoreReportModel: ScoreReportModel) {
            binding.setScoreReport(singleScoreReportModel)
            binding.setDark(isDarkTheme)
        }

        override fun bindCompact(singleScoreReportModel: ScoreReportModel) {
            binding.setScoreReport(singleScoreReportModel)
            binding.setDark(isDarkTheme)
        }

        override val errorView: TextView
            get() = binding.errorLabel

        override val scoreView: TextView
            get() = binding.scoreText

        override val titleView: TextView
            get() = binding.titleText

    }

    /**
     * Compact score layout that shrinks the score font for long scores. The compact error path
     * leaves the text size as the layout or an earlier bind set it.
     */
    class ScoreCompactViewHolder(
        private val binding: ScoreBinding,
        actionModelListener: ItemActionListener?,
        documentRepository: DocumentRepository,
        performanceTraceRepository: PerformanceTraceReporter,
        orientation: Orientation,
        themeColors: InstanceProvider<ThemeColors>
    ) : BaseScoreViewHolder(
        binding.root, actionModelListener, documentRepository,
        performanceTraceRepository, orientation, themeColors
    ) {
        /**
         * The limits are read once from integer resources. Which one applies depends on the
         * configuration orientation at bind time, not on the adapter's orientation.
         */
        private val scoreTextMaxPortrait: Int =
            resourcesRef.getInteger(R.integer.clp_alp_homepage_score_text_max_portrait)
        private val scoreTextMaxLandscape: Int =
            resourcesRef.getInteger(R.integer.clp_alp_homepage_score_text_max_landscape)

        /**
         * @return The score text size to use based on orientation and length of the score.
         */
        @DimenRes
        private fun scoreTextSizeRes(singleScoreReportModel: ScoreReportModel): Int {
            val maxLength: Int =
                if (resourcesRef.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) scoreTextMaxPortrait else scoreTextMaxLandscape
            // Only a score strictly longer than the limit switches to the smaller dimension; for
            // example, with a limit of 6, a 7-character score uses clp_textSize_minimal while a
            // 6-character one keeps clp_textSize_min.
            return if (singleScoreReportModel.getScoreText().length > maxLength) {
                R.dimen.clp_textSize_minimal
            } else {
                R.dimen.clp_textSize_min
            }
        }

        override fun bindScore(singleScoreReportModel: ScoreReportModel) {
            binding.setScoreReport(singleScoreReportModel)
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel value getDimension returns,
            // so the size is not scaled a second time.
            scoreView.setTextSize(0, resourcesRef.getDimension(scoreTextSizeRes(singleScoreReportModel)))
        }

        override fun bindCompact(singleScoreReportModel: ScoreReportModel) {
            binding.setScoreReport(singleScoreReportModel)
        }

        override val errorView: TextView
            get() = binding.statusView

        override val scoreView: TextView
            get() = binding.scoreView

        override val titleView: TextView
            get() = binding.labelView
    }

    /**
     * Compact latest-score layout. Besides the score, it formats the previous evaluation date into
     * a sentence and sizes the score font from its length, as ScoreCompactViewHolder does.
     */
    class LatestScoreCompactViewHolder(
        private val binding: LatestScoreBinding,
        actionModelListener: ItemActionListener?,
        documentRepository: DocumentRepository,
        performanceTraceRepository: PerformanceTraceReporter,
        themeColors: InstanceProvider<ThemeColors>
    ) :
        BaseLatestScoreViewHolder(
            binding.root, themeColors, actionModelListener, documentRepository,
            performanceTraceRepository
        ) {
        /**
         * Assigned in init from the same integer resources the compact score holder uses.
         */
        private val scoreTextMaxPortrait: Int
        private val scoreTextMaxLandscape: Int

        init {
            scoreTextMaxPortrait =
                resourcesRef.getInteger(R.integer.clp_alp_homepage_score_text_max_portrait)
            scoreTextMaxLandscape =
                resourcesRef.getInteger(R.integer.clp_alp_homepage_score_text_max_landscape)
        }

        override fun bindScore(latestScoreModel: LatestScoreModel) {
            binding.setLatestScore(latestScoreModel)
            binding.setScore(themeColors.get())
            // A missing previous date becomes an empty argument in the formatted sentence; the
            // view is not hidden.
            binding.fromDateTextView.text = resourcesRef.getString(
                R.string.clp_latestScore_eval,
                latestScoreModel.paScoreDetails?.humanPreviousDate ?: ""
            )
            binding.scoreTextView.setTextSize(0, resourcesRef.getDimension(scoreTextSizeRes(latestScoreModel)))
        }

        /**
         * @return The score text size to use based on orientation and length of the score.
         */
        @DimenRes
        private fun scoreTextSizeRes(latestScoreModel: LatestScoreModel): Int {
            val maxLength: Int =
                if (resourcesRef.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) scoreTextMaxPortrait else scoreTextMaxLandscape
            return if (latestScoreModel.scoreText.length > maxLength) {
                R.dimen.clp_textSize_minimal
            } else {
                R.dimen.clp_textSize_min
            }
        }

        override fun bindCompact(latestScoreModel: LatestScoreModel) {
            binding.setLatestScore(latestScoreModel)
        }

        override val arrowView: TextView
            get() = binding.arrowTextView

        override val dateView: TextView
            get() = binding.dateTextView

        override val errorView: TextView
            get() = binding.errorTextView

        override val fromDateView: TextView
            get() = binding.fromDateTextView

        override val percentView: TextView
            get() = binding.percentTextView

        override val scoreView: TextView
            get() = binding.scoreTextView

        override val titleView: TextView
            get() = binding.titleTextView

    }

    /**
     * Card variant of the latest score. Unlike the compact one, it writes the previous date as-is
     * without a surrounding sentence, and it tints both card shadow colours from the theme on each
     * bind.
     */
    class LatestScoreViewHolder(
        private val binding: LatestScoreCardBinding,
        actionModelListener: ItemActionListener?,
        documentRepository: DocumentRepository,
        performanceTraceRepository: PerformanceTraceReporter,
        orientation: Orientation,
        themeColors: InstanceProvider<ThemeColors>
    ) :
        BaseLatestScoreViewHolder(
            binding.root, themeColors, actionModelListener, documentRepository, performanceTraceRepository,
            orientation
        ) {
        override fun bindScore(latestScoreModel: LatestScoreModel) {
            binding.latestScoreCard.outlineAmbientShadowColor = themeColors.get().shadowColor
            binding.latestScoreCard.outlineSpotShadowColor = themeColors.get().shadowColor
            binding.setScore(themeColors.get())
            binding.setLatestScore(latestScoreModel)
            binding.fromDateTextView.text = latestScoreModel.paScoreDetails?.humanPreviousDate ?: ""
        }

        override fun bindCompact(latestScoreModel: LatestScoreModel) {
            binding.setLatestScore(latestScoreModel)
        }

        override val arrowView: TextView
            get() = binding.arrowTextView

        override val dateView: TextView
            get() = binding.dateTextView

        override val errorView: TextView
            get() = binding.errorTextView

        override val fromDateView: TextView
            get() = binding.fromDateTextView

        override val percentView: TextView
            get() = binding.percentTextView

        override val scoreView: TextView
            get() = binding.scoreTextView

        override val titleView: TextView
            get() = binding.titleTextView
    }

    /**
     * Card for items whose report type is Unknown. It does not extend BaseTimeSeriesViewHolder and
     * repeats the tablet width logic itself.
     */
    class UnknownViewHolder(
        private val binding: BaseCardBinding,
        private val itemCount: Int,
        private val themeColors: InstanceProvider<ThemeColors>,
        private val isDarkTheme: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context: Context = itemView.context
        private val resources: Resources = context.resources
        private val errorTextColor = ViewUtils.resolveColor(context, R.attr.colorError)
        private val errorTextSize: Int = resources.getInteger(R.integer.clp_header_error_textSize)
        private val titleMinHeight: Float = context.resources.getDimension(R.dimen.clp_Header_minHeight)

        fun bind(chartItem: ChartItem) {
            // Items with any other report type return at once, so the holder keeps whatever the
            // layout or an earlier bind showed.
            if (chartItem.chartReportModel.reportType !== ReportType.Unknown) {
                return
            }
            applyLayoutParams(binding.root.layoutParams)
            // INVISIBLE rather than GONE keeps the title's space in the layout when there is no
            // title.
            if (chartItem.title.isNullOrEmpty()) {
                binding.titleTextView.visibility = View.INVISIBLE
            } else {
                binding.titleTextView.visibility = View.VISIBLE
            }
            binding.errorTextView.setTextColor(themeColors.get().secondaryTextColor)
            binding.view0.setCardBackgroundColor(getCardColor(themeColors.get()))
            binding.view0.outlineSpotShadowColor = themeColors.get().shadowColor
            binding.errorTextView.text =
                if (chartItem.chartReportModel.chartErrorMessage.length > 0 && chartItem.chartReportModel.reportType == null) chartItem.chartReportModel.chartErrorMessage else resources.getString(
                    R.string.api_error
                )
        }

        /**
         * Chooses the dark card background purely from the flag captured at construction.
         */
        private fun getCardColor(colours: ThemeColors): Int {
            return if (isDarkTheme) colours.cardBackgroundDarkColor else colours.cardBackgroundColor
        }

        private fun applyLayoutParams(lp: ViewGroup.LayoutParams?) {
            if (lp is GridLayoutManager.LayoutParams) {
                val isTabletMode = context.resources.getBoolean(R.bool.isTabletMode)
                // Uses itemCount > 1, so a holder created with a count of 0 gets full width here,
                // whereas the time-series holders would use the column width.
                if (isTabletMode && itemCount > 1) {
                    val displayMetrics = DisplayMetrics()
                    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val gridWidth = displayMetrics.widthPixels
                    val columnWidth = gridWidth / 2 - (DisplayUtils.dpToPx(context.resources, 32))
                    lp.width = columnWidth
                } else {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }

    }

    /**
     * Shared bind for latest-score cards. Invalid reports get an error layout, and valid ones get
     * the score, date, change arrow and change colour. A redirect click listener is added only
     * when the report has data and no error.
     */
    abstract class BaseLatestScoreViewHolder(
        itemView: View,
        val themeColors: InstanceProvider<ThemeColors>,
        private val actionModelListener: ItemActionListener?,
        private val documentRepository: DocumentRepository,
        private val performanceTraceRepository: PerformanceTraceReporter,
        private val orientation: Orientation = Orientation.VERTICAL
    ) : RecyclerView.ViewHolder(itemView) {
        private val context: Context
        private val resources: Resources

        init {
            installAccessibilityDelegate(itemView)
            context = itemView.context
            resources = context.resources
        }

        /**
         * Both conditions are checked again at click time, and the orientation's displayValue goes
         * along with the redirect.
         */
        private fun onItemClick(holder: BaseLatestScoreViewHolder, chartItem: ChartItem, view: View) {
            if (holder.actionModelListener != null && chartItem.chartMetadata.redirection != null) {
                ChartFormatter.handleChartClick(
                    chartItem,
                    holder.actionModelListener,
                    holder.documentRepository,
                    holder.orientation.displayValue
                )
            }
        }

        fun bind(chartItem: ChartItem) {

            // A fresh LatestScoreModel carries the resolved message into bindCompact. The error
            // view itself shows api_error, and every score field is hidden.
            if (chartItem.chartReportModel !is LatestScoreModel) {
                val errorScore = LatestScoreModel()
                errorScore.chartErrorMessage = if (chartItem.chartReportModel.chartErrorMessage
                        .isEmpty()
                ) {
                    resources.getString(R.string.api_error)
                } else {
                    chartItem.chartReportModel.chartErrorMessage
                }
                errorView.text = resources.getString(R.string.api_error)
                titleView.text = chartItem.chartMetadata.title
                errorView.visibility = View.VISIBLE
                titleView.visibility = View.VISIBLE
                scoreView.visibility = View.GONE
                percentView.visibility = View.GONE
                dateView.visibility = View.GONE
                fromDateView.visibility = View.GONE
                arrowView.visibility = View.GONE
                bindCompact(errorScore)
                return
            }
            val report = chartItem.chartReportModel as LatestScoreModel
            // Trace metadata is sent before the subclass binds its views.
            trackScore(report)
            bindScore(report)

            // Override chart title with the one specified in the metadata
            val metadataTitle = chartItem.chartMetadata.title

            titleView.text = if (metadataTitle.isNullOrEmpty()) {
                report.name
            } else {
                metadataTitle
            }

            val paScoreDetails = report.paScoreDetails
            // The change string is parsed leniently, and a missing or non-numeric value becomes
            // 0.0 for colour picking.
            val value = paScoreDetails?.change
            val changePercent = value?.toDoubleOrNull()


            var colorInt = ChartFormatter.pickChangeColor(
                themeColors.get(),
                changePercent ?: 0.0,
                paScoreDetails?.direction
            )
            // Black means no specific change colour, so the theme text colour is used instead
            if (colorInt == Color.BLACK) {
                colorInt = themeColors.get().primaryTextColor
            }
            percentView.setTextColor(colorInt)
            arrowView.setTextColor(colorInt)
            scoreView.text = report.scoreText
            dateView.text = report.paScoreDetails?.humanDate ?: ""
            // A missing arrow state becomes an empty string, which showArrow hides just as it
            // hides "steady".
            showArrow(report.paScoreDetails?.changeArrow ?: "")
            val percentText = report.percentText
            // An empty percent hides the view; the text is still assigned below.
            if (percentText.isEmpty()) {
                percentView.visibility = View.GONE
            }
            // The content description uses the bare percent text, without the characters and
            // spaces that wrap the displayed text.
            percentView.text = "\u202d " + percentText + " \u202c"
            percentView.contentDescription = percentText
            errorView.text = latestScoreMessage(report)
            // Zero or error reports get no click listener from this bind.
            if (!report.isZero && !report.isError()) {
                itemView.setOnClickListener { view -> onItemClick(this, chartItem, view) }
            }
            performanceTraceRepository.sendPerformanceTrace(Trace2.RenderChartsInAlpTrace)
        }

        /**
         * Zero takes precedence over error, and a report that is neither gets an empty message.
         */
        private fun latestScoreMessage(latestScore: LatestScoreModel): String {
            return if (latestScore.isZero) {
                resources.getString(R.string.no_data_available)
            } else {
                if (latestScore.isError()) latestScore.chartErrorMessage else ""
            }
        }

        /**
         * Only "up" and "down" show an arrow; "steady" and any other value hide the view.
         */
        private fun showArrow(arrowState: String) {
            arrowView.visibility = View.VISIBLE
            when (arrowState) {
                "up" -> {
                    arrowView.text = "▲"
                }

                "down" -> {
                    arrowView.text = "▼"
                }

                "steady" -> {
                    arrowView.visibility = View.GONE
                }
                else -> {
                    arrowView.visibility = View.GONE
                }
            }
        }

        abstract fun bindScore(latestScoreModel: LatestScoreModel)

        abstract fun bindCompact(latestScoreModel: LatestScoreModel)

        abstract val arrowView: TextView

        abstract val dateView: TextView

        abstract val errorView: TextView

        abstract val fromDateView: TextView

        abstract val percentView: TextView

        abstract val scoreView: TextView

        abstract val titleView: TextView

        /**
         * Gives subclasses access to the resources captured in init.
         */
        protected val resourcesRef: Resources
            get() = resources

        fun trackScore(latestScoreModel: LatestScoreModel) {
            performanceTraceRepository.sendTraceMetadata(
                TraceMetadataFactory.bundleForReportDetail(latestScoreModel.name, latestScoreModel.chartReportId,
                    latestScoreModel.reportType?.name)
            )
        }
    }

    /**
     * Shared bind for score cards. Reports that are not scores get an error layout. Valid scores
     * get trace metadata, the subclass binding, a score colour, the title and a status message,
     * and become clickable only when that message is empty.
     */
    abstract class BaseScoreViewHolder(
        itemView: View,
        private val actionModelListener: ItemActionListener?,
        private val documentRepository: DocumentRepository,
        private val performanceTraceRepository: PerformanceTraceReporter,
        private val orientation: Orientation,
        private val themeColors: InstanceProvider<ThemeColors>
    ) :
        RecyclerView.ViewHolder(itemView) {
        private val context: Context
        private val resources: Resources

        init {
            installAccessibilityDelegate(itemView)
            context = itemView.context
            resources = context.resources
        }

        /**
         * Besides the listener and redirection checks, the click is dropped when the report is a
         * zero error; the orientation's displayValue goes along with the redirect.
         */
        private fun onItemClick(
            holder: BaseScoreViewHolder,
            chartItem: ChartItem,
            report: ScoreReportModel,
            view: View
        ) {
            if (holder.actionModelListener != null && chartItem.chartMetadata.redirection != null && !report.isZeroError()) {
                ChartFormatter.handleChartClick(
                    chartItem,
                    holder.actionModelListener,
                    holder.documentRepository,
                    holder.orientation.displayValue
                )
            }
        }

        fun bind(chartItem: ChartItem) {
            // Reports that are not scores are replaced by an empty ScoreReportModel carrying their
            // message, or api_error when the message is empty. The score view is hidden, and
            // bindCompact renders the replacement.
            if (chartItem.chartReportModel !is ScoreReportModel) {
                val errorSingleScore = ScoreReportModel()
                errorSingleScore.chartErrorMessage = if (chartItem.chartReportModel.chartErrorMessage
                        .isEmpty()
                ) {
                    resources.getString(R.string.api_error)
                } else {
                    chartItem.chartReportModel.chartErrorMessage
                }
                errorView.text = errorSingleScore.chartErrorMessage
                titleView.text = chartItem.chartMetadata.title
                errorView.visibility = View.VISIBLE
                titleView.visibility = View.VISIBLE
                scoreView.visibility = View.GONE
                bindCompact(errorSingleScore)
                return
            }
            val report = chartItem.chartReportModel as ScoreReportModel
            performanceTraceRepository.sendTraceMetadata(
                TraceMetadataFactory.bundleForReportDetail(
                    report.getChartTitle(), report.chartReportId,
                    report.reportType?.name
                )
            )
            bindScore(report)

            // getScoreTextColor receives the theme text colour as its fallback, and a result of
            // pure black is still swapped for that theme colour.
            val colorInt = report.getScoreTextColor(themeColors.get().primaryTextColor)

            if (colorInt == Color.BLACK) {
                scoreView.setTextColor(themeColors.get().primaryTextColor)
            } else {
                scoreView.setTextColor(colorInt)
            }

            // Override chart title with the one specified in the metadata
            val metadataTitle = chartItem.chartMetadata.title

            titleView.text = if (metadataTitle.isNullOrEmpty()) {
                report.getChartTitle()
            } else {
                metadataTitle
            }

            // The listener is attached only when scoreMessage is empty, which means neither a zero
            // error nor an error.
            val errorMessage = scoreMessage(report)
            errorView.text = errorMessage
            if (TextUtils.isEmpty(errorMessage)) {
                itemView.setOnClickListener { view -> onItemClick(this, chartItem, report, view) }
            }
        }

        /**
         * A zero error shows kpi_dash_error_title ahead of any other message; otherwise the
         * report's own message appears only when isError is true.
         */
        private fun scoreMessage(singleScore: ScoreReportModel): String {
            return if (singleScore.isZeroError()) {
                resources.getString(R.string.kpi_dash_error_title)
            } else {
                if (singleScore.isError()) singleScore.chartErrorMessage else ""
            }
        }


        abstract fun bindScore(singleScoreReportModel: ScoreReportModel)

        abstract fun bindCompact(singleScoreReportModel: ScoreReportModel)

        abstract val errorView: TextView

        val resourcesRef: Resources
            get() = resources

        abstract val scoreView: TextView

        abstract val titleView: TextView
    }

    /**
     * Used as a per-frame hook rather than for drawing: each onDraw tells the legend adapter the
     * position just past the last fully visible entry.
     */
    class LegendItemDecoration(
        private val adapter: ViewEvent,
        private val linearLayoutManager: LinearLayoutManager
    ) : RecyclerView.ItemDecoration() {

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            // findLastCompletelyVisibleItemPosition returns -1 when nothing is fully visible,
            // which yields 0, and the check below rejects that. When entries 0 to 2 are fully
            // visible, the position is 3.
            val position = linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1
            // getChildAt indexes attached child views, so the call goes ahead only when the parent
            // has a view at that index; the adapter is taken from the parent, not from the
            // constructor field.
            if (position != -1 && position > 0 && parent.getChildAt(position) != null) {
                val legendAdapter = parent.adapter as? ViewEvent
                legendAdapter?.onItemVisible(position)
            }
        }
    }

}
