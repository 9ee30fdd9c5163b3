package app.barchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.model.ThemeColors
import app.res.ResourceIds
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.roundToInt

/**
 * Draws the label of each bar under the bar, wrapped to the width a bar takes on the axis (up to
 * [MAX_LINES] lines, the last one cut with an ellipsis). Label n belongs to the bar at x = n. A
 * label is never cut below [minLabelLength] characters, even when it then overlaps its neighbour.
 *
 * Subclasses can move a label ([adjustLastLabelX]), change the gap kept between labels
 * ([getLabelMargin]) and the space kept free at the right edge ([getLabelLimit]).
 */
open class BarLabelXAxisRenderer(
    protected val barChart: BarChart,
    protected val context: Context,
    protected val themeColors: ThemeColors,
    viewPortHandler: ViewPortHandler?,
    xAxis: XAxis?,
    trans: Transformer?,
    protected val labels: List<String>,
    private val minLabelLength: Int? = null,
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    private val barRect = RectF()
    private val nextBarRect = RectF()

    init {
        mAxisLabelPaint.textSize = context.resources.getDimension(ResourceIds.axisLabelTextSize)
        mAxisLabelPaint.color = themeColors.primaryTextColor
        mAxisLabelPaint.textAlign = Paint.Align.CENTER
    }

    fun getAxisLabels(): List<String> = labels

    /** The gap kept between the labels of two neighbouring bars. */
    open fun getLabelMargin(): Float = Utils.convertDpToPixel(DEFAULT_LABEL_MARGIN_DP)

    /** The space, in pixels, kept free between the last label and the right edge. */
    open fun getLabelLimit(): Int = 0

    /**
     * The x at which the label of bar [labelIndex] is centred: the centre of its bar, moved left
     * when the label would run past the right edge of the content less [getLabelLimit].
     */
    open fun adjustLastLabelX(labelIndex: Int, barRect: RectF, nextBarRect: RectF?, anchor: MPPointF?): Float {
        val lines = wrapLabel(labels[labelIndex], labelWidth(barRect, nextBarRect))
        val halfWidth = (lines.maxOfOrNull { mAxisLabelPaint.measureText(it) } ?: 0f) / 2f
        val rightEdge = mViewPortHandler.contentRight() - getLabelLimit()
        return if (barRect.centerX() + halfWidth > rightEdge) rightEdge - halfWidth else barRect.centerX()
    }

    /**
     * The label area is as high as the most lines any label wraps to.
     */
    override fun computeSize() {
        mAxisLabelPaint.typeface = mXAxis.typeface
        mAxisLabelPaint.textSize = mXAxis.textSize
        val lineHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q") + lineSpacing()
        val width = labelWidth(barRectAt(0, barRect), barRectAt(1, nextBarRect))
        val maxLines = labels.maxOfOrNull { wrapLabel(it, width).size } ?: 1
        val longest = labels.maxOfOrNull { mAxisLabelPaint.measureText(it) } ?: 0f
        mXAxis.mLabelWidth = longest.coerceAtMost(width).roundToInt()
        mXAxis.mLabelHeight = (lineHeight * maxLines).roundToInt()
        mXAxis.mLabelRotatedWidth = mXAxis.mLabelWidth
        mXAxis.mLabelRotatedHeight = mXAxis.mLabelHeight
    }

    override fun drawLabels(c: Canvas, pos: Float, anchor: MPPointF) {
        val lineHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q") + lineSpacing()
        labels.indices.forEach { index ->
            barRectAt(index, barRect)
            if (!mViewPortHandler.isInBoundsX(barRect.centerX())) return@forEach
            val next = if (index + 1 < labels.size) barRectAt(index + 1, nextBarRect) else null
            val x = adjustLastLabelX(index, barRect, next, anchor)
            wrapLabel(labels[index], labelWidth(barRect, next)).forEachIndexed { line, text ->
                drawLabel(c, text, x, pos + line * lineHeight, anchor, 0f)
            }
        }
    }

    /**
     * The pixel rectangle of the bar at x = [index] (its width is the chart's bar width).
     */
    protected fun barRectAt(index: Int, out: RectF): RectF {
        val halfBar = (barChart.barData?.barWidth ?: DEFAULT_BAR_WIDTH) / 2f
        out.set(index - halfBar, 0f, index + halfBar, 0f)
        mTrans.rectValueToPixel(out)
        return out
    }

    /**
     * A label may take the distance from its bar's centre to the next bar's centre, less the
     * margin; the last bar takes the same as its own width allows.
     */
    protected fun labelWidth(barRect: RectF, nextBarRect: RectF?): Float {
        val step = nextBarRect?.let { it.centerX() - barRect.centerX() } ?: barRect.width()
        return (step - getLabelMargin()).coerceAtLeast(1f)
    }

    protected fun lineSpacing(): Float = Utils.convertDpToPixel(LINE_SPACING_DP)

    /**
     * Splits [label] into at most [MAX_LINES] lines of at most [maxWidth] pixels, breaking at
     * spaces where it can. Text that does not fit ends the last line with an ellipsis; the shown
     * part keeps at least [minLabelLength] characters.
     */
    protected fun wrapLabel(label: String, maxWidth: Float): List<String> {
        val lines = mutableListOf<String>()
        var rest = label.trim()
        while (rest.isNotEmpty() && lines.size < MAX_LINES) {
            val fit = mAxisLabelPaint.breakText(rest, true, maxWidth, null).coerceAtLeast(1)
            if (fit >= rest.length) {
                lines.add(rest)
                rest = ""
            } else if (lines.size == MAX_LINES - 1) {
                lines.add(ellipsize(rest, maxWidth))
                rest = ""
            } else {
                val space = rest.lastIndexOf(' ', fit)
                val end = if (space > 0) space else fit
                lines.add(rest.substring(0, end).trim())
                rest = rest.substring(end).trim()
            }
        }
        return lines.ifEmpty { listOf("") }
    }

    private fun ellipsize(text: String, maxWidth: Float): String {
        val ellipsisWidth = mAxisLabelPaint.measureText(ELLIPSIS)
        var count = mAxisLabelPaint.breakText(text, true, (maxWidth - ellipsisWidth).coerceAtLeast(0f), null)
        minLabelLength?.let { count = count.coerceAtLeast(it) }
        return if (count >= text.length) text else text.substring(0, count).trimEnd() + ELLIPSIS
    }

    companion object {
        private const val MAX_LINES = 2
        private const val ELLIPSIS = "\u2026"
        private const val DEFAULT_LABEL_MARGIN_DP = 4f
        private const val LINE_SPACING_DP = 2f
        private const val DEFAULT_BAR_WIDTH = 0.85f
    }
}
