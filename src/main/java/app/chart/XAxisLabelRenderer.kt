/*
 * X-axis renderer that applies a fixed label paint, adds a resource padding to the rotated label
 * height, and thins and shifts labels while drawing. drawLabel keeps state across calls. The first
 * x it ever sees marks the start of each pass, and lastLabelEnd records where the last drawn label
 * ended, so labels that come too close are skipped.
 */
package app.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import app.res.ResourceIds
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.FSize
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.roundToInt

open class XAxisLabelRenderer(
    private val context: Context,
    viewPortHandler: ViewPortHandler?,
    xAxis: XAxis?,
    trans: Transformer?,
    textSize: Float,
    labelColor: Int
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    /**
     * Set on the first drawLabel call and never cleared; any later call at this x is treated as
     * the start of a new pass.
     */
    private var firstLabelX: Float? = null

    private var lastLabelEnd = 0f

    init {
        mAxisLabelPaint.apply {
            this.textSize = textSize
            style = Paint.Style.FILL
            this.color = labelColor
            textAlign = Paint.Align.CENTER
        }

        xAxis?.setTextColor(labelColor)
    }

    /**
     * Measures with the axis typeface and size, and takes the height from a single glyph so it
     * does not vary with the label text.
     */
    override fun computeSize() {
        val label = mXAxis.longestLabel

        mAxisLabelPaint.typeface = mXAxis.typeface
        mAxisLabelPaint.textSize = mXAxis.textSize

        val labelSize = Utils.calcTextSize(mAxisLabelPaint, label)
        val labelWidth = labelSize.width
        val labelHeight =
            Utils.calcTextHeight(mAxisLabelPaint, "Q").toFloat()

        val labelRotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(labelWidth, labelHeight, mXAxis.labelRotationAngle)

        mXAxis.mLabelWidth = labelWidth.roundToInt()
        mXAxis.mLabelHeight = labelHeight.roundToInt()
        mXAxis.mLabelRotatedWidth = labelRotatedSize.width.roundToInt()

        // Add extra padding to the rotated label height
        mXAxis.mLabelRotatedHeight =
            (labelRotatedSize.height + context.resources.getDimension(ResourceIds.xAxisLabelPadding)).roundToInt()

        // These FSize objects come from the library's pool and are returned after their values
        // have been copied.
        FSize.recycleInstance(labelRotatedSize)
        FSize.recycleInstance(labelSize)
    }

    override fun drawLabel(
        canvas: Canvas?, formattedLabel: String?,
        x: Float, y: Float, anchor: MPPointF?, angleDegrees: Float
    ) {
        // Required gap past the previous label's end: none with three or fewer entries, otherwise
        // 50px.
        val xOffset = if (mXAxis.mEntries.size <= 3) 0f else 50f
        if (firstLabelX == null) {
            firstLabelX = x
        }
        if (firstLabelX == x) lastLabelEnd = 0f
        // When fully zoomed out, a label starting within 10px of the previous end is dropped and
        // lastLabelEnd is left as it was.
        if (mViewPortHandler.isFullyZoomedOut() && formattedLabel != null && lastLabelEnd != 0f && lastLabelEnd + 10f >= x) {
            // Skip the label while it overlaps the previous one
        } else {
            // Example with xOffset 50: a previous end of 200 and x of 230 gives 250 > 230, so the
            // label is skipped and 230 becomes the new reference end.
            if (lastLabelEnd != 0f && lastLabelEnd + xOffset > x) {
                lastLabelEnd = x
                return
            }
            var labelWidth = 0
            if (formattedLabel != null) {
                labelWidth =
                    Utils.calcTextWidth(mAxisLabelPaint, formattedLabel)
                lastLabelEnd = labelWidth + x
            }
            var labelX = x
            if (firstLabelX == x) labelX += 36f
            // Keeps the centered label off the left edge; for x 20 and width 60, 20 - 30 = -10, so
            // labelX becomes 20 + 36 + 10 = 66.
            if (labelX - labelWidth / 2 < 0) labelX += 36f + -(labelX - labelWidth / 2)
            if (mViewPortHandler.contentRight() < x + labelWidth) {
                // Steps left 5px at a time until the label fits; for contentRight 1000, x 980 and
                // width 40, it stops at labelX 960.
                while (labelX + labelWidth > mViewPortHandler.contentRight()) {
                    labelX -= 5f
                }
            }
            super.drawLabel(canvas, formattedLabel, labelX, y, anchor, angleDegrees)
        }
    }
}
