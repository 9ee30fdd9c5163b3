package app.barchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import app.model.ThemeColors
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Bar labels for charts with many bars: the labels alternate between two rows, every second one a
 * row lower, so each label may be as wide as two bars.
 */
class BarStaggeredXAxisRenderer(
    barChart: BarChart,
    context: Context,
    themeColors: ThemeColors,
    viewPortHandler: ViewPortHandler?,
    xAxis: XAxis?,
    trans: Transformer?,
    labels: List<String>,
) : BarLabelXAxisRenderer(barChart, context, themeColors, viewPortHandler, xAxis, trans, labels) {

    private val labelBarRect = RectF()
    private val sameRowBarRect = RectF()

    /** Room for both rows. */
    override fun computeSize() {
        super.computeSize()
        mXAxis.mLabelHeight *= ROWS
        mXAxis.mLabelRotatedHeight = mXAxis.mLabelHeight
    }

    override fun drawLabels(c: Canvas, pos: Float, anchor: MPPointF) {
        val lineHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q") + lineSpacing()
        val rowHeight = mXAxis.mLabelHeight / ROWS.toFloat()
        labels.indices.forEach { index ->
            barRectAt(index, labelBarRect)
            if (!mViewPortHandler.isInBoundsX(labelBarRect.centerX())) return@forEach
            // The next label in the same row belongs to the bar after next.
            val next = if (index + ROWS < labels.size) barRectAt(index + ROWS, sameRowBarRect) else null
            val x = adjustLastLabelX(index, labelBarRect, next, anchor)
            val rowTop = pos + (index % ROWS) * rowHeight
            wrapLabel(labels[index], labelWidth(labelBarRect, next)).forEachIndexed { line, text ->
                drawLabel(c, text, x, rowTop + line * lineHeight, anchor, 0f)
            }
        }
    }

    private companion object {
        const val ROWS = 2
    }
}
