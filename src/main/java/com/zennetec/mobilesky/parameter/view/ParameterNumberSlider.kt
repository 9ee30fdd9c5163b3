/*
 * Draws a single-thumb slider on top of RangeSeekBar by overriding its track, step-marker and
 * thumb drawing hooks. sliderModel decides the track: nothing for Hidden, the stock progress bar
 * for Progress, or rounded coloured segments for ColorRanges. Colours start from colour resources,
 * and setThemeColors replaces them from the next draw onward. onDraw fixes the thumb size before
 * the base class draws, so the thumb geometry always reads a 20dp thumb.
 */
package com.zennetec.mobilesky.parameter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.Utils
import app.injection.domain.SliderModel
import app.model.ColorResources
import app.model.ThemeColors
import app.util.DimensionUtils
import colors.withAlpha

/**
 * A slider that allows selection of a single value, with optional color ranges
 */
internal class ParameterNumberSlider(context: Context, attrs: AttributeSet) : RangeSeekBar(context, attrs) {
    companion object {
        const val MAX_STEPS = 8
    }

    /**
     * Hidden suppresses the track drawing in onDrawProgressBar; the other variants choose between stock progress
     * and coloured segments.
     */
    var sliderModel: SliderModel = SliderModel.Hidden
    private var thumbFillColor: Int
    private var thumbStrokeColor: Int
    private var thumbShadowColor: Int
    private var highlightColor: Int
    private var accentColor: Int

    /**
     * These resource defaults let the slider draw before setThemeColors is called; the highlight
     * starts with the thumb stroke colour.
     */
    init {
        thumbFillColor = ContextCompat.getColor(context, ColorResources.thumbFill)
        thumbStrokeColor = ContextCompat.getColor(context, ColorResources.thumbStroke)
        thumbShadowColor = ContextCompat.getColor(context, ColorResources.thumbShadow)
        highlightColor = ContextCompat.getColor(context, ColorResources.thumbStroke)
        accentColor = ContextCompat.getColor(context, ColorResources.accent)
    }

    override fun onDraw(canvas: Canvas) {
        // The size is reset on every draw, before super.onDraw runs the hooks that drawThumb
        // depends on.
        leftSeekBar.setThumbWidth(Utils.dp2px(context, 20f))
        leftSeekBar.setThumbHeight(Utils.dp2px(context, 20f))
        super.onDraw(canvas)
    }

    /**
     * Gives the thumb position as a fraction of the range: with min 0, max 10 and progress 5 it
     * returns 0.5.
     */
    private val currPercent: Float get() = (leftSeekBar.getProgress() - minProgress) / (maxProgress - minProgress).toFloat()

    fun setThemeColors(themeColors: ThemeColors) {
        thumbFillColor = themeColors.dialogBackgroundColor
        thumbStrokeColor = themeColors.borderColor
        // The shadow uses the theme shadow colour at 20% alpha.
        thumbShadowColor = withAlpha(themeColors.shadowColor, 0.2f)
        highlightColor = themeColors.highlightColor
        accentColor = themeColors.accentColor
    }

    override fun onDrawProgressBar(canvas: Canvas?, paint: Paint?) {
        if ((canvas == null) || (paint == null)) {
            return
        }
        when (sliderModel) {
            SliderModel.Hidden -> {
                return
            }
            is SliderModel.SliderWithRange.Progress -> {
                super.onDrawProgressBar(canvas, paint)
            }
            is SliderModel.SliderWithRange.ColorRanges -> {
                // Each sub-range's boundaries are fractions of progressWidth: with a width of 200
                // and boundaries 0.25 to 0.5, the segment spans progressLeft + 50 to progressLeft
                // + 100.
                for (subRangeIndex in (sliderModel as SliderModel.SliderWithRange.ColorRanges).subRanges.withIndex()) {
                    val subRange = subRangeIndex.value
                    // The corner radius is 45% of the bar height, just under half, so the end caps
                    // come out nearly round.
                    val progressRadius = (progressBottom - progressTop).times(0.45f)
                    val startPosition = progressWidth * subRange.startBoundary
                    val endPosition = progressWidth * subRange.endBoundary
                    val progressRectF = RectF(
                            progressLeft + startPosition,
                            progressTop.toFloat(),
                            progressLeft + endPosition,
                            progressBottom.toFloat())

                    paint.color = subRange.color
                    // The first matching branch wins, so a single sub-range only gets its left
                    // corners rounded. Inner segments are square, so adjoining colours meet flush.
                    when (subRangeIndex.index) {
                        0 -> {
                            // Radii are x/y pairs for top-left, top-right, bottom-right and
                            // bottom-left, so only the left corners are rounded here.
                            val radii = floatArrayOf(progressRadius, progressRadius, 0f, 0f, 0f, 0f, progressRadius, progressRadius)
                            Path().apply {
                                addRoundRect(progressRectF, radii, Path.Direction.CW)
                                canvas.drawPath(this, paint)
                            }
                        }
                        (sliderModel as SliderModel.SliderWithRange.ColorRanges).subRanges.size - 1 -> {
                            // Only the right-hand corners are rounded, which closes the track's
                            // right end.
                            val radii = floatArrayOf(0f, 0f, progressRadius, progressRadius, progressRadius, progressRadius, 0f, 0f)
                            Path().apply {
                                addRoundRect(progressRectF, radii, Path.Direction.CW)
                                canvas.drawPath(this, paint)
                            }
                        }
                        else -> {
                            canvas.drawRect(progressRectF, paint)
                        }
                    }
                }
            }
        }
    }

    override fun onDrawSeekBar(canvas: Canvas?) {
        if (!leftSeekBar.isVisible()) {
            return
        }
        if (canvas == null) {
            return
        }
        // The reference marker is drawn only when the model has a reference point and is not a
        // Progress model with at least one step.
        val hasReferencePoint = (sliderModel as? SliderModel.SliderWithRange)?.referencePoint != null
        val hasProgress = ((sliderModel as? SliderModel.SliderWithRange.Progress)?.numberOfSteps ?: 0) > 0
        if (hasReferencePoint && !hasProgress) {
            // The marker is drawn before the thumb, so the thumb covers it where they overlap.
            drawRangeHighlight(canvas)
        }
        drawThumb(canvas)
    }

    override fun onDrawSteps(canvas: Canvas?, paint: Paint?) {
        if (!canShowSteps()) {
            return
        }
        if (steps == 0) {
            return
        }
        val stepCellRectF = RectF()
        // Markers sit at i/steps of the width for i from 1 until steps, so the ends get none. For
        // example, a width of 300 with 3 steps puts markers 100 and 200 past progressLeft, each
        // centred on that point.
        val stepSectionWidth = progressWidth / steps
        val offsetHeight = (stepsHeight - progressHeight) / 2f
        for (i in 1 until steps) {
            val offsetWidth = stepSectionWidth * i + progressLeft - stepsWidth / 2f
            val offsetWidthRight = offsetWidth + stepsWidth
            stepCellRectF[offsetWidth, progressTop - offsetHeight, offsetWidthRight] = progressBottom + offsetHeight
            // The bitmap at index i is used when stepsBitmaps has one; otherwise a rounded rect is
            // drawn in stepsColor.
            if (stepsBitmaps.isEmpty() || stepsBitmaps.size <= i) {
                if (paint != null) {
                    paint.color = stepsColor
                }
                if (paint != null && canvas != null) {
                    canvas.drawRoundRect(stepCellRectF, stepsRadius, stepsRadius, paint)
                }
            } else {
                if (canvas != null) {
                    canvas.drawBitmap(stepsBitmaps[i], null, stepCellRectF, paint)
                }
            }
        }
    }

    /**
     * Reserves 4dp per step from the view width and requires the remaining gap per step to be at
     * least 12dp. At density 2, width 600 and 5 steps, (600 - 40) / 5 = 112px, which is 56dp, so
     * the markers are shown.
     */
    private fun canShowSteps(): Boolean {
        val density = context.resources.displayMetrics.density
        val gaps = (width - steps * 4 * density) / steps
        return (gaps / density) >= 12
    }

    private fun drawThumb(canvas: Canvas) {
        // Shifts the canvas by the thumb's offset along the track, then back by half the thumb
        // width and a further 3.5dp.
        val thumbTransX = progressWidth * currPercent
        canvas.save()
        canvas.translate(thumbTransX, 0f)
        val progressOffset = DimensionUtils.dpToPx(3.5f, resources)
        canvas.translate(progressLeft + -(leftSeekBar.getThumbWidth() / 2f) - progressOffset, 0f)

        val fillColor = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = thumbFillColor
        }
        val strokeColor = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = thumbStrokeColor
            strokeWidth = Utils.dp2px(context, 1f).toFloat()
        }
        // Two transparent ovals cast blurred shadows 2px above and 2px below the thumb.
        val thumbShadow1 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.TRANSPARENT
            setShadowLayer(4f, 0f, -2f, thumbShadowColor)
        }
        val thumbShadow2 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.TRANSPARENT
            setShadowLayer(4f, 0f, 2f, thumbShadowColor)
        }
        val thumbRect = Rect()
        // The thumb rectangle is centred horizontally on progressLeft and vertically within the
        // bar.
        thumbRect[progressLeft - leftSeekBar.getThumbWidth() / 2, progressTop + (progressHeight - leftSeekBar.getThumbHeight()) / 2, progressLeft + leftSeekBar.getThumbWidth() / 2] = progressBottom - (progressHeight - leftSeekBar.getThumbHeight()) / 2
        // Drawing order matters: the shadows come first, then the fill over them, then the 1dp
        // outline on top.
        canvas.drawOval(RectF(thumbRect), thumbShadow1)
        canvas.drawOval(RectF(thumbRect), thumbShadow2)
        canvas.drawOval(RectF(thumbRect), fillColor)
        canvas.drawOval(RectF(thumbRect), strokeColor)
    }

    private fun drawRangeHighlight(canvas: Canvas) {
        val referencePoint = (sliderModel as? SliderModel.SliderWithRange)?.referencePoint ?: return
        val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = highlightColor
        }
        // Draws a 2dp-wide marker at referencePoint.position as a fraction of the track width, so
        // position 0.5 on a 200px track lands 100px past progressLeft.
        val thumbLeft = progressLeft + (referencePoint.position * progressWidth) - Utils.dp2px(context, 1f)
        val thumbRight = progressLeft + (referencePoint.position * progressWidth) + Utils.dp2px(context, 1f)
        // The marker extends 10dp to either side of the bar's vertical centre and has 10px rounded
        // corners.
        val thumbTop = ((progressTop + progressBottom) / 2) + Utils.dp2px(context, 10f)
        val thumbBottom = ((progressTop + progressBottom) / 2) - Utils.dp2px(context, 10f)
        canvas.drawRoundRect(RectF(thumbLeft.toFloat(), thumbTop.toFloat(), thumbRight.toFloat(), thumbBottom.toFloat()), 10f, 10f, shadowPaint)
    }
}
