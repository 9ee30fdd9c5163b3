/*
 * Clips a LinearLayout's children to a speech-bubble outline with a tail at one bottom corner, and
 * can stroke that outline. The three-argument constructor, to which the others delegate, reads the
 * tail side, radius and stroke flag from XML. createPath builds the outline with the tail on the
 * left and mirrors it when the tail belongs on the right. dispatchDraw clips the children to it,
 * then strokes an inset copy.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Paint.Cap
import android.graphics.Paint.Join
import android.graphics.Paint.Style
import android.graphics.Path
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zennetec.nowchat.R
import kotlin.math.ceil

/**
 * Custom LinearLayout which sets clipPath to create a bubble shape with a tail when drawing
 */
class TailLinearLayout : LinearLayout {

    /**
     * True puts the tail on the start side; createPath turns that into left or right by layout
     * direction.
     */
    var isStartAligned: Boolean = false
    var strokeEnabled: Boolean = false
    /**
     * Corner radius of the bubble body; the tailRadius attribute replaces this default only when
     * it is zero or more.
     */
    var tailRadiusPx: Int = context.resources.getDimensionPixelOffset(R.dimen.bubble_corner_radius)
    private lateinit var strokePaint: Paint

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        strokePaint = Paint().apply {
            style = Style.STROKE
            isAntiAlias = true
            strokeJoin = Join.ROUND
            strokeCap = Cap.ROUND
        }
        // Load attributes
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TailLinearLayout,
            0, 0,
        ).apply {
            try {
                // A missing attribute means start, and any value other than exactly end also
                // counts as start.
                val directionAttr = getString(R.styleable.TailLinearLayout_tailDirection) ?: "start"
                isStartAligned = !directionAttr.equals("end")
                getDimensionPixelSize(R.styleable.TailLinearLayout_tailRadius, -1).takeIf { it >= 0 }?.let {
                    this@TailLinearLayout.tailRadiusPx = it
                }
                strokeEnabled = getBoolean(R.styleable.TailLinearLayout_tailStrokeEnabled, false)
            } finally {
                recycle()
            }
        }
        strokePaint.strokeWidth = resources.getDimensionPixelSize(R.dimen.tail_stroke_width).toFloat()
    }

    /**
     * strokeOffsetPx moves the tail's left edge inward and strokeOffsetY moves the body's top
     * inward.
     */
    private fun createPath(width: Int, height: Int, strokeOffsetPx: Float = 0f, strokeOffsetY: Float = 0f): Path {
        val widthF = width.toFloat()
        val heightF = height.toFloat()
        val path = Path()
        val tailWidth = context.resources.getDimensionPixelOffset(R.dimen.tail_width)
        val tailHeight = context.resources.getDimensionPixelOffset(R.dimen.tail_height)
        val tailTipHeight = context.resources.getDimensionPixelOffset(R.dimen.tail_tip_height)
        val tailHeightOffset = context.resources.getDimensionPixelOffset(R.dimen.tail_height_offset)
        path.moveTo(strokeOffsetPx, heightF - tailHeightOffset)
        path.arcTo(
            strokeOffsetPx,
            heightF - tailTipHeight,
            strokeOffsetPx + tailWidth,
            heightF - tailHeightOffset,
            90f,
            140f,
            false,
        )
        // Runs up the tail's inner edge; the body's left side then sits at x = tailWidth, so with
        // tailWidth 8 the tail spans x 0–8.
        path.lineTo(2 * tailWidth.toFloat(), heightF - tailHeight)
        // Each arcTo with forceMoveTo false joins on by a line, tracing the body corners
        // bottom-left, top-left, top-right, bottom-right.
        path.arcTo(2 * tailWidth - tailWidth.toFloat(), heightF - tailRadiusPx.toFloat(), 2 * tailWidth + tailRadiusPx.toFloat(), heightF - tailHeightOffset, 90f, 90f, false)
        path.arcTo(2 * tailWidth - tailWidth.toFloat(), strokeOffsetY + tailHeightOffset.toFloat(), 2 * tailWidth + tailRadiusPx.toFloat(), tailRadiusPx.toFloat(), 180f, 90f, false)
        path.arcTo(widthF - tailRadiusPx, strokeOffsetY + tailHeightOffset.toFloat(), widthF, tailRadiusPx.toFloat(), 270f, 90f, false)
        path.arcTo(widthF - tailRadiusPx, heightF - tailRadiusPx.toFloat(), widthF, heightF - tailHeightOffset.toFloat(), 0f, 90f, false)

        // Mirrors for RTL with start or LTR with end. Scaling by -1 about widthF/2 maps x to width
        // - x, so with width 200 a tail point at x 0 moves to 200.
        if ((layoutDirection == LAYOUT_DIRECTION_RTL && isStartAligned) || (layoutDirection == LAYOUT_DIRECTION_LTR && !isStartAligned)) {
            // mirrors the path horizontally
            val matrix = Matrix()
            matrix.postScale(-1f, 1f, widthF / 2f, 0f)
            path.transform(matrix)
        }

        return path
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The clip is saved and restored, so it limits only the children and not the stroke drawn
        // after it.
        val clipSaveState = canvas.save()
        canvas.clipPath(createPath(width, height))
        super.dispatchDraw(canvas)
        canvas.restoreToCount(clipSaveState)
        if (strokeEnabled && strokePaint.strokeWidth > 0f) {
            val halfStroke = strokePaint.strokeWidth / 2f
            // With width 100 and stroke 3, halfStroke is 1.5 and the width passed is ceil(98.5) +
            // 1 = 100. The left and top edges move in by 1.5.
            canvas.drawPath(
                createPath(
                    ceil(width - halfStroke).toInt() + 1,
                    ceil(height - halfStroke).toInt() + 1,
                    halfStroke,
                    halfStroke,
                ),
                strokePaint,
            )
        }
    }

    /**
     * Only updates the paint; the new color shows at the next draw.
     */
    fun setStrokeColor(strokeColor: Int) {
        strokePaint.color = strokeColor
    }
}
