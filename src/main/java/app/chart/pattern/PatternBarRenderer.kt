/*
 * Draws bar chart bars as pattern drawables fitted to each bar's rectangle with a themed border,
 * and draws the highlight as a vertical stroke above the bar. drawDataSet turns entries into a
 * pixel buffer of four floats per bar and looks up a pattern for each value from
 * IndexedValueSource through a cache. It also picks each bar's alpha through isDimmed. isDimmed
 * maps a bar's position back to an entry x with findValueAt and compares it with the chart's first
 * highlight.
 */
package app.chart.pattern

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import app.barchart.BarJustifier
import app.barchart.HighlightBarRenderer
import app.barchart.JustifiableHighlighter
import app.chart.ChartFormatter
import app.chart.PatternDrawableFactory
import logging.Logger
import app.model.ThemeColors
import app.res.DrawableIds
import app.res.ResourceIds
import chart.description.IndexedValueSource
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ViewPortHandler
import com.zennetec.sdk.utils.ViewUtils

/**
 * Renders [com.github.mikephil.charting.charts.BarChart] bars by drawing a pattern inside the bar's rectangle.
 *
 * @see com.github.mikephil.charting.charts.BarChart
 * @see com.github.mikephil.charting.renderer.BarChartRenderer
 */
class PatternBarRenderer(
    private val context: Context,
    private val themeColors: ThemeColors?,
    private val patternsProvider: PatternDrawableFactory,
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    override var justifyContent: Int
) : HighlightBarRenderer(chart, animator, viewPortHandler), JustifiableHighlighter {

    /**
     * Patterns per value, filled on first use and kept for the renderer's lifetime. A null
     * drawable is stored too, so the factory is not asked again for that value.
     */
    private val cacheMap: MutableMap<Int?, BitmapDrawable?> = mutableMapOf()

    /**
     * 35 percent of full alpha in integer maths: 35*255/100 = 89.
     */
    private val highlightAlpha = 35 * 255 / 100

    private val normalAlpha = 255

    /**
     * A new paint is built on each call, reading the stroke width and the warning colour from
     * resources.
     */
    private fun createStrokePaint(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        val strokeWidth = context.getResources().getDimension(ResourceIds.chartStrokeWidth)
        paint.strokeWidth = strokeWidth
        paint.color = ViewUtils.getColor(context, DrawableIds.drawableWarning)
        return paint
    }

    /**
     * Find entry value corresponding to the given index position.
     * The index position used to place entry in the chart skips entries without List data and counts each item of an entry's List as one position.
     */
    private fun findValueAt(set: BarDataSet, index: Int): Float? {
        // associate keeps insertion order and, for duplicate x values, only the last entry.
        // Entries whose data is not a MutableList map to null and take no positions.
        val valuePerEntry =
            set.values
                .associate { it.x to it.data as? MutableList<*> }
        var counter = 0

        // counter advances once per list item across all entries. With x=1 holding two items, x=2
        // none and x=3 one: indices 0 and 1 give 1, index 2 gives 3, and index 3 gives null.
        return valuePerEntry.entries.firstNotNullOfOrNull { (value, yVals) ->
            yVals?.indices?.firstNotNullOfOrNull {
                if (counter++ == index) value else null
            }
        }
    }

    private fun isDimmed(dataSet: IBarDataSet?, index: Int): Boolean {
        val barChart = mChart as BarChart
        val highlighted = barChart.highlighted
        return if (highlighted != null) {
            // index arrives as a buffer offset of four floats per bar, so dividing by 4 gives the
            // bar position; offset 8 is bar 2.
            val selectedElementValue = findValueAt(dataSet as BarDataSet, index / 4)
            // A null lookup also differs from the highlight's x, so such a bar is dimmed too.
            highlighted.first().x != selectedElementValue
        } else {
            false
        }
    }

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val barData = mChart.barData
        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex)
            if (set != null && set.isHighlightEnabled) {
                val e = set.getEntryForXValue(high.x, high.y)
                if (isInBoundsX(e, set)) {
                    val trans = mChart.getTransformer(set.axisDependency)
                    mHighlightPaint.color = -1
                    var top: Float
                    val v: Float
                    // Stacked highlights use either the whole bar's positive and negative sums or
                    // only the highlighted segment's range, depending on full-bar highlighting.
                    val isStack = high.stackIndex >= 0 && e.isStacked
                    if (isStack) {
                        if (mChart.isHighlightFullBarEnabled) {
                            v = e.positiveSum
                            top = -e.negativeSum
                        } else {
                            val range = e.ranges[high.stackIndex]
                            v = range.from
                            top = range.to
                        }
                    } else {
                        v = e.y
                        top = 0f
                    }
                    val barWidthHalf = barData.barWidth / 2f
                    prepareBarHighlight(e.x, v, top, barWidthHalf, trans)
                    setHighlightDrawPos(high, mBarRect)

                    // For stacks the line starts at the top computed from the last stack range;
                    // for plain bars it starts at the pixel top of the rectangle prepared above.
                    if (isStack) {
                        val barHighlightTop = e.ranges.last()
                        top = getBarHighlightTop(e, barHighlightTop, trans, barWidthHalf, top)
                    } else {
                        top = mBarRect.top
                    }
                    // The stroke runs along the bar's centre from its top up to y=0, the top of
                    // the canvas.
                    c.drawLine(
                        mBarRect.centerX(),
                        top,
                        mBarRect.centerX(),
                        0f,
                        createStrokePaint()
                    )
                }
            }
        }
    }

    override fun drawData(c: Canvas?) {
        // Buffers are created here only when missing, while drawDataSet calls initBuffers again
        // for every data set.
        if (mBarBuffers == null) {
            initBuffers()
        }
        super.drawData(c)
    }

    override fun drawDataSet(c: Canvas?, dataSet: IBarDataSet?, index: Int) {
        initBuffers()
        val trans = mChart.getTransformer(dataSet!!.axisDependency)

        val strokeWidth = context.getResources().getDimension(ResourceIds.chartStrokeWidth)
        mBarBorderPaint = ChartFormatter.createStrokePaint(strokeWidth, this.themeColors?.borderColor)
        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY
        BarJustifier.justify(dataSet, justifyContent, mChart)

        // Returns without drawing if the buffers are still missing.
        val buffer = (mBarBuffers ?: return)[index]
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)

        // From here the buffer holds pixels: for each bar, left, top, right and bottom at offsets
        // j to j+3.
        trans.pointValuesToPixel(buffer.buffer)

        val buffer2 = buffer.buffer
        var j = 0
        while (j < buffer2.size) {
            val valueIndex = j / 4
            val value = (dataSet as IndexedValueSource).valueAt(valueIndex)

            try {
                // A bar whose right edge is left of the viewport is skipped, since bars after it
                // may still be visible.
                if ((j + 2 > buffer2.size) || !mViewPortHandler.isInBoundsLeft(buffer2[j + 2])) {
                    j += 4
                    continue
                }
            } catch (e: Exception) {
                Logger.forest.error(e)
            }


            // Once a bar's left edge passes the viewport's right side, the loop ends instead of
            // checking later bars.
            if (!mViewPortHandler.isInBoundsRight(buffer2[j])) {
                break
            }

            val isDimmed = isDimmed(dataSet, j)
            val alpha = if (isDimmed) highlightAlpha else normalAlpha
            // The border shares the bar's alpha, so a dimmed bar fades its border and pattern
            // together.
            mBarBorderPaint.alpha = alpha


            val gradient = dataSet.gradientColor
            if (gradient != null) {
                val from = gradient.startColor
                val to = gradient.endColor

                // y-axis is reversed
                val x1 = buffer2[j]
                val y2 = buffer2[j + 3]
                val y1 = buffer2[j + 1]

                mRenderPaint.shader =
                    LinearGradient(x1, y2, x1, y1, from, to, Shader.TileMode.MIRROR)
            }

            // containsKey rather than a null check, so cached null results are reused as well.
            val patternDrawable: BitmapDrawable?
            if (cacheMap.containsKey(value)) {
                patternDrawable = cacheMap[value]
            } else {
                patternDrawable = patternsProvider.createPatternDrawable(value)
                cacheMap.put(value, patternDrawable)
            }

            val top = buffer2[j + 1]
            val bottom = buffer2[j + 3]
            // Zero-height bars draw neither pattern nor border.
            if (top - bottom != 0f) {
                // Drawable bounds are truncated to whole pixels, while the border rectangle keeps
                // float coordinates.
                patternDrawable?.setBounds(
                    buffer2[j].toInt(),
                    top.toInt(),
                    buffer2[j + 2].toInt(),
                    bottom.toInt()
                )
                patternDrawable?.setAlpha(alpha)
                patternDrawable?.draw(c as Canvas)

                c?.drawRect(
                    buffer2[j],
                    buffer2[j + 1],
                    buffer2[j + 2],
                    buffer2[j + 3],
                    mBarBorderPaint
                )
            }

            j += 4
        }
    }
}
