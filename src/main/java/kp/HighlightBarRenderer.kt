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
import com.zennetec.mobilesky.ui.now_data_visualization.EntryInfo
import app.chart.ChartFormatter
import app.barchart.BarBuffer
import app.barchart.BarDataSetHelper
import app.barchart.BarRenderer
import kotlin.math.ceil

class HighlightBarRenderer(
    private val context: Context,
    private val chart: BarDataProvider,
    private val animator: ChartAnimator,
    private val viewPortHandler: ViewPortHandler,
    private val drawHighlightLine: Boolean = true,
    private val highlightSelectedBar: Boolean = false,
    private var justifyContent: Int = 4
) : BarChartRenderer(chart, animator, viewPortHandler), BarRenderer {

    private val barRect = RectF()

    override val justifyContents: Int
        get() {
            return justifyContent
        }

    /**
     * Buffers are rebuilt before every draw pass, so they follow changes in data-set count or
     * entry count.
     */
    override fun c(canvas: Canvas?) {
        g()
        super.c(canvas)
    }

    /**
     * Draws the selected bar highlight and an optional vertical line above the bar.
     */
    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {

        val barData = mChart.barData

        for (high in indices) {

            val set = barData.f(high.d())
                ?: continue

            if (!set.M0()) continue

            val e = set.b0(high.h(), high.j())

            if (!isInBoundsX(e, set)) {
                continue
            }

            val trans = mChart.e(set.L())

            // Evaluated only for a non-negative stack index on an entry that reports stacked
            // values; otherwise the whole bar from 0 to its value is highlighted.
            val lastIsNegative =
                high.g() >= 0 && e.t()

            // if there is stacked values
            var top: Float
            var bottom: Float
            if (lastIsNegative) {
                if (mChart.b()) {
                    top = e.p()
                    bottom = -e.o()
                } else {
                    val range = e.ranges[ChartFormatter.getRangeIndex(e, high)]
                    top = range.a
                    bottom = range.b
                }
            } else {
                top = e.d()
                bottom = 0f
            }

            prepareBarHighlight(e.i(), top, bottom, barData.u() / 2f, trans)

            setHighlightDrawPos(high, mBarRect)


            // For stacked bars the line starts at the top of the last range, not at the
            // highlighted segment.
            top = mBarRect.top
            if (lastIsNegative) {
                top = computeBarTop(e, e.ranges.last(), trans, barData.u() / 2f, bottom)
            }

            if (highlightSelectedBar) {
                c.drawRect(mBarRect, mHighlightPaint)
            }

            // A new Paint is allocated for each highlight on every draw.
            if (drawHighlightLine) {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 2f

                paint.color = set.H0()


                // The line runs from the bar top up to canvas y 0, in the data set's highlight
                // color.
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


    /**
     * Each buffer gets 4 floats per bar (left, top, right, bottom). A stacked set multiplies by
     * its stack size, so 5 entries with 3 stack values need 60 floats.
     */
    override fun g() {
        val barData = mChart.barData
        val dataSetCount = barData.g()
        val dataSets = barData.g()
        mBarBuffers = arrayOfNulls(dataSetCount)

        for (i in 0 until dataSetCount) {
            val set = barData.f(i)
            mBarBuffers[i] = BarBuffer(
                4 * set.J0() * (if (set.F0()) set.C() else 1),
                dataSets,
                set.F0()
            )
        }
    }

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.e(dataSet.L())

        mBarBorderPaint.color = dataSet.h()
        mBarBorderPaint.strokeWidth = Utils.e(dataSet.e0())

        val drawBorder: Boolean = dataSet.e0() > 0.0f

        val buffer = mBarBuffers?.get(index)

        val phaseX = mAnimator.b()

        val phaseY = mAnimator.c()

        // Data sets with a single entry use a fixed bar width
        if (dataSet.J0() > 1) {
            BarDataSetHelper.applyJustifyContent(dataSet, justifyContents, mChart)
        } else {
            mChart.barData.v(0.33f)
        }

        if (mChart.d()) {
            mShadowPaint.color = dataSet.t0()

            val barWidth: Float = mChart.barData.u() / 2.0f

            // Capped at the entry count because the ceil of count times phaseX can never go beyond
            // it.
            val visibleBarCount: Int =
                ceil(dataSet.J0().toDouble() * phaseX).toInt().coerceAtMost(dataSet.J0())

            for (i in 0 until visibleBarCount) {
                val x: Float = dataSet.r(i).i()

                barRect.left = x - barWidth
                barRect.right = x + barWidth
                trans.p(barRect)
                // Skips bars left of the viewport, and stops at the first bar past the right edge
                // because the x values rise in order.
                if (!mViewPortHandler.C(barRect.right)) continue

                if (!mViewPortHandler.D(barRect.left)) break

                barRect.top = mViewPortHandler.j()
                barRect.bottom = mViewPortHandler.f()

                c.drawRect(barRect, mShadowPaint)
            }
        }

        buffer?.let {
            it.b(phaseX, phaseY)
            it.g(index)
            it.h(mChart.c(dataSet.L()))
            it.f(mChart.barData.u())
            it.e(dataSet)

            trans.k(it.b)

            val isSingleColor: Boolean = dataSet.B().size == 1
            if (isSingleColor) {
                mRenderPaint.color = dataSet.N()
            }

            var j = 0

            // Steps by 4 because each bar takes four buffer slots; j / 4 is the bar index used for
            // color lookup.
            while (j < it.c()) {
                if (!mViewPortHandler.C(it.b[j + 2])) {
                    j += 4
                    continue
                }

                if (!mViewPortHandler.D(it.b[j])) break

                if (!isSingleColor) {
                    // Set the color for the currently drawn value.
                    mRenderPaint.color = dataSet.q0(j / 4)
                }

                // Only the bar at the highlighted x stays fully opaque
                (mChart as BarChart).highlighted?.let { highlightedArray ->
                    val highlightedX = findHighlightX(dataSet as BarDataSet, j / 4)
                    if (highlightedX != null && highlightedX == highlightedArray.first()
                            .h()
                    ) {
                        mRenderPaint.alpha = 255
                    } else {
                        // The alpha stays on the shared paint, so later bars keep it until it is
                        // set again.
                        mRenderPaint.alpha = 50
                    }
                }

                if (dataSet.g0() != null) {
                    val p = dataSet.g0()

                    mRenderPaint.shader = LinearGradient(
                        it.b[j],
                        it.b[j + 3],
                        it.b[j],
                        it.b[j + 1],
                        p.b(),
                        p.a(),
                        Shader.TileMode.MIRROR
                    )
                }

                // When both gradient sources are set, this per-bar gradient replaces the one set
                // just above. Both run top to bottom with MIRROR tiling.
                if (dataSet.G() != null) {
                    val color = dataSet.O0(j / 4)
                    mRenderPaint.shader = LinearGradient(
                        it.b[j],
                        it.b[j + 3],
                        it.b[j],
                        it.b[j + 1],
                        color.b(),
                        color.a(),
                        Shader.TileMode.MIRROR
                    )
                }

                c.drawRect(
                    it.b[j],
                    it.b[j + 1],
                    it.b[j + 2],
                    it.b[j + 3],
                    mRenderPaint
                )

                if (drawBorder) {
                    c.drawRect(
                        it.b[j],
                        it.b[j + 1],
                        it.b[j + 2],
                        it.b[j + 3],
                        mBarBorderPaint
                    )
                }

                j += 4
            }
        }
    }



    private fun computeBarTop(
        e: BarEntry,
        lastRang: Range,
        trans: Transformer,
        barWidthHalf: Float,
        y2: Float
    ): Float {
        // The right edge adds the range end to the x value, not barWidthHalf; only the top of the
        // result is used.
        val bounds = RectF(
            e.i() - barWidthHalf,
            lastRang.b,
            e.i() + lastRang.b,
            y2
        )
        trans.n(bounds, mAnimator.c())
        return bounds.top
    }


    /**
     * Returns the x value of the entry at the given position, counting the entry infos of all x values in order.
     */
    private fun findHighlightX(dataSet: BarDataSet, index: Int): Float? {


        // associateBy keeps the last entry for a repeated x value, and iteration follows the order
        // of first insertion. The map is rebuilt for every bar drawn.
        val xValueToEntries: Map<Float, List<EntryInfo>> = dataSet.values
            .associateBy({ it.i() }, { it.a() as MutableList<EntryInfo> })

        var currentIndex = 0
        var foundX: Float? = null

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
        // Returns null when the index is past the total count of entry infos.
        return foundX
    }


    companion object
}
