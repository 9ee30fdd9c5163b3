// Stand-in for Android-Iconics (com.mikepenz.iconics), which no registry here serves: a drawable
// that draws one icon's glyph in a colour and size (with the system typeface, as the icon font
// is not here).
package com.mikepenz.iconics

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.mikepenz.iconics.typeface.IIcon

open class IconicsDrawable(private val context: Context, var icon: IIcon? = null) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    var colorInt: Int = Color.BLACK
        set(value) {
            field = value
            paint.color = value
            invalidateSelf()
        }

    var sizeXPx: Int = -1
        set(value) {
            field = value
            setBounds(0, 0, value, bounds.height().coerceAtLeast(sizeYPx))
            invalidateSelf()
        }

    var sizeYPx: Int = -1
        set(value) {
            field = value
            setBounds(0, 0, bounds.width().coerceAtLeast(sizeXPx), value)
            invalidateSelf()
        }

    var paddingPx: Int = 0

    init {
        paint.color = colorInt
    }

    fun dpToPx(dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()

    override fun getIntrinsicWidth(): Int = sizeXPx

    override fun getIntrinsicHeight(): Int = sizeYPx

    override fun draw(canvas: Canvas) {
        val glyph = icon ?: return
        val b: Rect = bounds
        paint.textSize = (b.height() - 2 * paddingPx).coerceAtLeast(1).toFloat()
        val y = b.exactCenterY() - (paint.descent() + paint.ascent()) / 2f
        canvas.drawText(glyph.character.toString(), b.exactCenterX(), y, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
