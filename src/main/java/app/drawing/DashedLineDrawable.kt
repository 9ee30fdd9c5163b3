/*
 * Draws a single anti-aliased dashed stroke horizontally through the vertical centre of its
 * bounds, spanning their full width. Colour, dash pattern and stroke width are fixed at
 * construction, while alpha and the colour filter pass straight to the paint.
 */
package app.drawing

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

open class DashedLineDrawable(color: Int, dashPathEffect: DashPathEffect, strokeWidth: Float) : Drawable() {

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
        canvas.drawLine(0f, bounds.height() / 2f, bounds.width().toFloat(), bounds.height() / 2f, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    /**
     * Always reports TRANSLUCENT, whatever alpha is set.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
