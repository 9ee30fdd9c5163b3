/*
 * Renders x-axis text labels with a fixed text size and color. Labels that would overlap the
 * previous one are dropped, and a wide last label is kept inside the content area. computeSize
 * measures the longest label with the axis's own text size and adds spacing_4 to the height.
 * drawLabels switches the paint to the constructor's textSize and color, then converts entry
 * values to pixels. It walks the labels left to right, tracking the right edge of the last one
 * placed, and drawLabel lowers each label by spacing_2.
 */
package app.chart3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.FSize
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.zennetec.mobilesky.R
import kotlin.math.roundToInt

class TextAxisRenderer(
    private val context: Context,
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
    private val textSize: Float,
    private val labelColor: Int
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun computeSize() {
        val longest = mXAxis.getLongestLabel()
        mAxisLabelPaint.typeface = mXAxis.getTypeface()
        mAxisLabelPaint.textSize = mXAxis.getTextSize()
        val labelSize = Utils.calcTextSize(mAxisLabelPaint, longest)
        val labelWidth = labelSize.width.toFloat()
        // Height comes from a single-glyph sample rather than from the longest label.
        val labelHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q").toFloat()
        val labelRotated = Utils.getSizeOfRotatedRectangleByDegrees(labelWidth, labelHeight, mXAxis.getLabelRotationAngle())
        mXAxis.mLabelWidth = labelWidth.roundToInt()
        mXAxis.mLabelHeight = labelHeight.roundToInt()
        mXAxis.mLabelRotatedWidth = labelRotated.width.toFloat().roundToInt()
        // The extra spacing_4 reserves room below the labels in the axis height.
        mXAxis.mLabelRotatedHeight = (labelRotated.height + context.resources.getDimension((R.dimen.spacing_4))).roundToInt()
        // Both FSize objects go back to the library pool once their values are copied.
        FSize.recycleInstance(labelRotated)
        FSize.recycleInstance(labelSize)
    }

    override fun drawLabel(canvas: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF, angleDegrees: Float) {
        Utils.drawXAxisValue(
            canvas, formattedLabel, x,
            y + context.resources.getDimension(R.dimen.spacing_2),
            mAxisLabelPaint, anchor, angleDegrees
        )
    }

    override fun drawLabels(canvas: Canvas, pos: Float, anchor: MPPointF) {
        mAxisLabelPaint.textSize = textSize
        mAxisLabelPaint.color = labelColor
        val angle = mXAxis.getLabelRotationAngle()
        val isCentered = mXAxis.isCenterAxisLabelsEnabled()
        // The array holds x,y pairs for pointValuesToPixel; only the even slots are filled. Three
        // entries give [e0,0,e1,0,e2,0].
        val step = mXAxis.mEntryCount * 2
        val positions = FloatArray(step)
        var i = 0
        while (i < step) {
            if (isCentered) {
                positions[i] = mXAxis.mCenteredEntries[i / 2]
            } else {
                positions[i] = mXAxis.mEntries[i / 2]
            }
            i += 2
        }
        // Converts the pairs to pixel coordinates in place.
        mTrans.pointValuesToPixel(positions)
        // Right edge of the last label placed; the first label bypasses this check anyway.
        var lastLabelX = -5.0f
        i = 0
        while (i < positions.size) {
            // yPos is the pixel x read from an even slot.
            var yPos = positions[i]
            if (mViewPortHandler.isInBoundsX(yPos)) {
                val text = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2], mXAxis)
                // Pulls a wide last label back inside the chart.
                if (mXAxis.isAvoidFirstLastClippingEnabled() && i / 2 == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                    val w = Utils.calcTextWidth(mAxisLabelPaint, text)
                    // Shifts back by half the width only when the label is wider than twice the
                    // right offset and would run past contentRight.
                    if (w > mViewPortHandler.offsetRight() * 2 && yPos + w > mViewPortHandler.contentRight()) {
                        yPos -= w / 2f
                    }
                }
                val atFirstDataPoint = i == 0
                val boundingRect = Rect()
                mAxisLabelPaint.getTextBounds(text, 0, text.length, boundingRect)
                // The first label is moved right by its width times anchor.x. For a width of 40
                // and anchor.x 0.5 that is +20, so a centered first label starts at its tick
                // instead of straddling it.
                val y =
                    if (atFirstDataPoint) yPos + boundingRect.width() * (anchor?.x ?: 0f) else yPos - 0.0f
                val labelPosition =
                    computeLabelX(text, y, mAxisLabelPaint, anchor ?: MPPointF())
                // Skips labels that would overlap the previously drawn one.
                if (atFirstDataPoint || labelPosition > lastLabelX + 10f) {
                    // lastLabelX is updated even when the label is then skipped for passing
                    // contentRight, so later labels must also clear the skipped one.
                    lastLabelX = labelPosition + measureTextWidth(mAxisLabelPaint, text)
                    if (mViewPortHandler.contentRight() < lastLabelX) {
                        i += 2
                        continue
                    }
                    // The shifted x and the axis position pos are passed as drawLabel's x and y.
                    drawLabel(canvas, text, y, pos, anchor, angle)
                }
            }
            i += 2
        }
    }

    /**
     * Returns the left edge of a label anchored at x, and leaves the paint aligned LEFT. With
     * bounds.left 1, width 40 and anchor.x 0.5 the result is x - 21; an all-zero anchor subtracts
     * only bounds.left.
     */
    fun computeLabelX(text: String, x: Float, paint: Paint, anchor: MPPointF): Float {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        val minX = 0f - bounds.left
        paint.textAlign = Paint.Align.LEFT
        val adjustedX =
            if (anchor.x == 0f && anchor.y == 0f) minX else minX - bounds.width() * anchor.x
        return adjustedX + x
    }

    /**
     * Width of the tight glyph bounds, not the advance width of the text.
     */
    private fun measureTextWidth(paint: Paint, text: String): Int {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.width()
    }
}
