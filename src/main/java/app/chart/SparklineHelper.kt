package app.chart

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import app.model.ThemeColors
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws, over a small overview (sparkline) chart, the window of the main chart that is currently
 * visible: the parts outside the window are dimmed and the window is outlined. The window follows
 * the main chart through [syncViewPort]; the sparkline itself takes no pan or zoom gestures.
 *
 * @param viewPortHandler the sparkline chart's own viewport, whose content area the window spans
 * @param themeColorsLiveData colours for the outline and the dimming
 */
class SparklineHelper(
    private val viewPortHandler: ViewPortHandler,
    private val themeColorsLiveData: LiveData<ThemeColors>
) {
    /** Zoom of the main chart along x; 1 shows all of it. */
    private var scale = 1f

    /** Where the visible part of the main chart starts, as a fraction of its whole width. */
    private var startFraction = 0f

    private var width = 0
    private var height = 0

    private val windowRect = RectF()

    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = OUTLINE_WIDTH
    }

    fun currentScale(): Float = scale

    /** Width of the main chart's content area, which the window's translation is measured in. */
    var viewWidth: Float = 0f

    /** Told when a saved zoom is replayed on the main chart (start scale, end scale). */
    var zoomListener: ZoomListener? = null

    /**
     * Moves the window to where the main chart, zoomed by the current scale, is panned by
     * [translationX] pixels of its content width.
     */
    fun onTranslationChanged(translationX: Float) {
        val zoomedWidth = viewWidth * scale
        startFraction = if (zoomedWidth > 0f && scale > 1f) {
            (translationX / zoomedWidth).coerceIn(0f, 1f - 1f / scale)
        } else {
            0f
        }
    }

    /** Back to the whole chart: no zoom, window from the start. */
    fun reset() {
        scale = 1f
        startFraction = 0f
    }

    /**
     * Copies the visible window of the main chart: its x zoom and how far it is panned.
     */
    fun syncViewPort(mainViewPort: ViewPortHandler, scaleX: Float) {
        scale = if (scaleX < 1f) 1f else scaleX
        val zoomedWidth = mainViewPort.contentWidth() * scale
        startFraction = if (zoomedWidth > 0f) {
            (-mainViewPort.transX / zoomedWidth).coerceIn(0f, 1f - 1f / scale)
        } else {
            0f
        }
    }

    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        width = w
        height = h
    }

    /**
     * Touches stop here so the sparkline never pans or zooms itself; a tap still counts as a click
     * on the view.
     */
    fun onTouch(event: MotionEvent, view: View): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            view.performClick()
        }
        return true
    }

    /**
     * Nothing is drawn while the whole chart is visible.
     */
    fun draw(canvas: Canvas, measuredHeight: Int) {
        if (scale <= 1f) return
        val content = viewPortHandler.contentRect
        val left = if (content.width() > 0f) content.left else 0f
        val contentWidth = if (content.width() > 0f) content.width() else width.toFloat()
        val bottom = if (measuredHeight > 0) measuredHeight.toFloat() else height.toFloat()

        windowRect.set(
            left + startFraction * contentWidth,
            0f,
            left + (startFraction + 1f / scale) * contentWidth,
            bottom
        )

        val themeColors = themeColorsLiveData.value
        val outlineColor = themeColors?.chartPrimaryColor ?: Color.GRAY
        val dimColor = themeColors?.dialogBackgroundColor ?: Color.WHITE
        dimPaint.color = ColorUtils.setAlphaComponent(dimColor, DIM_ALPHA)
        outlinePaint.color = outlineColor

        canvas.drawRect(left, 0f, windowRect.left, bottom, dimPaint)
        canvas.drawRect(windowRect.right, 0f, left + contentWidth, bottom, dimPaint)
        canvas.drawRect(windowRect, outlinePaint)
    }

    private companion object {
        const val DIM_ALPHA = 160
        const val OUTLINE_WIDTH = 3f
    }
}
