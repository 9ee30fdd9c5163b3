/*
 * Draws one dashed vertical line centred in a fixed width-by-height box given at construction, not
 * in the drawable's bounds. It uses its own paint, configured the same way as the parent's.
 */
package app.drawing

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint

class VerticalDashedDrawable(
    color: Int,
    dashPathEffect: DashPathEffect,
    strokeWidth: Float,
    private val width: Int,
    private val height: Int,
) : DashedLineDrawable(color, dashPathEffect, strokeWidth) {
    private val paint = Paint()

    init {
        with(paint) {
            this.color = color
            style = Paint.Style.STROKE
            this.pathEffect = dashPathEffect
            this.strokeWidth = strokeWidth
            isAntiAlias = true
            isDither = true
        }
    }

    override fun draw(canvas: Canvas) {
        // For width 10 and height 40, the line runs from (5, 0) to (5, 40).
        canvas.drawLine(width * 0.5f, 0f, width * 0.5f, height.toFloat(), paint)
    }
}
