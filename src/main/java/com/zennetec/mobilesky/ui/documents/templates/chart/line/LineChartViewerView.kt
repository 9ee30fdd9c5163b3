/*
 * Shows a stripped-down line chart with its axes, description and legend hidden, and draws a
 * sparkline through SparklineHelper. The helper is built from this view's viewport handler and the
 * injected theme colors. It receives touches and size changes and paints over the chart in onDraw.
 * syncWithMainChart hands it the main chart's viewport and scaleX so the sparkline follows that
 * chart.
 */
package com.zennetec.mobilesky.ui.documents.templates.chart.line

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.lifecycle.LiveData
import com.github.mikephil.charting.charts.LineChart
import com.zennetec.mobilesky.SkyNowApp
import app.chart.SparklineHelper
import app.model.ThemeColors
import javax.inject.Inject

class LineChartViewerView(
    context: Context,
    attrs: AttributeSet?
) : LineChart(context, attrs) {
    lateinit var sparklineHelper: SparklineHelper
    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    init {
        (context.applicationContext as SkyNowApp).getAppComponent().injectLineChartViewer(this)
        axisLeft.isEnabled = false
        axisRight.isEnabled = false
        xAxis.isEnabled = false
        description.isEnabled = false
        legend.isEnabled = false
        sparklineHelper = SparklineHelper(viewPortHandler,themeColorsLiveData)
        initSparkline()
    }

    /**
     * This does not call super. It restores the view's own scale to 1 and resets the helper
     * instead of the chart's zoom matrix.
     */
    override fun resetZoom() {
        scaleX = 1f
        scaleY = 1f
        sparklineHelper.reset()
        invalidate()
    }

    fun initSparkline() {
      (context.applicationContext as SkyNowApp).getAppComponent().injectLineChartViewer(this)
        sparklineHelper = SparklineHelper(viewPortHandler,themeColorsLiveData)
        // Clears the will-not-draw flag so that onDraw, where the sparkline is painted, gets
        // called.
        setWillNotDraw(false)
        setOnTouchListener { _, event ->
            sparklineHelper.onTouch(event, this)
        }
        setExtraOffsets(
            /* left = */ 0f,
            /* top = */ 0f,
            /* right = */ 0f,
            /* bottom = */ 0f
        )
    }

    fun syncWithMainChart(mainChart: LineChart) {
        val vpToUse = mainChart.viewPortHandler
        sparklineHelper.syncViewPort(vpToUse, mainChart.scaleX)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        sparklineHelper.draw(canvas, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sparklineHelper.onSizeChanged(w,h,oldw,oldh)
    }
}
