/*
 * Sizes and draws x-axis labels for stacked bar charts. computeSize takes width from the axis's
 * longest label and height from the tallest formatted axis entry. drawLabel anchors labels by
 * their right end when the axis is rotated to exactly -46 degrees. drawLabels first rebuilds the
 * axis entries from the first data set's x values whenever the chart's renderer is a
 * JustifiableHighlighter, so the base drawing places one label per bar.
 */
package app.chart.pattern

import android.graphics.Canvas
import app.barchart.JustifiableHighlighter
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.FSize
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import kotlin.math.roundToInt

class StackedBarXAxisRenderer(
    private val  chart:BarLineChartBase<*>
    ) : XAxisRenderer(chart.viewPortHandler, chart.xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT)) {

    override fun computeSize() {
        val longestLabel: String = mXAxis.longestLabel
        mAxisLabelPaint.typeface = mXAxis.typeface
        mAxisLabelPaint.textSize = mXAxis.textSize
        val labelSize = Utils.calcTextSize(mAxisLabelPaint, longestLabel)

        val labelWidth = labelSize.width
        var labelHeight: Float = 0f
        // Each entry is formatted and measured, so the tallest formatted label sets mLabelHeight.
        for (i in mXAxis.mEntries.indices) {
            val label: String? = mXAxis.valueFormatter.getFormattedValue(mXAxis.mEntries[i])
            val textSize = Utils.calcTextHeight(mAxisLabelPaint, label).toFloat()
            labelHeight = labelHeight.coerceAtLeast(textSize)
        }

        val rotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(labelWidth, labelHeight ,mXAxis.labelRotationAngle)

        mXAxis.mLabelWidth = labelWidth.roundToInt()
        mXAxis.mLabelHeight = labelHeight.roundToInt()
        mXAxis.mLabelRotatedWidth = rotatedSize.width.roundToInt()
        mXAxis.mLabelRotatedHeight = rotatedSize.height.roundToInt()

        FSize.recycleInstance(rotatedSize)
        FSize.recycleInstance(labelSize)
    }

    override fun drawLabel(
        c: Canvas?,
        formattedLabel: String?,
        x: Float,
        y: Float,
        anchor: MPPointF?,
        angleDegrees: Float
    ) {
        // align single line text to the right of the ticker axis
        if(mXAxis.labelRotationAngle == -46f){
            // Only the exact angle -46 triggers this. Anchor (1, 0) places the text's right end at
            // the tick, so the rotated text hangs to its left.
            anchor?.x = 1f
            anchor?.y = 0f
        }
        super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees)
    }

    override fun drawLabels(c: Canvas?, pos: Float, anchor: MPPointF?) {
        // Entries become one x per entry of the first data set; for example, entries at x 0, 1 and
        // 2 give ticks at those x. With no data or no data set, mEntries is set to null.
        if (chart.renderer is JustifiableHighlighter) {
            // When rendered with StackedBarRenderer, the axis entries are incorrect
            // Read labels from bar chart data
            mXAxis.mEntries =
                chart.data?.dataSets?.getOrNull(0)?.let { barDataSet ->
                    FloatArray(barDataSet.entryCount) { i ->
                        barDataSet.getEntryForIndex(i).x
                    }
                }
        }
        super.drawLabels(c, pos, anchor)
    }
}
