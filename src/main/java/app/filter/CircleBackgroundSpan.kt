/*
 * Draws a one-pixel outlined circle behind each line of the spanned text, centered horizontally
 * between the line's left and right edges.
 */
package app.filter

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

/**
 * A draw circle span.
 */
class CircleBackgroundSpan (
    /**
     * Returns the radius of the circle.
     */
    private val radius: Float,
    /**
     * Returns the color of the circle.
     */
    private val color: Int
) :  LineBackgroundSpan {
    /**
     * The circle's radius is (radius - 2) / 2, so 20 gives 9, and its center sits at half of
     * bottom. A color of 0 leaves the paint as passed in. Afterwards the paint has its old color
     * but FILL style.
     */
    @Override
    override fun drawBackground(
        c: Canvas, p: Paint,
        left: Int, right: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, lineNum: Int
    ) {
        val oldColor: Int = p.getColor()

        if (color != 0) {
            p.setColor(color)
            p.setStrokeWidth(1f)
            p.setStyle(Paint.Style.STROKE)
            p.setAntiAlias(true)
            p.setDither(true)
        }

        val xPos = ((left + right) / 2).toFloat()
        val yPos = (bottom / 2).toFloat()

        c.drawCircle(xPos, yPos, (radius - 2) / 2, p)
        p.setStyle(Paint.Style.FILL)
        p.setColor(oldColor)
    }
}
