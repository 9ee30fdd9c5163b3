/*
 * Applies styling, renderers, formatters and touch settings to line, bar and pie charts, mostly
 * through extension functions on the chart types. Each configure function runs the shared X-axis
 * setup first, then assigns data, and only then sets axis limits and label counts from that data.
 * The limit steps read xMin, yMin and yMax from the chart's data, so the data must be in place
 * before them. Accessibility mode replaces colours with the theme's accessible line colour and
 * adds dash patterns or pattern renderers. Theme colours, where given, replace grid and label
 * colours. The object keeps no state of its own.
 */
package app.chart2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.renderer.DataRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.zennetec.mobilesky.ui.now_data_visualization.LineMarkerView
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.visualization.Format
import app.ui4.ColorUtils2.parseColorOrDefault
import com.zennetec.sdk.utils.getColorCompat
import app.chart.DashLineItem
import app.chart.PatternDrawableFactory
import app.chart.YAxisTitleRenderer
import app.chart.configureLegend
import app.chart.createShadowOffsets
import app.chart.getAxisLabelTextSize
import app.chart.getThemeTextColor
import app.chart.setYAxisMaxFromData
import app.chart3.VisibleLineData
import app.chart.pattern.BarXAxisRenderer
import app.chart.pattern.EllipsizedLineXAxisRenderer
import app.chart.pattern.HighlightBarRenderer
import app.chart.pattern.PatternBarRenderer
import app.chart.pattern.PatternPieRenderer
import app.chart.pattern.PieChartArcRenderer
import app.chart.pattern.AxisTitleRenderer
import app.model.ColorResources
import app.model.FontResources
import app.model.ThemeColors
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import app.util.DimensionUtils
import kotlin.math.min
import kotlin.math.roundToInt

internal object ChartStyler {
    /**
     * Styles each line data set in place. A lone set can get a gradient fill, and every set gets
     * the highlight colour and line width. A target set is given the theme's accessible colour and
     * a wider line, and its highlighting is turned off. When accessibility is on, the remaining
     * patterns are then handed to applyPatterns.
     */
    private fun List<out LineDataSet>.styleDataSets(
        context: Context,
        patterns: List<DashLineItem>,
        themeColors: ThemeColors?,
        isAccessibilityEnabled: Boolean = false,
        toDrawGradient: Boolean = false,
    ) {
        // Works on a copy, so the removals below never change the caller's pattern list.
        val patternList = patterns.toMutableList()
        val hasHighlightedDataSet = hasHighlightedDataSet()

        forEach { dataSet ->
            // Set gradient fill if needed
            if (toDrawGradient && size == 1) {
                dataSet.fillDrawable = createGradientDrawable(
                    context,
                    dataSet.color,
                    isAccessibilityEnabled,
                    themeColors
                )
                dataSet.setDrawFilled(true)
            }

            // Apply common styling
            dataSet.highLightColor = context.getColor(ColorResources.chart_highlight)
            dataSet.lineWidth = context.resources.getFloat(ResourceIds.chart_line_width)

            // Handle marker line
            val markerLine = dataSet as? BaseChart.LineSeries
            if (markerLine != null && markerLine.isTarget) {
                markerLine.setHighlightEnabled(false)
                // Without theme colours, a target line keeps its own colour and width, and no
                // pattern is consumed.
                themeColors?.let { themeColors ->
                    val lineColor =
                        themeColors.accessibilityLineColor
                    // Each target line that has theme colours consumes the head pattern. This
                    // shifts the dash sequence later given to the other lines by one per such
                    // target.
                    patternList.removeAt(0)
                    markerLine.color = lineColor
                    markerLine.lineWidth =
                        context.resources.getFloat(ResourceIds.chart_marker_line_width)
                }
            } else {
                // Handle highlighted dataset styling for non-marker lines
                if (hasHighlightedDataSet && isAccessibilityEnabled) {
                    // Dividing 0.1f by 10 gives an intensity of 0.01, an almost straight bezier.
                    // It applies to every non-target line once any target exists under
                    // accessibility.
                    dataSet.cubicIntensity = 0.1f / 10
                    dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
                }
            }
        }

        // Apply accessibility patterns
        if (isAccessibilityEnabled) {
            // Passes true because this branch only runs with accessibility on. The list already
            // lacks any patterns taken by target lines.
            applyPatterns(context, themeColors, true, patternList)
        }
    }

    /**
     * The label count is the rounded data maximum, capped at maxYLabelCount, and forced only when
     * that maximum is below 2. Example: yMax 12.3 with a cap of 5 gives 5 labels, not forced. yMax
     * 3.4 gives 3, not forced. yMax 1.2 gives 1, forced.
     */
    private fun setYLabelCount(chart: LineChart, axisLeft: YAxis?, maxYLabelCount: Int) {
        val realYMax = chart.yMax.roundToInt()
        val yValuesCount = min(realYMax, maxYLabelCount)
        when {
            realYMax > yValuesCount -> {
                axisLeft?.setLabelCount(yValuesCount, false)
            }
            else -> {
                axisLeft?.setLabelCount(realYMax, realYMax < 2)
            }
        }
    }

    /**
     * Builds the left-axis renderer that also draws the Y title. Sizes come from resources and
     * colours from the theme, and its background is switched off before it is returned.
     */
    private fun createYAxisRenderer(
        chart: Chart<*>,
        context: Context,
        themeColors: ThemeColors,
        yTitle: String,
        viewPortHandler: ViewPortHandler,
        transformer: Transformer,
        axisLeft: YAxis,
        chartBaseLeftOffset: Float,
    ): YAxisTitleRenderer = AxisTitleRenderer(
        chart = chart,
        viewPortHandler = viewPortHandler,
        yAxis = axisLeft,
        trans = transformer,
        titleTextSize = context.resources.getDimension(ResourceIds.chart_additional_scale),
        textSize = getAxisLabelTextSize(context),
        axisTitle = yTitle,
        labelColor = themeColors.themeTextColor,
        cornerRadius = context.resources.getDimension(ResourceIds.y_axis_label_spacing),
        backgroundColor = themeColors.lineContainerColor,
        chartBaseOffset = chartBaseLeftOffset,
    ).apply { setShowBackground(false) }

    /**
     * Produces one colour for each colour in the chart's data. Under accessibility each becomes
     * the theme's accessible line colour, or the resource line colour when no theme is given.
     * Otherwise each data colour is kept as is.
     */
    private fun getLineColors(
        chart: LineChart,
        context: Context,
        isChartAccessibilityEnabled: Boolean,
        themeColors: ThemeColors?,
    ) = chart.data.colors.map { color ->
        if (isChartAccessibilityEnabled)
            themeColors?.accessibilityLineColor ?: context.getColorCompat(
                DrawableIds.chart_line_color
            ) else {
            color
        }
    }

    private fun createGradientDrawable(
        context: Context,
        defaultColor: Int?,
        isAccessibilityEnable: Boolean,
        themeColors: ThemeColors?,
    ): GradientDrawable {
        val baseColor =
            VisualizationHelper.chartColor(
                context,
                defaultColor,
                isAccessibilityEnable,
                themeColors
            )
        // The alpha values are out of 255. The fill fades from 80 at the top to 10 at the bottom,
        // so the area under the line stays faint.
        val gradientColors = intArrayOf(
            ColorUtils.setAlphaComponent(baseColor, 80),
            ColorUtils.setAlphaComponent(baseColor, 10)
        )
        return GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
    }

    /**
     * Adds up every entry value of every pie data set as a double. The total is then formatted
     * with the given format and field type.
     */
    fun PieChart.formatTotal(
        context: Context,
        format: Format?,
        fieldType: FieldType?,
    ): String {
        val dataSets = data.dataSets
        val total = sumPieValues(dataSets)
        return VisualizationHelper.formatTotal(total, context, format, fieldType)
    }

    private fun sumPieValues(dataSets: List<IPieDataSet>) =
        dataSets.sumOf { sumPieEntries(it as PieDataSet) }

    private fun sumPieEntries(dataSet: PieDataSet) =
        dataSet.values.sumOf { it.value.toDouble() }

    /**
     * Each element must be a BaseChart.LineSeries because of the cast. The result is true as soon
     * as any one of them is a target.
     */
    fun List<out LineDataSet>.hasHighlightedDataSet(): Boolean {
        return any {
            (it as BaseChart.LineSeries).isTarget
        }
    }

    internal fun LineChart.hasLineMultiPoint(): Boolean {
        // The result is true when some set has at least two points. It is false when the cast
        // yields null.
        return (data.dataSets as? List<LineDataSet>)?.let { hasMultiPointDataSet(it) } ?: false
    }

    internal fun BarChart.hasMultiValueBarData(): Boolean {
        // The result is true when any bar set holds stacked entries. The chart's data must be
        // BarData with a non-null set list.
        return (data as BarData).dataSets!!.any { set ->
            set.isStacked
        }
    }

    private fun hasMultiPointDataSet(dataSets: List<LineDataSet>): Boolean {
        // A set whose values cannot be read through DataSet counts as having no points. A chart
        // made only of one-point lines is therefore not multi-point.
        return dataSets.any { dataSet ->
            val values = (dataSet as? DataSet<*>)?.values
            values != null && values.size > 1
        }
    }

    /**
     * Installs the pattern-filling bar renderer used in accessibility mode. The trailing 3 is
     * passed by position as the last constructor argument. With a null context, the chart keeps
     * its current renderer.
     */
    private fun setBarChartRenderer(
        chart: BarChart,
        context: Context?,
        themeColors: ThemeColors?,
        isDarkTheme: Boolean?,
    ) {
        context?.let { ctx ->
            chart.renderer = PatternBarRenderer(
                context = ctx,
                themeColors = themeColors,
                patternsProvider = PatternDrawableFactory(
                    context = ctx,
                    isDarkMode = isDarkTheme ?: false
                ),
                chart = chart,
                animator = chart.animator,
                viewPortHandler = chart.viewPortHandler,
                3
            )
        }
    }

    /**
     * Installs the highlight renderer with shadows and a corner radius of 3. It does nothing when
     * the context is null.
     */
    private fun setBarRenderer(
        chart: BarChart,
        context: Context?,
    ) {
        context?.let { ctx ->
            chart.renderer = HighlightBarRenderer(
                context = ctx,
                chart = chart,
                animator = chart.animator,
                viewPortHandler = chart.viewPortHandler,
                drawShadow = true,
                cornerRadius = 3
            )
        }
    }

    private fun LineDataSet.isCubicOrHorizontalBezier(): Boolean {
        return mode == LineDataSet.Mode.HORIZONTAL_BEZIER || mode == LineDataSet.Mode.CUBIC_BEZIER
    }

    /**
     * Chooses the patterned slice renderer under accessibility and the arc renderer otherwise.
     * Either one replaces the chart's current renderer.
     */
    private fun setPieRenderer(
        chart: PieChart,
        isAccessibilityEnabled: Boolean,
        themeColors: ThemeColors?,
        isDarkTheme: Boolean,
    ) {
        val renderer: DataRenderer = if (isAccessibilityEnabled) {
            PatternPieRenderer(
                chart.context,
                themeColors,
                PatternDrawableFactory(
                    context = chart.context,
                    isDarkMode = isDarkTheme
                ),
                chart,
                chart.animator,
                chart.viewPortHandler
            )
        } else {
            PieChartArcRenderer(chart, chart.animator, chart.viewPortHandler)
        }
        chart.renderer = renderer
    }

    /**
     * Shared axis setup for bar and line charts: normal-weight roboto X labels, the theme label
     * colour, and offsets read from resources. The left-axis X offset is also applied, negated, as
     * the extra left offset. The X-axis Y offset is also added as the extra bottom offset.
     */
    fun BarLineChartBase<*>.configureXAxis(
        themeColors: ThemeColors?,
    ) {
        xAxis.typeface = Typeface.create(
            "roboto",
            Typeface.NORMAL
        )
        if (themeColors != null) {
            xAxis.textColor = themeColors.negativeButtonColor
        }
        // A minimum offset of -Float.MAX_VALUE removes the chart's lower bound on its computed
        // offsets, so the extra offsets set here decide the margins.
        minOffset = -Float.MAX_VALUE
        extraTopOffset =
            Utils.convertDpToPixel(resources.getDimension(ResourceIds.chart_extra_top_offset))
        axisLeft?.setGridLineWidth(
            context?.resources?.getFloat(ResourceIds.chart_axis_left_value)
                ?: 0f
        )
        context?.resources?.getFloat(ResourceIds.chart_y_axis_x_offset)?.also { xOffset ->
            axisLeft.xOffset = xOffset
            extraLeftOffset = -xOffset
        }
        context?.resources?.getFloat(ResourceIds.chart_x_axis_y_offset)?.also { xOffset ->
            xAxis.yOffset = xOffset
            extraBottomOffset = xOffset
        }
    }

    /**
     * Swaps in the titled left Y renderer and the ellipsizing X renderer. With granularity 1, X
     * labels fall only on whole steps, at most 25 of them. With a null context nothing changes.
     * configureLineChart sets its own count of 5, so whichever call runs last decides the X label
     * count.
     */
    fun LineChart.configureLineYAxis(
        context: Context?,
        yTitle: String,
        themeColors: ThemeColors,
        chartBaseLeftOffset: Float = 0f,
    ) {
        if (context != null) {
            val renderer = getTransformer(YAxis.AxisDependency.LEFT)
            createYAxisRenderer(
                chart = this,
                context = this.context,
                themeColors = themeColors,
                yTitle = yTitle,
                viewPortHandler = viewPortHandler,
                transformer = renderer!!,
                axisLeft = axisLeft,
                chartBaseLeftOffset = chartBaseLeftOffset
            ).apply { setShowBackground(false) }.also {
                setRendererLeftYAxis(it)
            }

            xAxis.granularity = 1f
            xAxis.setLabelCount(25)
            setXAxisRenderer(EllipsizedLineXAxisRenderer(this))
        }
    }

    /**
     * The label rotation is always set. With a context, the function also installs the titled left
     * Y renderer and a bar X renderer that draws the given labels. Both renderers share the
     * left-axis transformer.
     */
    fun BarChart.configureBarYAxis(
        context: Context?,
        yTitle: String,
        themeColors: ThemeColors,
        labels: List<String>,
        minLabelLength: Int? = null,
        chartBaseLeftOffset: Float = 0f,
        labelRotation: Float = 0f,
    ) {
        xAxis.labelRotationAngle = labelRotation
        if (context != null) {
            // Create Y-axis renderer
            val trans = getTransformer(YAxis.AxisDependency.LEFT)
            setRendererLeftYAxis(
                createYAxisRenderer(
                    chart = this,
                    context = context,
                    themeColors = themeColors,
                    yTitle = yTitle,
                    viewPortHandler = viewPortHandler,
                    transformer = trans!!,
                    axisLeft = axisLeft,
                    chartBaseLeftOffset = chartBaseLeftOffset
                )
            )

            // Set custom X-axis renderer for the labels
            setXAxisRenderer(
                BarXAxisRenderer(
                    barChart = this,
                    context = context,
                    themeColors = themeColors,
                    viewPortHandler = viewPortHandler,
                    xAxis = xAxis,
                    trans = trans,
                    labels = labels,
                    minLabelLength = minLabelLength
                )
            )
        }
    }

    /**
     * Full line-chart setup, in order: data sets are styled first, then wrapped in
     * VisibleLineData, then the X range, Y minimum and label counts are read from the chart's
     * data. Highlighting by tap and drag, and X and Y scaling, are turned on only when some set
     * has at least two points.
     */
    fun LineChart.configureLineChart(
        context: Context?,
        dataSets: List<IDataSet<*>>,
        formatter: NowValueFormatter?,
        themeColors: ThemeColors?,
        isAccessibilityEnabled: Boolean,
        fieldType: FieldType?,
        xValueMapToTime: Map<Float, String>?,
        xValues: List<String>?,
        maxYLabelCount: Int,
    ) {
        configureXAxis(
            themeColors = themeColors
        )
        xAxis.setDrawGridLines(false)

        // Styling only happens when there is a context, but the multi-point test runs either way.
        val hasMultiPoints = context?.let { ctx ->
            dataSets?.let { sets ->
                (sets as List<LineDataSet>).styleDataSets(
                    context = ctx,
                    patterns = createShadowOffsets(ctx),
                    themeColors = themeColors,
                    isAccessibilityEnabled = isAccessibilityEnabled,
                )
                hasMultiPointDataSet(sets as List<LineDataSet>)
            } ?: false
        } ?: (dataSets?.let { hasMultiPointDataSet(it as List<LineDataSet>) } ?: false)

        // Existing chart data is kept, so a repeat call does not swap in these sets.
        if (dataSets != null && data == null) {
            data = VisibleLineData(dataSets as List<LineDataSet>)
        }

        xAxis.setLabelCount(5)
        if (xValues != null) {
            // Without xValues, the X axis keeps whatever formatter it already had.
            xAxis.valueFormatter = LabelOverrideFormatter(xValues, xValueMapToTime)
        }
        axisRight.also {
            setBackgroundColor(Color.TRANSPARENT)
            isHighlightPerDragEnabled = hasMultiPoints
            isHighlightPerTapEnabled = hasMultiPoints
            setScaleYEnabled(hasMultiPoints)
            setScaleXEnabled(hasMultiPoints)
            context?.resources?.getFloat(ResourceIds.chart_x_axis_y_offset)?.also { yOffset ->
                xAxis.yOffset = yOffset
            }
            axisRight.isEnabled = false
            axisLeft.setDrawLabels(false)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            axisLeft.isGranularityEnabled = true
            xAxis.setDrawLabels(true)
            legend.isEnabled = false
            setDrawBorders(false)
            description.text = ""
            it.isEnabled = false
            // The chart must hold LineData by this point. Half a unit of padding on each side
            // keeps the end points off the edges. Example: X from 0 to 6 gives an axis from -0.5
            // to 6.5.
            xAxis.axisMinimum = (data as LineData).xMin - 0.5f
            xAxis.axisMaximum = (data as LineData).xMax + 0.5f

            // The chart's data must be a VisibleLineData here. That holds when it was assigned
            // above.
            val lineDataSets = (data as VisibleLineData).lineDataSets

            // With bezier lines the Y axis minimum is only kept for accessible charts with a marker line
            if (!(data as VisibleLineData).lineDataSets.any { lineDataSet ->
                    lineDataSet.isCubicOrHorizontalBezier()
                } || (isAccessibilityEnabled && lineDataSets.hasHighlightedDataSet())) {
                // Example: a yMin of -3 pins the minimum at 0, and a yMin of 12 pins it at 12.
                axisLeft.axisMinimum =
                    ((data as LineData).yMin).coerceAtLeast(
                        0f
                    )
            }

            axisLeft?.let { yAxis ->
                yAxis.valueFormatter = AxisValueFormatter(context, fieldType, formatter)
                yAxis.setDrawTopYLabelEntry(true)
                // The label count is capped by maxYLabelCount first, and setYAxisMaxFromData then
                // runs on the same axis.
                setYLabelCount(this, axisLeft, maxYLabelCount)
                setYAxisMaxFromData()

                // Theme colours replace the grid and label colours. Without a theme, the axis
                // keeps its current colours.
                yAxis.gridColor = themeColors?.axisColor ?: yAxis.gridColor
                yAxis.textColor = themeColors?.negativeButtonColor ?: yAxis.textColor
            }
        }
    }

    /**
     * Every PieDataSet gets slice spacing and a selection shift of 14; other set types are
     * skipped. Only the first set is shown, and with an empty list the existing data stays. The
     * renderer and touch listener are installed before the remaining settings: percentage values,
     * a transparent hole, no rotation and tap highlighting.
     */
    fun PieChart.configurePieChart(
        context: Context?,
        dataSets: List<IDataSet<*>>,
        themeColors: ThemeColors?,
        isDarkTheme: Boolean?,
        isAccessibilityEnabled: Boolean,
        isDrawHoleEnabled: Boolean?,
        sliceSpaceDp: Float,
    ) {
        dataSets.forEach {
            when (it) {
                is PieDataSet -> {
                    it.sliceSpace = sliceSpaceDp
                    it.setSelectionShift(14f)
                }
                else -> null
            }
        }
        (dataSets.firstOrNull() as PieDataSet?)?.let {
            data = PieData(it)
        }
        setPieRenderer(
            chart = this,
            isAccessibilityEnabled = isAccessibilityEnabled,
            themeColors = themeColors,
            isDarkTheme = isDarkTheme ?: false
        )
        onTouchListener = PieChartTouchListener(this)
        setUsePercentValues(true)
        description.isEnabled = false
        centerText = ""
        setDragDecelerationFrictionCoef(0.95f)
        this.isDrawHoleEnabled = isDrawHoleEnabled ?: false
        setHoleColor(Color.TRANSPARENT)
        holeRadius =
            resources.getFloat(ResourceIds.pie_hole_radius)
        setTransparentCircleRadius(0f)
        isRotationEnabled = false
        isHighlightPerTapEnabled = true
        legend.isEnabled = false
        // An angle of -90 is the same as 270, which puts the start of the first slice at the top.
        rotationAngle = -90f
        // Entry labels are drawn in a transparent colour. Their size and typeface below only
        // matter if that colour changes.
        setEntryLabelColor(Color.TRANSPARENT)
        context?.let {
            setEntryLabelTextSize(resources.getDimension(ResourceIds.pie_entry_label_text_size))
            setEntryLabelTypeface(
                ResourcesCompat.getFont(
                    it,
                    FontResources.chart_font
                )
            )
        }
        invalidate()
    }

    /**
     * Returns fontSize, otherwise the resource label size, otherwise 10. Only on tablets is it
     * then shrunk 1 at a time until the width of "00.00" minus the label padding fits within
     * holeRadius. Example: a width of 60 at size 20, padding 8 and radius 50 gives 52, which is
     * over 50, so the text is remeasured at 19.
     */
    fun PieChart.getPieLabelTextSize(
        context: Context?,
        fontSize: Float? = null,
    ): Float {
        val lineSpacing =
            context?.resources?.getDimension(ResourceIds.pie_label_padding) ?: 0f
        var labelTextSize =
            fontSize ?: context?.resources?.getDimension(ResourceIds.pie_label_text_size)
            ?: 10f
        // Phones, and calls without a context, get the size unadjusted.
        if (context == null || !DimensionUtils.isTablet(context)) {
            return labelTextSize
        }

        val holeRadius = this.holeRadius
        val paint = Paint().apply {
            textSize = labelTextSize
            typeface = context?.let {
                ResourcesCompat.getFont(
                    it,
                    FontResources.chart_font
                )
            }
        }
        val bounds = Rect()
        paint.getTextBounds("00.00", 0, 5, bounds)
        while (bounds.width() - lineSpacing > holeRadius) {
            labelTextSize += -1f
            paint.textSize = labelTextSize
            paint.getTextBounds("00.00", 0, 5, bounds)
        }

        return labelTextSize
    }

    /**
     * Builds a custom legend from at most the first 30 categories. Each category is paired with
     * the data set at the same index, which supplies the line width and dash effect. The colour
     * comes from parseColorOrDefault on the category colour and defaultColor.
     */
    fun LineChart.setLineLegend(
        categories: List<ChartCategory>,
        defaultColor: Int,
        dataSets: List<IDataSet<*>>,
    ) {
        configureLegend()
        val legendEntries = categories.take(30).indices.map { index ->
            val category = categories[index]
            val lineDataSet = dataSets.getOrNull(index) as LineDataSet?
            lineDataSet?.let {
                LegendEntry(
                    category.title,
                    Legend.LegendForm.CIRCLE,
                    5f,
                    it.formLineWidth,
                    it.formLineDashEffect,
                    parseColorOrDefault(
                        category.color,
                        defaultColor
                    )
                )
            }
        }

        legend.setCustom(legendEntries)
    }

    /**
     * Walks the indices of the non-target lines. The line at each index gets the accessible
     * colour, the next dash pattern and the current width. Example with three patterns: indices 0
     * to 2 use patterns 0 to 2 at the base width, indices 3 to 5 reuse them at the alternate
     * width, and indices 6 to 8 return to the base width. The patterns list must not be empty when
     * any line is styled.
     */
    private fun List<out LineDataSet>.applyPatterns(
        context: Context,
        themeColors: ThemeColors?,
        isAccessibilityEnabled: Boolean,
        patterns: List<DashLineItem>,
    ) {
        val separation = context.resources.getDimension(ResourceIds.chart_pattern_line_width)
        val separationResetValue =
            context.resources.getDimension(ResourceIds.chart_pattern_line_width_alternate)
        // Dash patterns are applied in turn; each time all of them have been used the line width alternates
        var lineWidth = separation
        var patternIndex = 0
        filter { !(it as BaseChart.LineSeries).isTarget }.indices.map { index ->
            val lineDataSet = this[index]
            lineDataSet.color = VisualizationHelper.chartColor(
                context, DrawableIds.chart_line_color, isAccessibilityEnabled, themeColors
            )
            val pattern = patterns[patternIndex]
            lineDataSet.enableDashedLine(pattern.width, pattern.space, 0f)
            lineDataSet.lineWidth = lineWidth
            patternIndex++
            if (patternIndex == patterns.size) {
                lineWidth = if (lineWidth == separation) {
                    separationResetValue
                } else {
                    separation
                }
                patternIndex = 0
            }
        }
    }

    /**
     * Attaches a marker view that gets the same per-line colours the lines use, including the
     * accessibility colour. Without a context, the current marker is left in place.
     */
    fun LineChart.setLineMarker(
        context: Context?,
        isChartAccessibilityEnabled: Boolean,
        themeColors: ThemeColors?,
    ) {
        context?.let { ctx ->
            val colors = getLineColors(
                chart = this,
                context = ctx,
                isChartAccessibilityEnabled = isChartAccessibilityEnabled,
                themeColors = themeColors
            )
            marker = LineMarkerView(
                ctx,
                ResourceIdsMain.line_marker_view,
                colors,
                isChartAccessibilityEnabled,
                themeColors
            )
        }
    }

    /**
     * Shows and tints the trend's drawable, or hides the icon when the trend has none. When the
     * flag is set, the content description becomes the up, down or steady text for this trend.
     * Otherwise the description is left unchanged.
     */
    fun Change.Trend.bindTrendIcon(
        trendIcon: ImageView,
        context: Context,
        changeColor: Int,
        useAppiumContentDescription: Boolean,
    ) {
        val resources = context.resources
        val iconRes = drawableRes
        if (iconRes != null) {
            trendIcon.setImageResource(iconRes)
            trendIcon.imageTintList = ColorStateList.valueOf(changeColor)
            trendIcon.visibility = View.VISIBLE
        } else {
            trendIcon.visibility = View.GONE
            // Clearing the drawable means a hidden view no longer holds the previous trend's icon.
            trendIcon.setImageDrawable(null)
        }

        if (useAppiumContentDescription) {
            val description = when (this) {
                Change.Trend.UP ->
                    resources.getString(
                        ResourceIds2.trend_up_description
                    )

                Change.Trend.DOWN ->
                    resources.getString(
                        ResourceIds2.trend_down_description
                    )

                Change.Trend.STEADY ->
                    resources.getString(
                        ResourceIds2.trend_steady_description
                    )
            }

            trendIcon.contentDescription = description
        }
    }

    /**
     * Full bar-chart setup in this order: shared X-axis styling, the highlight colour on each set,
     * data, renderer, axes and formatter, then the Y label count and maximum from the assigned
     * data. Every set must be a BarDataSet. Accessibility picks the pattern renderer and takes
     * precedence over setCustomRenderer. With neither flag, the renderer stays unchanged.
     */
    fun BarChart.configureBarChart(
        context: Context?,
        dataSets: List<IDataSet<*>>,
        themeColors: ThemeColors?,
        isDarkTheme: Boolean?,
        format: Format?,
        isAccessibilityEnabled: Boolean = false,
        setCustomRenderer: Boolean = false,
        fieldType: FieldType? = FieldType.Numeric,
        maxYLabelCount: Int = Int.MAX_VALUE,
        forceYLabelsCount: Boolean = false,
    ) {
        configureXAxis(
            themeColors = themeColors
        )

        dataSets.forEach { dataSet ->
            dataSet as BarDataSet
            if (context != null) {
                dataSet.highLightColor = context.getColor(ColorResources.chart_highlight)
            }
        }
        val barData = BarData(dataSets as List<IBarDataSet>)
        // When the first set has one entry or none, its bars are 0.33 of an X unit wide.
        if (barData.dataSets.isNotEmpty() && barData.dataSets[0].entryCount <= 1) {
            barData.barWidth = 0.33f
        }
        data = barData

        // Configure renderer based on accessibility settings
        when {
            isAccessibilityEnabled -> setBarChartRenderer(
                chart = this, context = context, themeColors = themeColors, isDarkTheme = isDarkTheme
            )

            setCustomRenderer -> setBarRenderer(
                chart = this,
                context = context
            )
        }

        // Configure axes
        axisLeft.axisMinimum = 0f
        axisRight.isEnabled = false
        axisLeft.setDrawLabels(false)
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        xAxis.setDrawLabels(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.isGranularityEnabled = true
        legend.isEnabled = false
        setDrawBorders(false)
        description.text = ""
        setPinchZoom(false)
        setDrawMarkers(true)
        xAxis.granularity = 1f

        // Configure value formatter
        axisLeft.valueFormatter = YAxisValueFormatter(
            context = context, fieldType = fieldType, format = format
        )

        // Configure axis appearance
        axisLeft?.let { axisLeft ->
            // Set Y-axis limits and labels
            if (barData != null) {
                // The label count is the rounded data maximum, at least 1 and capped by
                // maxYLabelCount. It is forced when forceYLabelsCount is set or the count is below
                // 2. Example: yMax 7.6 with a cap of 5 gives 5 labels, not forced, while yMax 0.4
                // gives 1, forced. With the default cap of Int.MAX_VALUE there is no cap at all.
                val yMax = min(
                    this.yMax.roundToInt().coerceAtLeast(1),
                    maxYLabelCount
                )
                this.axisLeft.setLabelCount(
                    yMax, forceYLabelsCount || yMax < 2
                )
                setYAxisMaxFromData()
            }

            axisLeft.gridColor = themeColors?.axisColor ?: axisLeft.gridColor
            axisLeft.textColor = themeColors?.negativeButtonColor ?: axisLeft.textColor
        }
    }
}
