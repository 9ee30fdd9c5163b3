package feedback

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A drawable of one line of text, e.g. a web page's home button title drawn in place of an icon:
 * the text in the given colour and size, as wide as the text and as tall as its line.
 */
class InputActionAttachmentViewHolderBinder(
    private val text: String?,
    color: Int,
    textSize: Float,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        this.textSize = textSize
        textAlign = Paint.Align.LEFT
    }

    override fun getIntrinsicWidth(): Int = paint.measureText(text.orEmpty()).toInt()

    override fun getIntrinsicHeight(): Int = paint.fontMetricsInt.let { it.descent - it.ascent }

    override fun draw(canvas: Canvas) {
        val label = text ?: return
        val y = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2f
        canvas.drawText(label, bounds.left.toFloat(), y, paint)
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
