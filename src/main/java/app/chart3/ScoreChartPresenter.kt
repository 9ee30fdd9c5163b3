/*
 * Drives a score dashboard: a main line chart, a companion viewer chart and a header that shows
 * the selected score, its change and its gap to target. bind fills the lateinit series, target and
 * frequency fields first, and only when the series has points does it fill the header through
 * showSelection and build the chart through configureChart. Taps and drags on the main chart go to
 * a listener that finds the touched point in timeSeriesData by timestamp, announces it and
 * rebuilds the header against the point before it. The x-axis formatter reads seriesFrequency back
 * from this presenter, so bind must run before the chart draws labels.
 */
package app.chart3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import app.chart.ChartFormatter
import app.chart.ChartListener
import app.chart.ChartSelectedPoint
import app.chart.WordDurationFormatter
import app.chart.createLatestScoreGradient
import app.chart.createYAxisTitleRenderer
import app.chart.getChartTitleText
import app.chart.getLatestScoreColor
import app.chart.toLatestScoreEntries
import app.chart.toTargetEntries
import app.databinding.BaseChartsDashboardBinding
import app.injection.ui.DebugPreferences
import app.model.ColorResources
import app.model.ThemeColors
import app.res.ColorIds
import app.res.DimenIds
import app.di.LayoutIds
import app.res.ResourceIds
import app.util.DimensionUtils
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zennetec.mobilesky.ui.documents.templates.chart.CustomMarkerView
import com.zennetec.sdk.rest.models.clp.chart.Direction
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreDataset
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.time.Data
import com.zennetec.sdk.rest.models.clp.chart.time.FormattersConfig
import com.zennetec.sdk.rest.models.clp.chart.time.SeriesFrequency
import com.zennetec.sdk.utils.AccessibilityUtils
import com.zennetec.sdk.utils.ViewUtils
import java.text.DecimalFormat
import java.util.Locale

/**
 * selectedEntry is a point chosen earlier; when it carries an entry, showSelection turns it into
 * selectedPoint.
 */
class ScoreChartPresenter(
    val binding: BaseChartsDashboardBinding,
    private val chartListener: ChartListener,
    private val themeColorsLiveData: LiveData<ThemeColors>,
    private var selectedEntry: ChartSelectedPoint?
) {
    /**
     * The lateinit fields are assigned by bind; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timeSeriesData: List<Data>
    lateinit var targetData: List<Data>
    /**
     * selectedPoint is set only when showLatest is on, when selectedEntry has an entry, or on a
     * tap; configureChart checks isInitialized before it highlights it.
     */
    lateinit var selectedPoint: Data
    /**
     * Formats the header subtitle, the change description, the spoken x value and the axis labels,
     * and sets the x-axis granularity.
     */
    lateinit var seriesFrequency: SeriesFrequency
    private val context: Context = binding.root.context
    /**
     * The percent pattern multiplies by 100 and keeps one fraction digit, so 0.125 becomes
     * "12.5%".
     */
    private val decimalFormat = DecimalFormat("#.0%")

    // When present and enabled, the change text also gets a content description
    private var headerTag: DebugPreferences? = binding.root.tag as? DebugPreferences

    /**
     * Header views are cached once from the binding; targetGroup is nullable, so every access to
     * it uses a safe call.
     */
    private val header = binding.headerLayoutPaScore
    private val headerRoot = header.root
    private val title = header.title
    private val subtitle = header.subtitle
    private val score = header.score
    private val change = header.change
    private val changeDescription = header.changeDescription
    private val targetDescription = header.targetDescription
    private val targetGroup = header.targetGroup
    private val clearHeader = header.tvClearHeader

    private fun hasSingleEntry(dataSet: LineDataSet): Boolean {
        return (dataSet.values.size == 1)
    }

    /**
     * Caps header fragments at 10 characters plus "...", so a 12-character value keeps its first
     * 10 characters; null or empty input gives "".
     */
    private fun truncateLabel(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return if (text.length > 10) {
            text.substring(0, 10) + "..."
        } else {
            text
        }
    }
    /**
     * Passes the point to chartListener as an Entry rebuilt from its x and y, then asks the
     * accessibility service to speak the frequency-formatted x and the preformatted y.
     */
    private fun announceSelection(selectedPoint: Data, selection: Highlight?) {
        val xValue = seriesFrequency.format(selectedPoint.x)
        val yValue = selectedPoint.valueFormatted
        chartListener.onValueSelected(Entry(selectedPoint.x.toFloat(), selectedPoint.y.toFloat()), selection)

        val accMgr = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        AccessibilityUtils.sendAnnouncement(accMgr, "x value $xValue y value $yValue", context.packageName)
    }

    /**
     * Replaces every "{0}" in the unit pattern, so "{0} pts" with "12" gives "12 pts"; a null
     * pattern returns the value unchanged.
     */
    private fun applyUnitFormat(data: String, unitFormat: String?): String {
        return unitFormat?.replace("{0}", data) ?: data
    }

    /**
     * Order matters: the fields must be set before showSelection and configureChart read them.
     */
    fun bind(report: LatestScoreModel, toDoAnimation: Boolean) {
        timeSeriesData = extractTimeSeries(report)
        targetData = extractTargetData(report)
        seriesFrequency = resolveFrequency(report)

        val defaultTitle = report.datasets.firstOrNull()?.name ?: ""
        // The title falls back to "" when there is no dataset; with an empty series nothing else
        // is filled and the chart stays unconfigured.
        title.text = defaultTitle

        if (timeSeriesData.isNotEmpty()) {
            showSelection(report)
            configureChart(report, toDoAnimation)
        }
    }

    private fun configureChart(report: LatestScoreModel, toDoAnimation: Boolean) {
        binding.lineChart.setBackgroundColor(Color.TRANSPARENT)
        if (toDoAnimation) {
            // The rise animation runs for 1500 ms only when the caller asks for it.
            binding.lineChart.animateY(1500, Easing.EaseInOutQuad)
        }

        binding.lineChart.setHighlightPerDragEnabled(true)
        binding.lineChart.setHighlightPerTapEnabled(true)
        binding.lineChart.setScaleYEnabled(false)

        // Y-Axis Configuration
        binding.lineChart.axisRight.setEnabled(false)
        binding.lineChart.axisLeft.setDrawAxisLine(false)
        // On tablets the left axis is forced to exactly four evenly spaced labels.
        if (DimensionUtils.isTablet(context)) {
            binding.lineChart.axisLeft.setLabelCount(4, true)
        }

        // Grid lines are dashed, with 2 dp dashes and 10 dp gaps converted to pixels.
        val dp2 = ViewUtils.dpToPx(2)
        val dp10 = ViewUtils.dpToPx(10)
        binding.lineChart.axisLeft.enableGridDashedLine(dp2, dp10, 0f)
        binding.lineChart.axisLeft.setGridLineWidth(context.resources.getFloat(DimenIds.axis_label_size))
        // The grid uses the primary color at alpha 100 of 255.
        binding.lineChart.axisLeft.setGridColor(
            ColorUtils.setAlphaComponent(ViewUtils.resolveColor(context, ColorIds.colorPrimary), 100)
        )
        binding.lineChart.axisLeft.setXOffset(ViewUtils.dpToPx(-10))

        // The titled left-axis renderer is installed only if theme colors are already loaded;
        // otherwise the default renderer stays.
        themeColorsLiveData.value?.let { colors ->
            val latestScoreTitle = report.getChartTitleText()
            binding.lineChart.setRendererLeftYAxis(
                createYAxisTitleRenderer(
                    context,
                    colors,
                    latestScoreTitle,
                    binding.lineChart.viewPortHandler,
                    binding.lineChart.getTransformer(YAxis.AxisDependency.LEFT),
                    binding.lineChart.axisLeft
                )
            )
        }

        // X-Axis Configuration
        binding.lineChart.xAxis.setYOffset(context.resources.getDimension(DimenIds.small_text_size))
        binding.lineChart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        binding.lineChart.xAxis.setDrawGridLines(false)
        binding.lineChart.xAxis.setGranularityEnabled(true)
        binding.lineChart.xAxis.setDrawAxisLine(false)

        // Chart Miscellaneous Configuration
        binding.lineChart.legend.setEnabled(false)
        binding.lineChart.setDrawBorders(false)
        binding.lineChart.description.setText("")

        // DataSets
        val lineDataSet = createLineDataSet(report)

        // Formatter Setup
        binding.lineChart.xAxis.setValueFormatter(TimeAxisFormatter(report.data, this))

        // Axis labels use the configured precision but default to 1 digit, while the header
        // defaults to 0.
        binding.lineChart.axisLeft.setValueFormatter(object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                return ChartFormatter.formatAbbreviatedValue(
                    value.toDouble(),
                    context,
                    resolveDecimalPrecision(report, 1),
                )
            }
        })
        // The marker gets a one-element color list holding the series color.
        val markerColors = mutableListOf(report.getLatestScoreColor(context))

        val customMarkerView =
            CustomMarkerView(
                context,
                LayoutIds.layout_custom_mark,
                markerColors
            )
        binding.lineChart.setMarker(customMarkerView)

        // The viewer gets its own copy of the series data set, set before it is synced with the
        // main chart.
        binding.lineChartViewer.setData(LineData(createHighlightDataSet(report)))

        binding.lineChartViewer.syncSparkline(binding.lineChart)

        // Event Listeners
        binding.lineChart.setOnChartValueSelectedListener(
            object : OnChartValueSelectedListener {
                // entry.data is cast to Long, so the series entries must carry their timestamp as
                // data. A timestamp with no match in timeSeriesData leaves the header unchanged.
                override fun onValueSelected(entry: Entry?, selection: Highlight?) {
                    if (entry != null) {
                        binding.lineChart.setDrawMarkers(true)
                        val index = timeSeriesData.indexOfFirst { it.x == entry.data as Long }
                        if (index >= 0) {
                            selectedPoint = timeSeriesData[index]
                            // For the first point the previous point is the point itself, so the
                            // delta is 0 and the header shows "0 (0%)".
                            val previousPoint = if (index > 0) timeSeriesData[index - 1] else timeSeriesData[0]
                            announceSelection(selectedPoint, selection)
                            updateHeader(report, selectedPoint, previousPoint)
                        }
                    }
                }

                // A tap on empty space hides the marker but highlights the stored selectedPoint
                // again, so the selection stays in place.
                override fun onNothingSelected() {
                    binding.lineChart.setDrawMarkers(false)
                    binding.lineChart.highlightValue(selectedPoint.x.toFloat(), 0)
                }
            }
        )

        // Final LineData Set

        binding.lineChart.xAxis.setGranularity(seriesFrequency.milliseconds().toFloat())
        // The series is data set index 0 and the stepped target line is index 1, which is why the
        // highlight calls pass 0.
        binding.lineChart.setData(
            LineData(
                lineDataSet,
                createStepDataSet(report)
            )
        )

        // With fewer than five points the label count is forced to match, so three points give
        // exactly three labels; a single label is centered.
        val size = lineDataSet.values.size
        if (size < 5) {
            binding.lineChart.xAxis.setLabelCount(size, true)
            if (size == 1) {
                binding.lineChart.xAxis.setCenterAxisLabels(true)
            }
        }

        // The y axis always starts at 0, even when every score is higher.
        binding.lineChart.axisLeft.setAxisMinimum(0f)
        configureXAxis(lineDataSet)
        binding.lineChart.setExtraOffsets(0f, 0f, 0f, ViewUtils.dpToPx(1))

        if (this::selectedPoint.isInitialized) {
            binding.lineChart.highlightValue(selectedPoint.x.toFloat(), 0)
        }

        // Only multi-point charts get the gesture handler; a single point turns off scaling
        // entirely.
        if (!hasSingleEntry(lineDataSet)) {
            binding.lineChart.setOnChartGestureListener(ChartGestureHandler(binding))
        } else {
            binding.lineChart.setScaleEnabled(false)
        }

        binding.resetGroup.bringToFront()
        // Reset restores both charts' zoom and hides the reset group again.
        binding.resetZoomButton.setOnClickListener {
            binding.lineChart.fitScreen()
            binding.lineChartViewer.resetZoom()
            binding.resetGroup.visibility = View.GONE
        }
    }

    /**
     * Error visibility is updated before the null checks, so an error message shows even when
     * points or colors are missing. The rest returns early unless both points, a dataset and theme
     * colors exist.
     */
    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun updateHeader(
        report: LatestScoreModel,
        curPoint: com.zennetec.sdk.rest.models.clp.chart.time.Data?,
        prevPoint: com.zennetec.sdk.rest.models.clp.chart.time.Data?,
    ) {
        clearHeader.visibility = View.GONE
        val colors = themeColorsLiveData.value

        // Error State
        if (report.chartErrorMessage.isNotEmpty()) {
            binding.errorLayout.errorContainer.visibility = View.VISIBLE
            binding.errorLayout.errorText.text = report.chartErrorMessage
            headerRoot.visibility = View.GONE
        } else {
            binding.errorLayout.errorContainer.visibility = View.GONE
            headerRoot.visibility = View.VISIBLE
        }

        if (curPoint == null || prevPoint == null || report.datasets.isEmpty() || colors == null)
            return

        // The first dataset is cast to LatestScoreDataset below; a dataset of another type throws
        // ClassCastException.
        val precision = resolveDecimalPrecision(report)
        val numberFormatter = createNumberFormat(precision)

        // Bind Main Title & Subtitle
        val dataSet = report.datasets[0] as LatestScoreDataset
        title.text = dataSet.name
        subtitle.text = seriesFrequency.format(curPoint.x)

        // Score
        score.text = ChartFormatter.formatChartValue(context, report, curPoint.y, WordDurationFormatter())

        // Change calculation & UI updates
        val direction = dataSet.scoreDetails.direction
        // A positive delta means a rise: previous 80 and current 90 give 10.
        val deltaVal = curPoint.y - prevPoint.y
        val deltaStr = ChartFormatter.formatAbbreviatedValue(deltaVal, context, precision)
        // The color depends on the delta's sign combined with the dataset's direction.
        val changeColor = ChartFormatter.pickChangeColor(colors, deltaVal, direction)

        // \u202D ... \u202C keep the value and percentage in left-to-right order
        when {
            deltaVal == 0.0 -> {
                change.text = "\u202D${numberFormatter.format(0L)} (0%)\u202C"
                if (headerTag?.isAccessibilityLabelsEnabled() == true) change.contentDescription = "${numberFormatter.format(0L)} (0%)"
            }

            // With a previous value of 0 there is no ratio, so the raw delta goes to the percent
            // format; a rise from 0 to 3 shows "(300.0%)".
            prevPoint.y == 0.0 -> {
                if (curPoint.y == 0.0) {
                    change.text = "${trendArrow(deltaVal)} \u202D${numberFormatter.format(deltaVal)} (0%)\u202C"
                    if (headerTag?.isAccessibilityLabelsEnabled() == true) change.contentDescription = "${trendArrow(deltaVal)} ${numberFormatter.format(deltaVal)} (0%)"
                } else {
                    change.text = "${trendArrow(deltaVal)} \u202D$deltaStr (${decimalFormat.format(deltaVal)})\u202C"
                    if (headerTag?.isAccessibilityLabelsEnabled() == true) change.contentDescription = "${trendArrow(deltaVal)} $deltaStr (${decimalFormat.format(deltaVal)})"
                }
            }

            else -> {
                // The ratio is taken against the previous value: 80 to 90 gives 0.125, shown as
                // "12.5%". A negative previous value flips the sign, so -10 to -5 shows "▲ …
                // (-50.0%)".
                val ratio = deltaVal / prevPoint.y
                change.text = "${trendArrow(deltaVal)} \u202D$deltaStr (${decimalFormat.format(ratio)})\u202C"
                if (headerTag?.isAccessibilityLabelsEnabled() == true) change.contentDescription = "${trendArrow(deltaVal)} $deltaStr (${decimalFormat.format(ratio)})"
            }
        }

        // The color is applied whichever branch built the text.
        change.setTextColor(changeColor)
        // The description names the previous point's period, formatted by seriesFrequency.
        changeDescription.text = context.getString(ResourceIds.change_description, seriesFrequency.format(prevPoint.x))

        // Target Calculation
        if (targetData.isEmpty()) {
            targetGroup?.visibility = View.GONE
            targetDescription.visibility = View.GONE
            return
        }

        // Takes the last target in list order whose timestamp is not after the current point.
        val lastTarget =
            targetData.lastOrNull { it.x <= curPoint.x }
        val targetVal = lastTarget?.y ?: 0.0
        // With Maximize a positive gap means the score is above target: target 100 and score 90
        // give -10. Minimize and None reverse the subtraction, and a null direction gives 0.
        val gapVal =
            when (direction) {
                Direction.None,
                Direction.Minimize -> targetVal - curPoint.y
                Direction.Maximize -> curPoint.y - targetVal
                null -> 0.0
            }

        val gapStr = ChartFormatter.formatAbbreviatedValue(gapVal, context, precision)
        val unitFormat = report.formattersConfig?.unitFormat
        val formattedGap = applyUnitFormat(gapStr, unitFormat)
        val formattedTarget = formatValue(lastTarget, report.formattersConfig, precision)

        // A missing target yields empty text, which hides the group below. A zero target divides
        // by 1.0, so the raw gap is shown as a percentage; otherwise target 100 and gap -10 show
        // "(-10.0%)".
        val targetDescriptionText =
            when {
                lastTarget == null -> ""
                gapVal == 0.0 -> "Target <b>${truncateLabel(formattedTarget)}</b> | Gap <b>${truncateLabel(numberFormatter.format(0L))}</b> (0%)"
                lastTarget.y == 0.0 -> "Target <b>${truncateLabel(formattedTarget)}</b> | Gap <b>${truncateLabel(formattedGap)}</b> (${decimalFormat.format(gapVal / 1.0)})"
                else -> "Target <b>${truncateLabel(formattedTarget)}</b> | Gap <b>${truncateLabel(formattedGap)}</b> (${decimalFormat.format(gapVal / lastTarget.y)})"
            }

        // Legacy HTML parsing turns the b tags into bold spans.
        targetDescription.text =
            HtmlCompat.fromHtml(targetDescriptionText, HtmlCompat.FROM_HTML_MODE_LEGACY)

        targetGroup?.visibility =
            if (targetDescription.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * A change of zero or more gets the up arrow.
     */
    private fun trendArrow(change: Double): String {
        if (change >= 0) return "\u25B2"
        return "\u25BC"
    }

    /**
     * A null target gives "". Otherwise the target's valueFormatted is replaced by its abbreviated
     * y with the unit pattern applied.
     */
    private fun formatValue(
        target: Data?,
        formattersConfig: FormattersConfig?,
        decimalPrecision: Int,
    ): String {
        var formattedTarget = target?.valueFormatted ?: ""
        target?.let {
            formattedTarget =
                applyUnitFormat(
                    ChartFormatter.formatAbbreviatedValue(target.y, context, decimalPrecision),
                    formattersConfig?.unitFormat,
                )
        }
        return formattedTarget
    }

    /**
     * Matches the configured frequency against the enum names without regard to case, scanning
     * from the last constant, so "Daily" selects DAILY. An empty or unmatched value also falls
     * back to DAILY.
     */
    private fun resolveFrequency(report: LatestScoreModel): SeriesFrequency {
        val formValue = report.formattersConfig?.frequency
        var frequency: SeriesFrequency? = null
        if (!formValue.isNullOrEmpty()) {
            for (item in SeriesFrequency.values().reversed()) {
                if (item.name.lowercase(Locale.getDefault()) ==
                    formValue.lowercase(Locale.getDefault())
                ) {
                    frequency = item
                    break
                }
            }
        }
        return frequency ?: SeriesFrequency.DAILY
    }

    /**
     * Precision comes from the first style configuration; callers choose the default, 0 for the
     * header and 1 for axis labels.
     */
    private fun resolveDecimalPrecision(report: LatestScoreModel, deffaultValue: Int = 0): Int =
        report.firstStyleConfiguration?.decimalPrecision ?: deffaultValue

    /**
     * Fixes the fraction digits to the precision, so with precision 2 zero prints as "0.00";
     * grouping and separators follow the default locale.
     */
    private fun createNumberFormat(decimalPrecision: Int): DecimalFormat {
        val numberFormat = DecimalFormat()
        numberFormat.minimumIntegerDigits = 1
        numberFormat.minimumFractionDigits = decimalPrecision
        numberFormat.maximumFractionDigits = decimalPrecision
        return numberFormat
    }

    /**
     * With showLatest the last point is selected; without it, and with no stored selection, the
     * header shows a placeholder and stops.
     */
    private fun showSelection(report: LatestScoreModel) {
        if (report.showLatest) {
            selectedPoint = timeSeriesData.last()
        } else if (selectedEntry == null) {
            showPlaceholder()
            return
        }

        // A stored entry replaces the point chosen above, with its float coordinates converted to
        // Long and Double.
        selectedEntry?.entry?.let {
            selectedPoint =
                Data(it.x.toLong(), it.y.toDouble())
        }

        // The header is always filled from the last point and the one before it, whatever point
        // was selected. A single point compares with itself.
        val currentIndex = timeSeriesData.size - 1
        var previousIndex = 0

        if (currentIndex > 0) {
            previousIndex = currentIndex - 1
        }

        updateHeader(report, timeSeriesData[currentIndex], timeSeriesData[previousIndex])
    }

    /**
     * Two points or fewer get half a unit of padding on each side. Larger sets may zoom to
     * dataSize/4, but never less than 4x: 40 points allow 10x, while 12 points still allow 4x.
     */
    private fun configureXAxis(dataSet: LineDataSet) {
        val dataSize = dataSet.values.size
        if (dataSize <= 2) {
            binding.lineChart.xAxis.setSpaceMin(0.5f)
            binding.lineChart.xAxis.setSpaceMax(0.5f)
        } else {
            val scaleFactor = dataSize / 4f
            if (scaleFactor <= 4f) {
                binding.lineChart.viewPortHandler.setMaximumScaleX(4f)
            } else {
                binding.lineChart.viewPortHandler.setMaximumScaleX(scaleFactor)
            }
        }
    }

    /**
     * The main series is drawn as a filled gradient with no circles or values; its highlight shows
     * only the vertical line.
     */
    private fun createLineDataSet(report: LatestScoreModel): LineDataSet {
        return LineDataSet(
            report.toLatestScoreEntries(),
            ""
        ).apply {
            val lineColor = report.getLatestScoreColor(context)
            setFillDrawable(report.createLatestScoreGradient(context))
            setHighLightColor(ViewUtils.resolveColor(context, ColorIds.colorPrimary))
            setColor(lineColor)
            setLineWidth(1f)
            setDrawHorizontalHighlightIndicator(false)
            setDrawValues(false)
            setDrawCircles(false)
            setDrawFilled(true)
        }
    }
    /**
     * Same configuration as the main series, but a separate LineDataSet object for the viewer
     * chart.
     */
    private fun createHighlightDataSet(report: LatestScoreModel): LineDataSet {
        return LineDataSet(
            report.toLatestScoreEntries(),
            ""
        ).apply {
            val lineColor = report.getLatestScoreColor(context)
            setFillDrawable(report.createLatestScoreGradient(context))
            setHighLightColor(ViewUtils.resolveColor(context, ColorIds.colorPrimary))
            setColor(lineColor)
            setLineWidth(1f)
            setDrawHorizontalHighlightIndicator(false)
            setDrawValues(false)
            setDrawCircles(false)
            setDrawFilled(true)
        }
    }

    /**
     * Targets are drawn as a stepped line that cannot be highlighted, so taps resolve only to the
     * series. It uses the theme's title text color, or chart grey when no theme has loaded.
     */
    private fun createStepDataSet(report: LatestScoreModel): LineDataSet {
        return LineDataSet(report.toTargetEntries(), "").apply {
            val targetColor =
                themeColorsLiveData.value?.titleTextColor
                    ?: ViewUtils.resolveColor(context, ColorResources.chart_grey)
            setColor(targetColor)
            setLineWidth(1f)
            setHighlightEnabled(false)
            setMode(LineDataSet.Mode.STEPPED)
            setDrawValues(false)
            setDrawCircles(false)
        }
    }

    /**
     * Clears every header value except the title set in bind, and shows the clear-header view
     * instead.
     */
    private fun showPlaceholder() {
        clearHeader.visibility = View.VISIBLE
        headerRoot.visibility = View.VISIBLE
        subtitle.text = ""
        score.text = ""
        change.text = ""
        changeDescription.text = ""
        targetDescription.text = ""
        targetGroup?.visibility = View.GONE
    }

    /**
     * The series is the model's data list as is.
     */
    private fun extractTimeSeries(report: LatestScoreModel) = report.data

    /**
     * Targets come only from the first dataset; a missing dataset or target block gives an empty
     * list.
     */
    private fun extractTargetData(report: LatestScoreModel): List<Data> {
        return report.datasets.firstOrNull()?.targets?.data
            ?: emptyList()
    }
}
