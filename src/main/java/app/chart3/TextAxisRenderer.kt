package app.chart3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.zennetec.mobilesky.R
import kotlin.math.roundToInt

class TextAxisRenderer(
    private val context: Context,
    viewPortHandler: u3.j,
    xAxis: j3.h,
    trans: u3.g,
    private val textSize: Float,
    private val labelColor: Int
) : s3.q_2(viewPortHandler, xAxis, trans) {

    override fun e() {
        val longest = h_3.y()
        e.typeface = h_3.c()
        e.textSize = h_3.b()
        val labelSize = u3.i.b(e, longest)
        val labelWidth = labelSize.c.toFloat()
        val labelHeight = u3.i.a(e, "Q").toFloat()
        val labelRotated = u3.i.u(labelWidth, labelHeight, h_3.Y())
        h_3.J = labelWidth.roundToInt()
        h_3.K = labelHeight.roundToInt()
        h_3.L = labelRotated.c.toFloat().roundToInt()
        // Label height gets an extra 4-unit spacing so labels clear the axis line.
        h_3.M = (labelRotated.d + context.resources.getDimension((R.dimen.spacing_4))).roundToInt()
        u3.b.c(labelRotated)
        u3.b.c(labelSize)
    }

    override fun g(canvas: Canvas, formattedLabel: String, x: Float, y: Float, anchor: u3.e_2?, angleDegrees: Float) {
        u3.i.h(
            canvas, formattedLabel, x,
            y + context.resources.getDimension(R.dimen.spacing_2),
            e, anchor, angleDegrees
        )
    }

    override fun h(canvas: Canvas, pos: Float, anchor: u3.e_2?) {
        e.textSize = textSize
        e.color = labelColor
        val angle = h_3.Y()
        val isCentered = h_3.A()
        // Entries are stored in pairs, so a chart with n labels uses 2n slots and only even
        // indices are filled.
        val step = h_3.n * 2
        val positions = FloatArray(step)
        var i = 0
        while (i < step) {
            if (isCentered) {
                positions[i] = h_3.m[i / 2]
            } else {
                positions[i] = h_3.l[i / 2]
            }
            i += 2
        }
        c_4.k(positions)
        var lastLabelX = -5.0f
        i = 0
        while (i < positions.size) {
            var yPos = positions[i]
            if (a_7.F(yPos)) {
                val text = h_3.z().a(h_3.l[i / 2], h_3)
                // Pulls a wide last label back inside the chart.
                if (h_3.a0() && i / 2 == h_3.n - 1 && h_3.n > 1) {
                    val w = u3.i.d(e, text)
                    // A last label is shifted left by half its width only when wider than twice
                    // the right offset and running past the content right edge.
                    if (w > a_7.K() * 2 && yPos + w > a_7.n()) {
                        yPos -= w / 2f
                    }
                }
                val atFirstDataPoint = i == 0
                val boundingRect = Rect()
                e.getTextBounds(text, 0, text.length, boundingRect)
                val y =
                    if (atFirstDataPoint) yPos + boundingRect.width() * (anchor?.c ?: 0f) else yPos - 0.0f
                val labelPosition =
                    computeLabelX(text, y, e, anchor ?: u3.e_2())
                // Skips labels that would overlap the previously drawn one.
                if (atFirstDataPoint || labelPosition > lastLabelX + 10f) {
                    lastLabelX = labelPosition + measureTextWidth(e, text)
                    // A label whose right end passes the content right edge is skipped, but the
                    // running end position still advances.
                    if (a_7.n() < lastLabelX) {
                        i += 2
                        continue
                    }
                    g(canvas, text, y, pos, anchor, angle)
                }
            }
            i += 2
        }
    }

    fun computeLabelX(text: String, x: Float, paint: Paint, anchor: u3.e_2): Float {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        val minX = 0f - bounds.left
        paint.textAlign = Paint.Align.LEFT
        val adjustedX =
            if (anchor.c == 0f && anchor.d == 0f) minX else minX - bounds.width() * anchor.c
        return adjustedX + x
    }

    private fun measureTextWidth(paint: Paint, text: String): Int {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.width()
    }
}
