/*
 * Draws bar data sets as the library renderer does, but applies a vertical LinearGradient shader
 * per bar when gradient colours are set, dims every bar while any highlight exists, and builds its
 * buffers from the logging BarBuffer. initBuffers must run before drawDataSet. drawDataSet feeds
 * the buffer for the set at index, maps its values to pixels and then draws each four-float
 * rectangle. Highlight drawing itself is inherited from HighlightBarRenderer.
 */
package app.barchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.RectF
import android.graphics.Shader
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.model.GradientColor
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.github.mikephil.charting.buffer.BarBuffer as ChartBarBuffer
import kotlin.math.ceil
import kotlin.math.min

/**
 * 그라데이션 효과를 위해 해당 클래스에 Shader를 추가
 */
class GradientBarRenderer(
    private val context: Context,
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    drawHighlightLine: Boolean = true
) :
    HighlightBarRenderer(chart, animator, viewPortHandler, drawHighlightLine) {

    /**
     * This scratch rectangle is reused for every shadow bar, so no RectF is allocated per bar.
     */
    private val barRect = RectF()

    override fun initBuffers() {
        val barData = mChart.getBarData()
        // There is one buffer per data set, indexed the same way as getDataSetByIndex.
        mBarBuffers = arrayOfNulls<ChartBarBuffer>(barData.getDataSetCount())
        for (i in mBarBuffers.indices) {
            val set = barData.getDataSetByIndex(i) as IBarDataSet
            mBarBuffers[i] = BarBuffer(
                    set.getEntryCount() * 4 * if (set.isStacked()) set.getStackSize() else 1,
                    barData.getDataSetCount(),
                    set.isStacked()
            )
        }
    }

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.getAxisDependency())
        mBarBorderPaint.color = dataSet.getBarBorderColor()
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.getBarBorderWidth())
        val drawBorder = dataSet.getBarBorderWidth() > 0f
        val phaseX: Float = mAnimator.getPhaseX()
        val phaseY: Float = mAnimator.getPhaseY()

        // draw the barBackground
        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.color = dataSet.getBarShadowColor()
            val barWidth: Float = mChart.getBarData().getBarWidth() / 2f
            // Only the animated fraction of entries gets a shadow: with 10 entries and a phaseX of
            // 0.35, ceil(3.5) gives 4 shadows.
            val count: Int = min(ceil(dataSet.getEntryCount().toFloat().toDouble() * phaseX).toInt(), dataSet.getEntryCount())
            for (i in 0 until count) {
                val x: Float = dataSet.getEntryForIndex(i).getX()
                barRect.left = x - barWidth
                barRect.right = x + barWidth
                trans.rectValueToPixel(barRect)
                // A shadow lying wholly left of the viewport is skipped. The first one starting
                // past the right edge ends the loop, so later entries get no shadow.
                if (!mViewPortHandler.isInBoundsLeft(barRect.right)) {
                    continue
                }
                if (!mViewPortHandler.isInBoundsRight(barRect.left)) {
                    break
                }
                // The shadow spans the full content height, whatever the bar's value.
                barRect.top = mViewPortHandler.contentTop()
                barRect.bottom = mViewPortHandler.contentBottom()
                c.drawRect(barRect, mShadowPaint)
            }
        }

        // If mBarBuffers has not been created, the method returns before drawing any bars.
        val buffer: ChartBarBuffer = (mBarBuffers ?: return)[index]
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()))
        buffer.setBarWidth(mChart.getBarData().getBarWidth())
        buffer.feed(dataSet)
        // After this call buffer.buffer holds pixel coordinates, four per bar in left, top, right,
        // bottom order.
        trans.pointValuesToPixel(buffer.buffer)
        // With a single colour, the paint colour is set once before the loop instead of once per
        // bar.
        val singleColor = dataSet.getColors().size == 1
        if (singleColor) {
            mRenderPaint.color = dataSet.getColor()
        }
        // Each step of j covers one bar, and j / 4 is that bar's index; for example, j = 8 is bar
        // 2.
        for (j in 0 until buffer.size() step 4) {
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                continue
            }
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                // The first bar that starts right of the viewport ends drawing for this set,
                // unlike bars left of it, which are only skipped.
                return
            }
            if (!singleColor) {
                mRenderPaint.color = dataSet.getColor(j / 4)
            }
            val chart = mChart as BarChart
            // While the chart has any highlight, every bar is drawn at alpha 50 out of 255.
            if (chart.highlighted != null) {
                mRenderPaint.alpha = 50
            }
            // The gradient runs vertically at the bar's left x, from the bottom (j+3) with the
            // start colour to the top (j+1) with the end colour, mirrored beyond those ends.
            if (dataSet.getGradientColor() != null) {
                val gradient: LinearGradient =
                        dataSet.getGradientColor().let { gradientColor: GradientColor ->
                            LinearGradient(
                                    buffer.buffer[j],
                                    buffer.buffer[j + 3],
                                    buffer.buffer[j],
                                    buffer.buffer[j + 1],
                                    gradientColor.getStartColor(),
                                    gradientColor.getEndColor(),
                                    Shader.TileMode.MIRROR
                            )
                        }
                mRenderPaint.shader = gradient
            }
            // A per-bar gradient list, when present, replaces the single gradient and uses bar j /
            // 4's start and end colours.
            if (dataSet.getGradientColors() != null) {
                mRenderPaint.shader =
                        LinearGradient(
                                buffer.buffer[j],
                                buffer.buffer[j + 3],
                                buffer.buffer[j],
                                buffer.buffer[j + 1],
                                dataSet.getGradientColor(j / 4).getStartColor(),
                                dataSet.getGradientColor(j / 4).getEndColor(),
                                Shader.TileMode.MIRROR
                        )
            }
            c.drawRect(
                    buffer.buffer[j],
                    buffer.buffer[j + 1],
                    buffer.buffer[j + 2],
                    buffer.buffer[j + 3],
                    mRenderPaint
            )
            // The border is stroked over the same rectangle after the fill, so it stays visible on
            // top.
            if (drawBorder) {
                c.drawRect(
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3],
                        mBarBorderPaint
                )
            }
        }
    }
}
