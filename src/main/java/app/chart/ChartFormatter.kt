package app.chart

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import com.github.mikephil.charting.highlight.Highlight
import app.homepage.ItemActionListener
import app.model.ThemeColors
import app.res.ResourceIds2
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarEntry
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue
import com.zennetec.sdk.rest.models.clp.chart.ChartItem
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.Direction
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.time.DataSeriesConfig
import com.zennetec.sdk.rest.models.clp.chart.time.DonutReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.rest.models.clp.sections.BaseAlpChartSectionModel
import com.zennetec.sdk.rest.models.general.Redirection
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.pow

internal object ChartFormatter {

    private val yAxisLabelFormatter: (Double) -> String = { formatAxisPattern(it) }

    /**
     * Whole values get no decimals, others two: 10.0 gives "10", 10.5 gives "10.50".
     */
    private fun formatAxisPattern(value: Double): String = if (value % 1.0 == 0.0) "%.0f" else "%.2f"

    /**
     * One animator is shared by every chart, so starting a fade on one chart cancels a fade still
     * running on another.
     */
    private val fadeAnimator = ValueAnimator()

    /**
     * Sends chart tap analytics for the preview mode.
     */
    fun sendChartPreviewTap(
        chartItem: ChartItem,
        actionModelListener: ItemActionListener,
        chartOrientation: String
    ) {
        actionModelListener.onAnalyticsEvent(
            AppseeAnalyticsTracker.AnalyticsEvents.TAP_CHART_PREVIEW.value,
            hashMapOf<String, Any>(
                AppseeAnalyticsTracker.ScopeKey.CHART_TITLE.value to (chartItem.title ?: ""),
                AppseeAnalyticsTracker.ScopeKey.CHART_TYPE.value to chartItem.chartReportModel.chartTypeDisplayName,
                AppseeAnalyticsTracker.ScopeKey.CHART_ORIENTATION.value to chartOrientation
            )
        )
    }

    /**
     * Builds the drilldown URL for a time series report item.
     * Without a data entry the report's own drilldown URL is returned.
     */
    fun buildDrilldownUrl(report: TimeSeriesReportModel, data: DataSeriesEntry?): String {
        var queryProcess = ""
        var queryAggregate = ""
        var tableName: String? = null
        var baseQuery = ""
        if (data != null) {
            val dataSeriesConfig = report.seriesConfig[data.dataSetKey] as DataSeriesConfig?
            val label = getCategoryLabel(report, data)
            queryProcess = dataSeriesConfig?.filterQuery ?: ""
            // A label with no aggregate query yields an empty string rather than "null".
            queryAggregate = dataSeriesConfig?.aggregateQueries
                ?.takeIf { it[label] != null }?.let { it[label].toString() } ?: ""
            // The filter and the aggregate query are joined with "^" only when a filter exists,
            // e.g. "a=1" and "b=2" give "a=1^b=2".
            baseQuery = if (queryProcess.isNotEmpty()) "$queryProcess^$queryAggregate" else queryAggregate
            tableName = dataSeriesConfig?.tableName
        }
        return if (data != null) {
            "${tableName}_list.do?sysparm_query=${baseQuery}"
        } else {
            report.drilldownUrl
        }
    }

    /**
     * Ellipsizes the given text at the end so that it fits within the given space,
     * measured with the provided paint.
     *
     * @param paint The TextPaint to measure with.
     * @param desireHeight The space the text can occupy.
     * @param text The original text string.
     * @return An ellipsized string that fits within desireHeight.
     */
    fun ellipsizeText(paint: TextPaint, desireHeight: Float, text: String): String {
        // desireHeight is passed as the available width in pixels; longer text is cut at the end
        // with an ellipsis.
        val truncateLabel = TextUtils.ellipsize(
            text,
            paint,
            desireHeight,
            TextUtils.TruncateAt.END
        )
        return truncateLabel.toString()
    }

    /**
     * Finds the first document parameter that holds a relative URL.
     * This is used when user taps a chart to find the correct parameter to pass along with redirection.
     * Returns the ID of the parameter, or null if not found.
     */
    fun findRelativeUrlParamId(paramFields: List<ParamFieldModel>): String? {
        // Only the first relative URL parameter is used when several exist.
        return paramFields
            .firstOrNull { ParamFieldModel.ParamType.parse(it.type) == ParamFieldModel.ParamType.RELATIVE_URL }
            ?.id
    }

    /**
     * Formats a value without decimals when it is whole, otherwise with two decimals (e.g., "10", "10.50").
     */
    fun formatAxisValue(value: Double): String {
        val formatter = yAxisLabelFormatter(value)
        // String.format uses the default locale, so the decimal separator follows the device.
        return String.format(formatter, value)
    }

    /** An axis label of a report: abbreviated (1.5K) with the report's precision. */
    fun formatAxisValue(value: Float, context: Context, precision: Int?): String =
        formatAbbreviatedValue(value.toDouble(), context, precision)

    /** The number of decimals the report's formatters ask for, if any. */
    fun getValueFormat(report: TimeSeriesReportModel): Int? = report.formattersConfig?.precision

    /**
     * Formats large numeric values into abbreviated strings using the suffix letters from resources.
     * Values under 1000 are formatted normally. Supports negative values with minus sign retained.
     */
    fun formatAbbreviatedValue(value: Double, context: Context, precision: Int? = 0): String {
        // The magnitude alone picks the suffix; the sign is reapplied after scaling.
        val absValue = BigDecimal(abs(value)).stripTrailingZeros()

        // Values below 1000 keep their sign and get no suffix; a null precision means no decimals.
        if (absValue.toDouble() < 1000) return formatWithPrecision(value, precision ?: 0)

        val suffices = context.getString(ResourceIds2.numberSuffixes)
        // ln(n) / ln(1000) is the same as log to the base of 1000
        val amountToIndex = ln(absValue.toDouble()) / ln(1000.0)
        // A magnitude of at least 1000 makes the index at least 1, so suffices[index - 1] is in
        // range; the cap at suffices.length keeps very large values from running past the last
        // suffix letter.
        val index = min(amountToIndex.toInt(), suffices.length)

        // For example, 2,500,000 / 1000^2 = 2.5, and 1500 / 1000 = 1.5.
        val truncateValue = absValue.toDouble() / 1000.0.pow(index)
        // The magnitude drives the suffix choice, so the sign is reapplied only here: -1500
        // becomes -1.5.
        val finalValue = if (value < 0.0) truncateValue * -1 else truncateValue

        // The "%s" pattern consumes only the first argument, so the extra suffix argument is
        // ignored; the suffix is appended separately below.
        val truncatedDecimal = String.format("%s", formatWithPrecision(finalValue, precision ?: 0), suffices[index - 1])

        val suffix = suffices[index - 1].uppercaseChar()

        return "$truncatedDecimal$suffix"
    }

    /**
     * Picks the color that will be used to render the change value of the score model
     */
    fun pickChangeColor(themeColors: ThemeColors, change: Double?, direction: Direction?): Int {
        // A null or zero change, or a missing direction, uses the neutral title color.
        return if (change != null && change != 0.0 && direction != null) {
            when (direction) {
                Direction.None -> themeColors.titleTextColor
                Direction.Minimize ->
                    if (change > 0) themeColors.negativeChangeColor
                    else themeColors.positiveChangeColor
                Direction.Maximize ->
                    if (change > 0) themeColors.positiveChangeColor
                    else themeColors.negativeChangeColor
            }
        } else {
            themeColors.titleTextColor
        }
    }

    /**
     * Creates a stroke-style Android [Paint] with anti-aliasing enabled.
     */
    fun createStrokePaint(strokeWidth: Float, color: Int?): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.strokeWidth = strokeWidth
        color?.let { this.color = it }

    }

    /**
     * Creates a [java.text.DecimalFormat] instance with exactly the given number of decimal places.
     */
    fun createDecimalFormat(decimalPrecision: Int): DecimalFormat = DecimalFormat().apply {
        // At least one integer digit keeps 0.5 as "0.5" instead of ".5".
        minimumIntegerDigits =  1
        minimumFractionDigits = decimalPrecision
        maximumFractionDigits = decimalPrecision
    }

    /**
     * Gets the category label for the given data series item.
     * Donut and bar reports use the display value, other reports the raw X value.
     *
     * @return The category label string, or an empty string when there is none
     */
    fun getCategoryLabel(report: TimeSeriesReportModel, data: DataSeriesEntry?): String {
        return when {
            // A null data entry gives an empty label for every report type.
            report is DonutReportModel -> data?.xDisplayValue.orEmpty()
            report is BarReportModel -> {
                data?.xDisplayValue.orEmpty()
            }
            else -> {
                data?.xValue.orEmpty()
            }
        }
    }

    /**
     * Gets the decimal precision for chart formatting.
     *
     * @return The report's precision, or 1 when it is missing or negative
     */
    fun getPrecision(report: TimeSeriesReportModel): Int {
        // A negative or missing precision falls back to 1, e.g. -1 gives 1.
        val decimalPrecision = report.formattersConfig?.precision?.takeIf { it >= 0 } ?: 1
        return decimalPrecision
    }



    /**
     * Creates a [java.text.DecimalFormat] instance with exactly the given number of decimal places.
     */
    fun createFixedDecimalFormat(decimalPrecision: Int): DecimalFormat = DecimalFormat().apply {
        minimumIntegerDigits = 1
        minimumFractionDigits = decimalPrecision
        maximumFractionDigits = decimalPrecision
    }

    /**
     * Gets the stack index of the highlight, fitted to the values of the entry.
     * Returns 0 when no index is set or the entry holds a single value,
     * and the previous index when the index is past the entry's values.
     */
    fun getHighlightIndex(e: BarEntry, high: Highlight): Int {
        // -1 means no stack index is set.
        return if (high.stackIndex == -1) 0 else {
            // An index at or past the size of e.getRanges() steps back by one: size 3 with index 3 gives
            // 2.
            if (high.stackIndex >= e.getRanges().size) high.stackIndex - 1 else {
                if (e.getRanges().size == 1) 0 else high.stackIndex
            }
        }
    }

    /**
     * Formats a value for display in chart elements based on the report type.
     * For TimeSeriesReport: uses the duration formatter when the Y axis shows durations, otherwise
     * formatAbbreviatedValue with precision and unit format from formattersConfig (precision 2 without a config)
     * For LatestScoreReport: uses formatAbbreviatedValue with precision (default 2) and unit format from formattersConfig
     * For other reports: uses decimal formatting without decimals
     */
    fun formatChartValue(context: Context, report: ChartReportModel, yValue: Double, chartDurationFormatter: ValueFormatter): String {
        // This formatter is only used for other report types; with zero decimals 12.6 becomes
        // "13".
        val formatter = createFixedDecimalFormat(0)

        return when (report) {

            is TimeSeriesReportModel -> {
                // Use formatAbbreviatedValue for TimeSeriesReport
                report.formattersConfig?.let { formattersConfig ->
                    when {
                        // The duration check wins over unitFormat; the value is truncated to a
                        // Long, so 12.9 is formatted as 12.
                        formattersConfig.yAxisDuration -> {
                            chartDurationFormatter.formatValue(yValue.toLong(), context)
                        }
                        formattersConfig.unitFormat.orEmpty().isEmpty() -> {
                            formatAbbreviatedValue(
                                value = yValue,
                                context = context,
                                precision = formattersConfig.precision
                            )
                        }
                        else -> {
                            val formattedValue = formatAbbreviatedValue(
                                value = yValue,
                                context = context,
                                precision = formattersConfig.precision
                            )
                            // The "{0}" placeholder takes the formatted value, e.g. "{0} hrs" with
                            // "1.5K" gives "1.5K hrs".
                            formattersConfig.unitFormat.orEmpty().replace("{0}", formattedValue)
                        }
                    }
                } ?: formatAbbreviatedValue(yValue, context, 2)
            }

            is LatestScoreModel -> {
                // Use formatAbbreviatedValue for LatestScoreReport
                report.formattersConfig?.let { formattersConfig ->
                    val formattedValue = formatAbbreviatedValue(
                        value = yValue,
                        context = context,
                        precision = formattersConfig.precision ?: 2
                    )
                    if (!formattersConfig.unitFormat.isNullOrEmpty()) {
                        formattersConfig.unitFormat.orEmpty().replace("{0}", formattedValue)
                    } else formattedValue
                } ?: formatAbbreviatedValue(yValue, context, 2)
            }

            else -> {
                // Use standard decimal formatting for other report types
                formatter.format(yValue)
            }
        }
    }

    /**
     * Builds the click [StringParamValue] to pass when a chart is redirected
     * - For [TimeSeriesReportModel], builds a Drilldown URL with filters and aggregates
     * - For other report types, uses ChartClickBehavior from the model
     *
     * @param fieldId The ID of the parameter the value is passed in
     * @param chartReportModel The report model of the clicked chart
     * @param data Optional nullable [DataSeriesEntry] to filter drilldown URL
     * @return A [StringParamValue] with the appropriate value, or null if no valid redirect target
     */
    fun buildClickParam(fieldId: String, chartReportModel: ChartReportModel?, data: DataSeriesEntry? = null): StringParamValue? {
        return when (chartReportModel) {
            is TimeSeriesReportModel -> {
                // Time series reports always produce a param, even without a data entry.
                StringParamValue(fieldId, buildDrilldownUrl(chartReportModel, data))
            }
            else -> {
                // A null model or one without a click behavior gives null.
                chartReportModel?.firstClickBehavior?.let { StringParamValue(fieldId, it.value) }
            }
        }
    }

    /**
     * Handles a click on the given chart: passes the click value along with document redirections,
     * forwards the redirection and sends the tap analytics.
     *
     * @param chartItem Chart item that was clicked
     * @param actionModelListener Interface to handle action callbacks (redirect, analytics, etc.)
     * @param documentRepository Repository to fetch the metadata of the destination document
     */
    fun handleChartClick(
        chartItem: ChartItem,
        actionModelListener: ItemActionListener,
        documentRepository: DocumentRepository,
        chartOrientation: String = BaseAlpChartSectionModel.Orientation.VERTICAL.displayValue
    ) {
        val redirect = chartItem.chartMetadata.redirection

        // For document redirections, pass the click value in the relative url param of the document
        if (redirect?.type == Redirection.RedirectionType.TO_DOCUMENT) {
            val document = documentRepository.getDocumentMetadata(redirect.destinationDocumentId)
            // Called without a data entry, so a time series chart passes the report's own
            // drilldown URL.
            val relativeUrlParam = document?.getParamFields()?.let(::findRelativeUrlParamId)?.let { fieldId ->
                buildClickParam(fieldId, chartItem.chartReportModel)
            }

            if (relativeUrlParam != null) {
                // This replaces the param on the redirection object held by the chart metadata, so
                // it stays set for later clicks.
                redirect.param = relativeUrlParam
            }
        }

        // The redirect is forwarded even when it is null or not a document redirection.
        actionModelListener.onRedirect(redirect)
        sendChartPreviewTap(chartItem, actionModelListener, chartOrientation)
    }

    /**
     * Formats a double value with the given number of decimal places using locale-specific decimal separators.
     * Whole values are formatted without decimals.
     * Removes unnecessary trailing zeros before formatting.
     */
    fun formatWithPrecision(truncateValue: Double, precision: Int): String {
        // round first so the whole-number check below sees the rounded value
        var refinedValue = truncateValue
        try {
            refinedValue = createDecimalFormat(precision).format(refinedValue).toDouble() // round the actual value to precision
        }catch (e: NumberFormatException){ }

        // The whole-number check runs after rounding: 2.996 at precision 2 becomes 3.0 and is
        // shown as "3", not "3.00".
        val decimals = if (refinedValue % 1 == 0.0) 0 else precision
        val strippedValue = BigDecimal(refinedValue).stripTrailingZeros().toPlainString()

        val stringValue = BigDecimal(strippedValue)
        return createDecimalFormat(decimals).format(stringValue)
    }

    /**
     * Fades the left Y-axis of the bar chart in (fadeIn = true) or out (fadeIn = false)
     * by updating the alpha of its [YAxisTitleRenderer] (BarChartPresenter installs one).
     *
     * @param fadeIn Whether to fade in (true) or fade out (false)
     */
    fun fadeBarYAxis(barChart: BarChart, fadeIn: Boolean) {
        // This cast throws when the chart's left axis renderer is not a YAxisTitleRenderer;
        // the line chart variant checks first instead.
        val renderer = barChart.rendererLeftYAxis as YAxisTitleRenderer
        // Cancelling and clearing listeners first stops the previous fade from still writing alpha
        // to its renderer.
        fadeAnimator.cancel()
        fadeAnimator.removeAllUpdateListeners()
        // Alpha runs over 0 to 255, fully transparent to fully opaque.
        if (fadeIn) fadeAnimator.setIntValues(0, 255)
        else fadeAnimator.setIntValues(255, 0)
        fadeAnimator.duration = 300L

        fadeAnimator.addUpdateListener { animator ->
            barChart.invalidate()
            renderer.setContentAlpha(animator.animatedValue as Int)
        }
        fadeAnimator.start()
    }

    /**
     * Fades the left Y-axis of the line chart in or out when it uses a [YAxisTitleRenderer].
     */
    fun fadeLineYAxis(lineChart: LineChart, fadeIn: Boolean) {
        // Guards the cast below; charts with any other renderer keep their axis unchanged.
        if (lineChart.rendererLeftYAxis !is YAxisTitleRenderer) return

        val renderer = lineChart.rendererLeftYAxis as YAxisTitleRenderer
        fadeAnimator.cancel()
        fadeAnimator.removeAllUpdateListeners()
        if (fadeIn) fadeAnimator.setIntValues(0, 255)
        else fadeAnimator.setIntValues(255, 0)
        fadeAnimator.duration = 300L

        fadeAnimator.addUpdateListener { animator ->
            lineChart.invalidate()
            renderer.setContentAlpha(animator.animatedValue as Int)
        }
        fadeAnimator.start()
    }



}
