/*
 * Text view drawn over a filled circle with a colored ring. The ring is the full circle in
 * strokeColor, and the fill is a smaller circle inset by strokeWidth. The fill color comes from a
 * styled attribute or a default color resource, while stroke color and width are set from code.
 */
package com.zennetec.mobilesky.parameter.input.barcode.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import app.model.ColorResources
import app.res.StyleableAttrs
import com.zennetec.sdk.mam.ui.views.TextView

class CircularTextView : TextView {

    /**
     * Set here first, then overwritten in the constructor by the styled attribute, which falls
     * back to the same color.
     */
    var viewSolidColor: Int = context.getColor(ColorResources.defaultSolidColor)
    /**
     * Zero is a fully transparent color, so the ring is invisible until a color is set.
     */
    var strokeColor: Int = 0
    var strokeWidth: Float = 0f

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.circularTextView,
            0,
            0
        )

        try {
            viewSolidColor = typedArray.getInteger(
                StyleableAttrs.circularTextViewSolidColor,
                context.getColor(ColorResources.defaultSolidColor)
            )
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading the attribute
            // throws.
            typedArray.recycle()
        }
    }

    /**
     * Converts dp to pixels with the screen density: 2 dp at density 3.0 gives 6 px.
     */
    fun setStrokeWidth(dp: Int) {
        val scale = context.resources.displayMetrics.density
        strokeWidth = dp * scale
    }

    override fun draw(canvas: Canvas) {
        val circleSolidPaint = Paint()
        circleSolidPaint.color = viewSolidColor
        circleSolidPaint.flags = Paint.ANTI_ALIAS_FLAG

        val circleStrokePaint = Paint()
        circleStrokePaint.color = strokeColor
        circleStrokePaint.flags = Paint.ANTI_ALIAS_FLAG

        var h = this.height
        var w = this.width

        // The larger side is used for both, so a 40 by 60 view becomes 60 by 60 with radius 30 and
        // a circle centered at (30, 30).
        if (h > w)
            w = h
        else
            h = w

        val radius = w / 2

        this.height = h
        this.width = w

        // The full-radius stroke circle is drawn first; the fill drawn next at radius minus
        // strokeWidth covers all but an outer ring of that width.
        canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), circleStrokePaint)
        canvas.drawCircle(
            radius.toFloat(),
            radius.toFloat(),
            radius.toFloat() - strokeWidth,
            circleSolidPaint
        )

        // The text is drawn last so it sits above both circles.
        super.draw(canvas)
    }
}
