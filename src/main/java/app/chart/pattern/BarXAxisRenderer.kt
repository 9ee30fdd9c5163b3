/*
 * Sizes and draws single-line bar chart x-axis labels on top of BarLabelXAxisRenderer. computeSize
 * stores plain and rotated label sizes on the axis for the chart's layout. drawLabel then drops
 * any label whose centred text would start left of the content area, and hands the rest to the
 * base class.
 */
package app.chart.pattern

import android.content.Context
import android.graphics.Canvas
import app.barchart.BarLabelXAxisRenderer
import app.model.ThemeColors
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.FSize
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.roundToInt

/**
 * the renderer has only one limitation:
 * - draws only one line of text
 *
 * @see BarLabelXAxisRenderer
 */
internal class BarXAxisRenderer(
    barChart: BarChart,
    context: Context,
    themeColors: ThemeColors,
    viewPortHandler: ViewPortHandler?,
    xAxis: XAxis?,
    trans: Transformer?,
    labels: List<String>,
    minLabelLength :Int?
    ) : BarLabelXAxisRenderer(barChart, context, themeColors, viewPortHandler, xAxis, trans, labels, minLabelLength) {
        /**
         * Width and height come from different sources: width from the longest label only, height
         * as the maximum over every label. So a 120px-wide longest label and a 14px-tall tallest
         * label give 120 by 14 before rotation.
         */
        override fun computeSize() {
            val label: String = mXAxis.longestLabel
            // The paint takes the axis typeface and size before measuring, or the sizes would
            // follow whatever the paint last held.
            mAxisLabelPaint.typeface = mXAxis.typeface
            mAxisLabelPaint.textSize = mXAxis.textSize
            val longestLabel: FSize = Utils.calcTextSize(mAxisLabelPaint, label)

            val labelWidth: Float = longestLabel.width
            var labelHeight: Float = 0f
            for (l in getAxisLabels()) {
                val textSize: Float = Utils.calcTextHeight(mAxisLabelPaint, l).toFloat()
                labelHeight = labelHeight.coerceAtLeast(textSize)
            }

            val rotatedSize: FSize = Utils.getSizeOfRotatedRectangleByDegrees(labelWidth, labelHeight, mXAxis.labelRotationAngle)
            mXAxis.mLabelWidth = labelWidth.roundToInt()
            mXAxis.mLabelHeight = labelHeight.roundToInt()
            mXAxis.mLabelRotatedWidth = rotatedSize.width.roundToInt()
            mXAxis.mLabelRotatedHeight = rotatedSize.height.roundToInt()
            // Both FSize objects come from the library's pool and go back to it once their values
            // are copied into the axis.
            FSize.recycleInstance(rotatedSize)
            FSize.recycleInstance(longestLabel)
    }

    override fun drawLabel(
        c: Canvas?,
        formattedLabel: String?,
        x: Float,
        y: Float,
        anchor: MPPointF?,
        angleDegrees: Float
    ) {
        if (formattedLabel == null) return

        // x is the label's centre, so half the measured width is subtracted. A 60px label at x=40
        // starts at 10 and is skipped when contentLeft is 20.
        val xStartPx = x - mAxisLabelPaint.measureText(formattedLabel) / 2
        if (xStartPx < mViewPortHandler.contentLeft()) return

        super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees)
    }
}
