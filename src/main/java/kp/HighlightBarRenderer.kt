/*
 * Draws MPAndroidChart bar charts with justified bar widths, dimmed non-highlighted bars, optional
 * gradients and borders, and a highlight shown as an optional filled bar plus a vertical line.
 * drawData rebuilds the bar buffers through initBuffers before the base renderer draws each data
 * set through drawDataSet, so every buffer matches the current data. drawDataSet first sizes the
 * bars with BarJustifier or a fixed width, then draws shadows and bars from the buffer's pixel
 * rectangles. drawHighlighted works out each highlighted bar's value bounds, stacked or not, and
 * uses computeBarTop for the line's start on stacked bars.
 */
package kp

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.highlight.Range
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import app.chart2.EntryInfo
import app.chart.ChartFormatter
import app.barchart.BarBuffer
import app.barchart.BarJustifier
import app.barchart.JustifiableHighlighter
import kotlin.math.ceil

class HighlightBarRenderer(
    private val context: Context,
    private val chart: BarDataProvider,
    private val animator: ChartAnimator,
    private val viewPortHandler: ViewPortHandler,
    private val drawHighlightLine: Boolean = true,
    private val highlightSelectedBar: Boolean = false,
    justifyContent: Int = 4
) : BarChartRenderer(chart, animator, viewPortHandler), JustifiableHighlighter {

    /**
     * Reused for every shadow rectangle, so drawing allocates no rect per bar.
     */
    private val barRect = RectF()

    /**
     * Passed to BarJustifier.justify for each data set with more than one entry.
     */
    override val justifyContent: Int = justifyContent

    override fun drawData(canvas: Canvas) {
        initBuffers()
        super.drawData(canvas)
    }

    /**
     * Draws the selected bar highlight and an optional vertical line above the bar.
     */
    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {

        val barData = mChart.barData

        for (high in indices) {

            val set = barData.getDataSetByIndex(high.getDataSetIndex())
                ?: continue

            if (!set.isHighlightEnabled()) continue

            // Looks up the entry by the highlight's x and y; it is skipped unless isInBoundsX
            // accepts it for the current animation phase.
            val e = set.getEntryForXValue(high.getX(), high.getY())

            if (!isInBoundsX(e, set)) {
                continue
            }

            val trans = mChart.getTransformer(set.getAxisDependency())

            // True only when the highlight names a stack segment of a stacked entry; then the
            // bounds come from the stack, otherwise from the value down to zero.
            val lastIsNegative =
                high.getStackIndex() >= 0 && e.isStacked()

            // if there is stacked values
            var top: Float
            var bottom: Float
            if (lastIsNegative) {
                if (mChart.isHighlightFullBarEnabled()) {
                    // Whole stacked bar: from the positive sum down to minus the negative sum, so
                    // +5 and -2 give a span from 5 to -2.
                    top = e.getPositiveSum()
                    bottom = -e.getNegativeSum()
                } else {
                    // Only the highlighted segment is used; ChartFormatter.getHighlightIndex picks
                    // which of the entry's ranges that is.
                    val range = e.ranges[ChartFormatter.getHighlightIndex(e, high)]
                    top = range.from
                    bottom = range.to
                }
            } else {
                top = e.getY()
                bottom = 0f
            }

            // Fills mBarRect with the bar's pixel rectangle, half the bar width on each side of
            // the entry's x; setHighlightDrawPos then stores that position on the highlight.
            prepareBarHighlight(e.getX(), top, bottom, barData.getBarWidth() / 2f, trans)

            setHighlightDrawPos(high, mBarRect)


            // The line starts at the bar's pixel top, or for a stacked highlight at the top
            // computed from the entry's last range.
            top = mBarRect.top
            if (lastIsNegative) {
                top = computeBarTop(e, e.ranges.last(), trans, barData.getBarWidth() / 2f, bottom)
            }

            if (highlightSelectedBar) {
                c.drawRect(mBarRect, mHighlightPaint)
            }

            if (drawHighlightLine) {
                // The line runs from the bar top straight up to y 0, the canvas's top edge, 2 px
                // wide in the data set's highlight color.
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 2f

                paint.color = set.getHighLightColor()


                c.drawLine(
                    mBarRect.centerX(),
                    top,
                    mBarRect.centerX(),
                    0f,
                    paint
                )
            }
        }
    }


    override fun initBuffers() {
        val barData = mChart.barData
        val dataSetCount = barData.getDataSetCount()
        val dataSets = barData.getDataSetCount()
        mBarBuffers = arrayOfNulls(dataSetCount)

        for (i in 0 until dataSetCount) {
            val set = barData.getDataSetByIndex(i)
            // Four floats per bar (left, top, right, bottom), times the stack size for stacked
            // sets: 10 entries stacked 3 deep give 120 floats.
            mBarBuffers[i] = BarBuffer(
                4 * set.getEntryCount() * (if (set.isStacked()) set.getStackSize() else 1),
                dataSets,
                set.isStacked()
            )
        }
    }

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.getAxisDependency())

        mBarBorderPaint.color = dataSet.getBarBorderColor()
        // Border width is stored in dp and converted to pixels; a width of 0 turns borders off.
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.getBarBorderWidth())

        val drawBorder: Boolean = dataSet.getBarBorderWidth() > 0.0f

        val buffer = mBarBuffers?.get(index)

        val phaseX = mAnimator.getPhaseX()

        val phaseY = mAnimator.getPhaseY()

        // Data sets with a single entry use a fixed bar width
        if (dataSet.getEntryCount() > 1) {
            BarJustifier.justify(dataSet, justifyContent, mChart)
        } else {
            // The 0.33 width is set on the chart-wide barData, not on this data set alone.
            mChart.barData.setBarWidth(0.33f)
        }

        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.color = dataSet.getBarShadowColor()

            val barWidth: Float = mChart.barData.getBarWidth() / 2.0f

            // Only bars revealed by the x animation get shadows: 7 entries at phaseX 0.5 give
            // ceil(3.5) = 4 shadows.
            val visibleBarCount: Int =
                ceil(dataSet.getEntryCount().toDouble() * phaseX).toInt().coerceAtMost(dataSet.getEntryCount())

            for (i in 0 until visibleBarCount) {
                val x: Float = dataSet.getEntryForIndex(i).getX()

                barRect.left = x - barWidth
                barRect.right = x + barWidth
                trans.rectValueToPixel(barRect)
                // Bars left of the content area are skipped, and the first bar past its right edge
                // ends the loop, which relies on entries running in increasing x.
                if (!mViewPortHandler.isInBoundsLeft(barRect.right)) continue

                if (!mViewPortHandler.isInBoundsRight(barRect.left)) break

                barRect.top = mViewPortHandler.contentTop()
                barRect.bottom = mViewPortHandler.contentBottom()

                c.drawRect(barRect, mShadowPaint)
            }
        }

        buffer?.let {
            it.setPhases(phaseX, phaseY)
            it.setDataSet(index)
            it.setInverted(mChart.isInverted(dataSet.getAxisDependency()))
            it.setBarWidth(mChart.barData.getBarWidth())
            it.feed(dataSet)

            // After this, each group of four buffer floats is one bar's pixel rectangle, and j / 4
            // is that bar's index.
            trans.pointValuesToPixel(it.buffer)

            val isSingleColor: Boolean = dataSet.getColors().size == 1
            if (isSingleColor) {
                mRenderPaint.color = dataSet.getColor()
            }

            var j = 0

            while (j < it.size()) {
                if (!mViewPortHandler.isInBoundsLeft(it.buffer[j + 2])) {
                    j += 4
                    continue
                }

                if (!mViewPortHandler.isInBoundsRight(it.buffer[j])) break

                if (!isSingleColor) {
                    // Set the color for the currently drawn value.
                    mRenderPaint.color = dataSet.getColor(j / 4)
                }

                // Only the bar at the highlighted x stays fully opaque
                (mChart as BarChart).highlighted?.let { highlightedArray ->
                    val highlightedX = findHighlightX(dataSet as BarDataSet, j / 4)
                    // The bar index is mapped to an x value by findHighlightX and compared with
                    // the first highlight only; with no highlights the paint's alpha is left
                    // unchanged.
                    if (highlightedX != null && highlightedX == highlightedArray.first()
                            .getX()
                    ) {
                        mRenderPaint.alpha = 255
                    } else {
                        mRenderPaint.alpha = 50
                    }
                }

                if (dataSet.getGradientColor() != null) {
                    val p = dataSet.getGradientColor()

                    // Vertical gradient along the bar's left edge, from its bottom (j + 3) to its
                    // top (j + 1).
                    mRenderPaint.shader = LinearGradient(
                        it.buffer[j],
                        it.buffer[j + 3],
                        it.buffer[j],
                        it.buffer[j + 1],
                        p.getStartColor(),
                        p.getEndColor(),
                        Shader.TileMode.MIRROR
                    )
                }

                // A per-bar gradient is applied after the data set's single gradient, so when both
                // exist the per-bar one is used.
                if (dataSet.getGradientColors() != null) {
                    val color = dataSet.getGradientColor(j / 4)
                    mRenderPaint.shader = LinearGradient(
                        it.buffer[j],
                        it.buffer[j + 3],
                        it.buffer[j],
                        it.buffer[j + 1],
                        color.getStartColor(),
                        color.getEndColor(),
                        Shader.TileMode.MIRROR
                    )
                }

                c.drawRect(
                    it.buffer[j],
                    it.buffer[j + 1],
                    it.buffer[j + 2],
                    it.buffer[j + 3],
                    mRenderPaint
                )

                if (drawBorder) {
                    c.drawRect(
                        it.buffer[j],
                        it.buffer[j + 1],
                        it.buffer[j + 2],
                        it.buffer[j + 3],
                        mBarBorderPaint
                    )
                }

                j += 4
            }
        }
    }



    /**
     * Builds a value-space rectangle topped at the last range's upper bound and bottomed at y2,
     * maps it to pixels with the current y animation phase, and keeps only its top.
     */
    private fun computeBarTop(
        e: BarEntry,
        lastRang: Range,
        trans: Transformer,
        barWidthHalf: Float,
        y2: Float
    ): Float {
        val bounds = RectF(
            e.getX() - barWidthHalf,
            lastRang.to,
            e.getX() + lastRang.to,
            y2
        )
        trans.rectToPixelPhase(bounds, mAnimator.getPhaseY())
        return bounds.top
    }


    /**
     * Returns the x value of the entry at the given position, counting the entry infos of all x values in order.
     */
    private fun findHighlightX(dataSet: BarDataSet, index: Int): Float? {


        // Each entry's data must be a MutableList of EntryInfo, or this cast throws; associateBy
        // keeps entry order, and a repeated x keeps only the last entry's list.
        val xValueToEntries: Map<Float, List<EntryInfo>> = dataSet.values
            .associateBy({ it.getX() }, { it.getData() as MutableList<EntryInfo> })

        var currentIndex = 0
        var foundX: Float? = null

        // Counting runs across x groups in order: if x 1 holds two infos and x 2 holds three,
        // index 3 maps to x 2, and an index past the total returns null.
        for ((xValue, entries) in xValueToEntries) {
            for (entry in entries) {
                if (currentIndex == index) {
                    foundX = xValue
                    break
                }
                currentIndex += 1
            }
            if (foundX != null) break
        }
        return foundX
    }


    companion object
}
