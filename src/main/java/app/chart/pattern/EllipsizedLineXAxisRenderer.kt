/*
 * Draws single-line line chart x-axis labels. It skips labels that would overlap the previous one
 * or start left of the content area, and ellipsizes the label that runs past the right edge.
 * lastLabelEnd carries the end of the last drawn label between drawLabel calls. drawLabels clears
 * it at the start of each pass, so every pass starts without a previous label. ellipsize trims
 * with a copy of the axis paint and blanks labels that would shrink below minLabelLength
 * characters.
 */
package app.chart.pattern

import android.graphics.Canvas
import android.text.TextPaint
import android.text.TextUtils
import app.res.ResourceIds
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.FSize
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import kotlin.math.roundToInt

/**
 * the renderer has only one limitation:
 * - draws only one line of text
 *
 * @see XAxisRenderer
 */
internal class EllipsizedLineXAxisRenderer(
    private val chart: LineChart
) : XAxisRenderer(
    chart.viewPortHandler,
    chart.xAxis,
    chart.getTransformer(YAxis.AxisDependency.LEFT)
) {

    /**
     * Pixel x where the last drawn label ends, padding included; null before the first label of a
     * pass.
     */
    private var lastLabelEnd: Float? = null

    private val labelPadding = chart.resources.getDimension(ResourceIds.axisLabelPadding)

    var minLabelLength: Int? = 4


    /**
     * A copy of the axis paint made on first use, so ellipsize measures with the settings the axis
     * paint had at that moment.
     */
    private val textPaint by lazy {
        TextPaint(mAxisLabelPaint)
    }

    override fun computeSize() {
        val longestLabel: String = mXAxis.longestLabel
        val labelSize = Utils.calcTextSize(mAxisLabelPaint, longestLabel)

        val labelWidth = labelSize.width
        // Height is that of a single sample glyph rather than of each label, in line with the
        // one-line limit.
        val labelHeight: Float = Utils.calcTextHeight(mAxisLabelPaint, "Q").toFloat()

        val rotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(labelWidth, labelHeight, mXAxis.labelRotationAngle)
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
        if (formattedLabel == null) return

        val labelWidth = mAxisLabelPaint.measureText(formattedLabel)
        val labelStart = x - labelWidth / 2
        if (labelStart < mViewPortHandler.contentLeft()) return

        val localLastLabelEnd = lastLabelEnd
        // Labels arrive left to right, so a label starting before the previous label's end plus
        // padding would overlap it and is skipped.
        if (localLastLabelEnd != null && labelStart < localLastLabelEnd) {
            return
        }

        val allowedWidth = labelWidth
        lastLabelEnd = labelStart + allowedWidth + labelPadding
        // The test is the same as lastLabelEnd <= contentRight. Otherwise the width is cut by the
        // overflow: a 100px label at 250 with 10px padding ends at 360, and with contentRight 340
        // it is ellipsized to 80px.
        val ellipsizedLabel =
            if ((allowedWidth + labelStart + labelPadding) <= mViewPortHandler.contentRight()) {
                formattedLabel
            } else {
                lastLabelEnd?.let {
                    ellipsize(
                        label = formattedLabel,
                        labelLength = allowedWidth - (it - mViewPortHandler.contentRight())
                    )
                } ?: formattedLabel
            }

        super.drawLabel(c, ellipsizedLabel, x, y, anchor, angleDegrees)
    }

    override fun drawLabels(c: Canvas?, pos: Float, anchor: MPPointF?) {
        lastLabelEnd = null
        super.drawLabels(c, pos, anchor)
    }

    fun ellipsize(
        label: String,
        labelLength: Float
    ): String {
        val ellipsizedLabel = TextUtils.ellipsize(
            label, textPaint, labelLength, TextUtils.TruncateAt.END
        ).toString()
        // A label of at least minLabelLength characters that ellipsizes to fewer comes back empty.
        // With 4, a long word cut to three characters is dropped. A null minLabelLength keeps
        // every result.
        return if (minLabelLength?.let { label.length >= it && ellipsizedLabel.length < it } == true) {
            ""
        } else {
            ellipsizedLabel
        }
    }
}
