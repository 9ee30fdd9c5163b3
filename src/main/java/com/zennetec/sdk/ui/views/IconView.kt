package com.zennetec.sdk.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zennetec.sdk.rest.models.general.IconModel
import com.zennetec.sdk.utils.ColorUtils2

/**
 * Shows an [IconModel]: its glyph (the model's value, a hex code point) in the font color,
 * centred on a circle of the background color when the background is shown. A model without a
 * glyph shows the default icon's glyph.
 */
open class IconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val glyphPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var iconModel: IconModel? = null
        private set

    private var showBackground = true
    private var glyph: String = ""

    /** Shows the model with its background. */
    fun setIcon(iconModel: IconModel?) = bindIcon(iconModel, true)

    fun setIcon(iconModel: IconModel?, showBackground: Boolean) = bindIcon(iconModel, showBackground)

    /**
     * Shows the model with its glyph in [color]; a color of 0 keeps the model's own font color.
     */
    fun setIcon(iconModel: IconModel?, color: Int) {
        bindIcon(iconModel, true)
        if (color != 0) {
            glyphPaint.color = color
            invalidate()
        }
    }

    fun bindIcon(iconModel: IconModel?, showBackground: Boolean) {
        this.iconModel = iconModel
        this.showBackground = showBackground
        glyph = glyphOf(iconModel?.value) ?: glyphOf(IconModel.defaultIcon().value) ?: ""
        glyphPaint.color = ColorUtils2.parseColor(iconModel?.fontColor, Color.BLACK)
        backgroundPaint.color = ColorUtils2.parseColor(iconModel?.backgroundColor, Color.TRANSPARENT)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        if (contentWidth <= 0 || contentHeight <= 0) return
        val cx = paddingLeft + contentWidth / 2f
        val cy = paddingTop + contentHeight / 2f
        val size = minOf(contentWidth, contentHeight).toFloat()
        if (showBackground && Color.alpha(backgroundPaint.color) != 0) {
            canvas.drawCircle(cx, cy, size / 2f, backgroundPaint)
        }
        if (glyph.isEmpty()) return
        // The glyph takes a little over half the circle, so it stays inside it.
        glyphPaint.textSize = size * 0.55f
        val baseline = cy - (glyphPaint.descent() + glyphPaint.ascent()) / 2f
        canvas.drawText(glyph, cx, baseline, glyphPaint)
    }

    private fun glyphOf(value: String?): String? {
        val codePoint = value?.trim()?.toIntOrNull(16) ?: return null
        return if (Character.isValidCodePoint(codePoint)) String(Character.toChars(codePoint)) else null
    }
}
