/*
 * Draws one filled circle centered in the view's padded area. Setting color writes it into the
 * shared Paint and invalidates the view, so onDraw repaints in the new color.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class CircleView : View {
    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }

    private val paint = Paint().apply {
        color = Color.BLACK
    }

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The radius is half the smaller padded dimension, so the circle fits both axes; e.g.
        // width 100 with paddings 10 and 10, height 60 with no vertical padding gives xMid 40,
        // yMid 30, radius 30, centered at (50, 30).
        val xMid = (width - (paddingLeft + paddingRight)) / 2
        val yMid = (height - (paddingTop + paddingBottom)) / 2
        val radius = min(xMid, yMid).toFloat()
        canvas.drawCircle((paddingLeft + xMid).toFloat(), (paddingTop + yMid).toFloat(), radius, paint)
    }
}
