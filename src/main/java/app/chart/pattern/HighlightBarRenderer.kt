/*
 * Draws each bar data set itself, with rounded corners and an optional full-height shadow. The
 * highlight drawing is left to the parent renderer. Bars are first laid out in the shared buffer
 * and turned into pixels, then drawn left to right within the viewport.
 */
package app.chart.pattern

import android.content.Context
import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Bar renderer of the visualization charts: bars with rounded corners of [cornerRadius] dp,
 * optionally a full-height shadow behind each bar, and the highlight drawing of
 * [app.barchart.HighlightBarRenderer].
 */
class HighlightBarRenderer(
    context: Context,
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val drawShadow: Boolean = false,
    cornerRadius: Int = 0,
) : app.barchart.HighlightBarRenderer(chart, animator, viewPortHandler) {

    /**
     * Turns dp into pixels. For example, 4 dp at density 2.5 gives a 10 px corner radius.
     */
    private val cornerRadiusPx = cornerRadius * context.resources.displayMetrics.density

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        val buffer = mBarBuffers[index]
        // The buffer must get the animation phases, inversion and bar width before feed, which
        // computes the bar rectangles from them. pointValuesToPixel then maps those values to
        // screen pixels in place.
        buffer.setPhases(mAnimator.phaseX, mAnimator.phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)
        trans.pointValuesToPixel(buffer.buffer)

        // With one colour the paint is set once. Otherwise each bar takes the colour at index j /
        // 4: the bar at buffer offset 8 uses colour 2.
        val isSingleColor = dataSet.colors.size == 1
        if (isSingleColor) mRenderPaint.color = dataSet.color
        mShadowPaint.color = dataSet.barShadowColor

        // Each bar takes 4 floats in the buffer: left, top, right, bottom.
        var j = 0
        // The j + 3 bound keeps an incomplete group of four floats at the end from being read.
        while (j + 3 < buffer.size()) {
            val left = buffer.buffer[j]
            val top = buffer.buffer[j + 1]
            val right = buffer.buffer[j + 2]
            val bottom = buffer.buffer[j + 3]
            // Bars wholly left of the viewport are skipped. At the first bar starting past the
            // right edge the loop stops, so later buffer entries are taken to lie further right.
            if (!mViewPortHandler.isInBoundsLeft(right)) {
                j += 4
                continue
            }
            if (!mViewPortHandler.isInBoundsRight(left)) break
            if (drawShadow) {
                // The shadow spans the whole content height, whatever the bar's value.
                c.drawRect(left, mViewPortHandler.contentTop(), right, mViewPortHandler.contentBottom(), mShadowPaint)
            }
            if (!isSingleColor) mRenderPaint.color = dataSet.getColor(j / 4)
            c.drawRoundRect(left, top, right, bottom, cornerRadiusPx, cornerRadiusPx, mRenderPaint)
            j += 4
        }
    }
}
