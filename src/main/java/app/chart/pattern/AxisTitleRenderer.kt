/*
 * Draws a y-axis title turned a quarter turn, centered vertically on the canvas beside the axis
 * labels, on top of YAxisTitleRenderer. On construction it widens the chart's left offset so the
 * title has room. At draw time drawTitle shortens the title to fit 70% of the canvas height,
 * stores the shortened form back on the renderer, and hands a position to drawRotatedLabel.
 * drawRotatedLabel rotates the canvas and maps that point into the rotated frame before drawing.
 */
package app.chart.pattern

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.chart.ChartFormatter
import app.chart.YAxisTitleRenderer
import app.res.ResourceIds
import com.zennetec.sdk.utils.pxToDp
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/** Renders the vertical title of the axis (e.g. Y-Axis). */
class AxisTitleRenderer(
    chart: Chart<*>,
    viewPortHandler: ViewPortHandler?,
    yAxis: YAxis?,
    trans: Transformer?,
    titleTextSize: Float,
    textSize: Float,
    axisTitle: String,
    labelColor: Int,
    cornerRadius: Float,
    backgroundColor: Int,
    chartBaseOffset: Float,
) : YAxisTitleRenderer(
    viewPortHandler,
    yAxis,
    trans,
    titleTextSize,
    textSize,
    axisTitle,
    labelColor,
    cornerRadius,
    backgroundColor
) {

    init {
        if (!axisTitle.isBlank()) {
            // The room needed is the base offset plus the title's text height plus the spacing
            // dimension, in pixels; it goes through pxToDp before setExtraLeftOffset.
            val offset =
                chartBaseOffset + (getTextHeight(getTitlePaint()!!, axisTitle) +
                    chart.resources.getDimension(ResourceIds.axis_title_spacing))
            chart.setExtraLeftOffset(
                offset.toInt().pxToDp.toFloat()
            )
        }
    }

    override fun drawTitle(c: Canvas?, fixedPosition: Float, positions: FloatArray, offset: Float) {
        val axisTitle = getAxisTitle()
        val titlePaint = getTitlePaint()!!
        if (axisTitle.isBlank()) {
            return
        }
        c?.let {
            val fittedTitle = ChartFormatter.ellipsizeText(titlePaint, it.height * 0.7F, axisTitle)
            if (fittedTitle != axisTitle) {
                // Later draws read this shortened title back from getAxisTitle.
                setAxisTitle(fittedTitle)
            }
            val pos = fixedPosition + mYAxis.xOffset - getTitleSize() / 2F // center axis title to its label
            // After the -90 degree turn the text runs upward from its start point, so starting
            // half the text width below the middle centers it.
            val yPos = c.height / 2F + getTextWidth(titlePaint, fittedTitle) / 2F // center vertically
            drawRotatedLabel(it, fittedTitle, pos - getTitleMarginLeft(), yPos, offset, -90F, titlePaint)
        }
    }

    /**
     * The canvas is turned by angle and the point by -angle, which gives its coordinates in the
     * turned frame. For -90 the mapped first coordinate is -y, so the text starts at screen height
     * y. The second coordinate drawn is the text height, so the text sits one text height from the
     * left edge. The state is restored afterwards so later drawing is unturned.
     */
    override fun drawRotatedLabel(canvas: Canvas, text: String, x: Float, y: Float, offset: Float, angle: Float, paint: Paint) = with(canvas) {
        save()
        rotate(angle)
        val rotatedLoc = floatArrayOf(x, y)
        Matrix().apply {
            setRotate(-angle)
            mapPoints(rotatedLoc)
        }
        drawText(text, rotatedLoc[0], getTextHeight(paint, text).toFloat(), paint)
        restore()
    }
}
