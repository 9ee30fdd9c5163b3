/*
 * Turns each data series of a time-series report into a styled MPAndroidChart LineDataSet, one per
 * series index. createSeries builds each set's entries, label, color and line mode through
 * styleLine. Then, only when accessibility mode is on, applyDashPatterns restyles the whole list
 * using the patterns loaded in init.
 */
package app.chart3

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import android.content.Context
import com.github.mikephil.charting.data.LineDataSet
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesType
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.utils.ColorUtils2
import com.zennetec.sdk.utils.ViewUtils
import app.chart.DashLineItem
import app.chart.createShadowOffsets
import app.chart.toTimeSeriesEntries
import app.res.ColorIds
import app.res.Dimens

/**
 * Creates line data sets for multi-series charts.
 * Supports both regular mode and accessibility mode (with dash patterns).
 */
internal class MultiLineDataBuilder(
    private var context: Context,
    private val chartAccessibilityEnabled: Boolean,
    private val toReduceEntries: Boolean
) : LineSeriesFactory {

    /**
     * Set only when accessibility is enabled, and reading it before that throws, which is why
     * applyDashPatterns is called only under the same flag.
     */
    lateinit var patterns: List<DashLineItem>

    init {
        if (chartAccessibilityEnabled) {
            patterns = createShadowOffsets(context)
        }
    }

    private fun applyDashPatterns(linesData: List<LineDataSet>) {
        val defaultDashLineSize =
            context.resources.getDimension(Dimens.chart_combo_default_line_width)
        val widerDashLineSize =
            context.resources.getDimension(Dimens.chart_combo_wider_line_width)
        var currentLineSize = defaultDashLineSize
        // Patterns are reused in turn; each completed round switches the line width
        var patternIndex = 0
        // Each line's series color from styleLine is replaced by one neutral color, so in this
        // mode lines differ only by dash pattern and width.
        linesData.forEach { lineDataSet ->
            lineDataSet.setColor(ViewUtils.getColor(context, ColorIds.cds_core_neutral_1000))
            val pattern = patterns.get(patternIndex)
            lineDataSet.enableDashedLine(pattern.width, pattern.space, 0f)
            lineDataSet.setLineWidth(currentLineSize)

            patternIndex++
            if (patternIndex == patterns.size) {
                currentLineSize =
                    if (currentLineSize == defaultDashLineSize) widerDashLineSize else defaultDashLineSize
                patternIndex = 0
            }
        }
    }

    private fun styleLine(
        dataSet: LineDataSet,
        dataSeriesType: DataSeriesType,
        lineWidth: Float,
        color: Int,
        highLightColor: Int
    ) {
        dataSet.setHighLightColor(highLightColor)
        dataSet.setDrawHorizontalHighlightIndicator(false)
        dataSet.setColor(color)
        dataSet.setLineWidth(lineWidth)
        dataSet.setDrawValues(false)
        dataSet.setDrawCircles(false)
        dataSet.setDrawFilled(false)

        // Spline and step-line series get curved or stepped rendering; any other type keeps the
        // data set's default mode.
        when (dataSeriesType) {
            DataSeriesType.Spline -> dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            DataSeriesType.StepLine -> dataSet.mode = LineDataSet.Mode.STEPPED
            else -> {}
        }
    }

    override fun createSeries(
        report: TimeSeriesReportModel,
        lineWidth: Float,
        lineColor: Int,
        highLightColor: Int
    ): List<ILineDataSet> {
        val dataSetList = ArrayList<LineDataSet>()
        // The series count is the number of seriesConfig entries; each index ds selects the
        // entries, label, type and color.
        val dsList = report.seriesConfig.values.toList()

        dsList?.indices?.forEach { ds ->
            val colors = report.colors
            val entries = report.toTimeSeriesEntries(dataSetId = ds, toReduceEntries)
            val label = report.getDataSeriesLabel(ds)

            val dataSet = LineDataSet(entries, label)
            // Series beyond the color list reuse its last color: with 3 colors, series 4 and 5
            // both take colors[2].
            val dataSeriesColor =
                if (ds < colors.size) colors[ds] else colors.last()
            val themeColor = ColorUtils2.parseColor(dataSeriesColor, lineColor)
            styleLine(dataSet, report.getDataSeriesType(ds), lineWidth, themeColor, highLightColor)

            dataSetList.add(dataSet)
        }

        // Dashing runs after all lines are styled so it can override their color and width.
        if (chartAccessibilityEnabled) {
            applyDashPatterns(dataSetList)
        }

        return dataSetList
    }
}
