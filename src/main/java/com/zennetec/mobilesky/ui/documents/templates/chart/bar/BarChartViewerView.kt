/*
 * Sparkline bar chart with its axes, description and legend turned off. A SparklineHelper, created
 * once injection has supplied the theme colors, handles its touches, size changes and drawing.
 * syncWithMainChart lines it up with a main BarChart's viewport and horizontal scale.
 */
package com.zennetec.mobilesky.ui.documents.templates.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.lifecycle.LiveData
import app.barchart.BarHighlighter
import app.chart.SparklineHelper
import app.model.ThemeColors
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.highlight.ChartHighlighter
import com.zennetec.mobilesky.SkyNowApp
import javax.inject.Inject

class BarChartViewerView(context: Context, attrs: AttributeSet?) : BarChart(context, attrs) {

    lateinit var sparklineHelper: SparklineHelper

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    init {
        axisLeft.isEnabled = false
        axisRight.isEnabled = false
        xAxis.isEnabled = false
        description.isEnabled = false
        legend.isEnabled = false

        initSparkline()
    }

    /**
     * Resets the view's own scale properties and the helper's state, not the chart's viewport
     * zoom.
     */
    override fun resetZoom() {
        scaleX = 1f
        scaleY = 1f
        sparklineHelper.reset()
        invalidate()
    }

    /**
     * Injection fills themeColorsLiveData, and the helper's constructor reads it, so these two
     * steps must stay in this order or the lateinit access fails.
     */
    fun initSparkline() {
        (context.applicationContext as SkyNowApp).getAppComponent().injectBarChartViewer(this)

        sparklineHelper = SparklineHelper(viewPortHandler, themeColorsLiveData)

        setWillNotDraw(false)
        setOnTouchListener { v, event ->
            sparklineHelper.onTouch(event, this@BarChartViewerView)
        }

        setExtraOffsets(0f, 0f, 0f, 0f)
    }

    fun syncWithMainChart(mainChart: BarChart) {
        sparklineHelper.syncViewPort(mainChart.viewPortHandler, mainChart.scaleX)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        sparklineHelper.draw(canvas, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sparklineHelper.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * The argument is ignored, so a BarHighlighter bound to this chart is always installed.
     */
    override fun setHighlighter(highlighter: ChartHighlighter<*>?) {
        super.setHighlighter(BarHighlighter(this))
    }
}
