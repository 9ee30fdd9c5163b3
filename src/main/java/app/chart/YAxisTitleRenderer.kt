/*
 * Y-axis renderer that can draw a translucent box behind each value label and a vertical axis
 * title centered on the canvas height. drawYLabels draws the boxes, then the library's labels,
 * then the title, so the text sits on top of the boxes. The label paint is the base class's own
 * paint, so color, size and alpha set here also apply to the labels the superclass draws.
 */
package app.chart

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import androidx.core.graphics.ColorUtils
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.zennetec.sdk.utils.ViewUtils

// Extend YAxisRenderer to provide custom axis label logic
open class YAxisTitleRenderer(
    viewPortHandler: ViewPortHandler?, yAxis: YAxis?, trans: Transformer?,
    titleTextSize: Float, textSize: Float, axisTitle: String, labelColor: Int,
    cornerRadius: Float, backgroundColor: Int, titleMarginLeft: Float = 0f
) : YAxisRenderer(viewPortHandler, yAxis, trans) {
    private val backgroundPaint: Paint
    /**
     * Alias of the base class paint, not a copy.
     */
    private val labelPaint: Paint = mAxisLabelPaint
    private val titlePaint: TextPaint
    /**
     * Extra room around the boxes: half of it on each horizontal side (17.5) and a quarter above
     * and below (8.75).
     */
    private val titlePadding = 35f
    /**
     * Mutable because drawTitle stores the shortened title back into it.
     */
    private var axisTitle: String
    private val titleSize: Float
    private val backgroundAlpha = 150
    private val backgroundColor: Int
    private val titleMarginLeft: Float
    private var showBackground = true

    /**
     * Any nonzero alpha resets the box to alpha 150 rather than scaling it; for example,
     * setContentAlpha(80) gives text at 80 and the box at 150, and only 0 hides the box.
     */
    fun setContentAlpha(alpha: Int) {
        // Set alpha for background
        backgroundPaint.setColor(
            if (alpha == 0) Color.TRANSPARENT else ColorUtils.setAlphaComponent(
                backgroundColor, backgroundAlpha
            )
        )
        // Set alpha for label text
        labelPaint.setAlpha(alpha)

        // Set alpha for title text
        titlePaint.setAlpha(alpha)
    }

    fun setShowBackground(show: Boolean) {
        this.showBackground = show
    }

    init {
        // Copied from mAxisLabelPaint before the size and color below are applied, then given its
        // own title text size.
        titlePaint = TextPaint(mAxisLabelPaint)
        titleSize = ViewUtils.dpToPx(20)
        this.axisTitle = axisTitle

        this.backgroundColor = backgroundColor
        this.titleMarginLeft = titleMarginLeft
        // Initialize background paint
        backgroundPaint = Paint()
        backgroundPaint.setAntiAlias(true)
        backgroundPaint.setStyle(Paint.Style.FILL)
        backgroundPaint.setColor(
            ColorUtils.setAlphaComponent(
                backgroundColor,
                backgroundAlpha
            )
        ) // Default background color

        backgroundPaint.setPathEffect(CornerPathEffect(cornerRadius))

        labelPaint.textSize = textSize
        titlePaint.setTextSize(titleTextSize)

        labelPaint.style = Paint.Style.FILL
        labelPaint.color = labelColor
        labelPaint.textAlign = Paint.Align.CENTER
        titlePaint.color = labelColor
    }

    private fun drawBackground(
        c: Canvas?,
        fixedPosition: Float,
        positions: FloatArray,
        offset: Float
    ) {
        // Covers the same entries the axis is set to draw, leaving out the bottom or top entry
        // when that flag is off; positions holds x,y pairs, so the y of entry i is at i*2+1.
        val from = if (mYAxis.isDrawBottomYLabelEntryEnabled()) 0 else 1
        val to = if (mYAxis.isDrawTopYLabelEntryEnabled()) mYAxis.mEntryCount else mYAxis.mEntryCount - 1
        for (i in from until to) {
            val text = mYAxis.getFormattedLabel(i)!!
            // Measured with backgroundPaint, which keeps the default Paint text size rather than
            // the label size.
            val textWidth = getTextWidth(backgroundPaint, text)
            val textHeight = getTextHeight(backgroundPaint, text)
            // The box spans textWidth + offset + 17.5 on each side of fixedPosition, and runs from
            // textHeight + offset + 8.75 above the entry's y to textHeight + 8.75 below it.
            val rect = RectF(
                fixedPosition - textWidth - offset - titlePadding / 2,
                positions[i * 2 + 1] - textHeight - offset - titlePadding / 4,
                fixedPosition + textWidth + offset + titlePadding / 2,
                positions[i * 2 + 1] + textHeight + titlePadding / 4
            )
            c?.drawRoundRect(rect, 0f, 0f, backgroundPaint)
        }
    }

    /** DRAWING THE AXIS-LABELS  */
    override fun drawYLabels(c: Canvas?, fixedPosition: Float, positions: FloatArray, offset: Float) {
        // setShowBackground(false) removes both these boxes and the box behind the title.
        if (showBackground) {
            drawBackground(c, fixedPosition, positions, offset)
        }
        super.drawYLabels(c, fixedPosition, positions, offset)
        drawTitle(c, fixedPosition, positions, offset)
    }

    protected open fun drawTitle(c: Canvas?, fixedPosition: Float, positions: FloatArray, offset: Float) {
        if (axisTitle.isBlank()) return
        if (c == null) return

        // Shortened to fit 70% of the canvas height, because the title is drawn along the
        // vertical.
        val adjustedTitle = ChartFormatter.ellipsizeText(titlePaint, c.height * 0.7f, axisTitle)
        val scaleFactor = if (adjustedTitle == axisTitle) 1f else 0.7f
        // Stored back, so later draws start from the shortened text.
        axisTitle = adjustedTitle

        val x = fixedPosition + mYAxis.getXOffset() - titleSize / 2
        // The start point sits half the text width below the middle, so the upward-running text is
        // centered. For height 1000 and width 200, y is 600 and the text spans 600 to 400; y
        // becomes 420 after the 0.7 scale.
        val y = c.height / 2f + getTextWidth(titlePaint, axisTitle) / 2f

        drawRotatedLabel(c, adjustedTitle, x - titleMarginLeft, scaleFactor * y, offset, -90f, titlePaint)
    }

    protected open fun drawRotatedLabel(
        canvas: Canvas, text: String,
        x: Float,
        y: Float,
        offset: Float,
        angle: Float,
        paint: Paint
    ) {
        canvas.save()
        canvas.rotate(angle)
        // The canvas is rotated by angle, so the screen point is mapped by the opposite rotation
        // into rotated coordinates; with angle -90, (40, 500) becomes (-500, 40).
        val matrix = Matrix()
        matrix.setRotate(-angle)
        val coordinates = floatArrayOf(x, y)
        matrix.mapPoints(coordinates)

        val newX = coordinates[0]
        val newY = coordinates[1]

        // Draw background rectangle
        val textWidth = getTextWidth(paint, text)
        val textHeight = getTextHeight(paint, text)
        // The box runs from one text height before the start of the text to titlePadding past its
        // end, and one text height on either side of the baseline.
        val rect = RectF(
            newX - textHeight, newY + textHeight,
            newX + textWidth + titlePadding, newY - textHeight
        )
        if (showBackground) {
            canvas.drawRoundRect(rect, 0f, 0f, backgroundPaint)
        }

        // Draw text
        canvas.drawText(text, newX, newY + 10f, paint)
        canvas.restore()
    }

    /**
     * Both helpers use the tight ink bounds from getTextBounds in whole pixels, not the advance
     * width.
     */
    protected fun getTextHeight(paint: Paint, text: String): Int {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.height()
    }

    protected fun getTextWidth(paint: Paint, text: String): Int {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.width()
    }

    protected fun getTitlePaint(): TextPaint? {
        return titlePaint
    }

    protected fun getTitleSize(): Float {
        return titleSize
    }

    protected fun getAxisTitle(): String {
        return axisTitle
    }

    protected fun setAxisTitle(axisTitle: String) {
        this.axisTitle = axisTitle
    }

    fun getTitleMarginLeft(): Float {
        return titleMarginLeft
    }
}
