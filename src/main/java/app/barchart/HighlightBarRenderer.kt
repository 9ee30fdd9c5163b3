/*
 * Draws highlighted bars by filling the bar rectangle again with a highlight paint coloured from
 * the entry's DataSeriesEntry. Optionally it also draws a vertical line from the bar's top up to
 * the canvas top. It follows the library's highlight steps in order: find the set and entry, work
 * out the y span, call prepareBarHighlight and setHighlightDrawPos, then draw. getBarHighlightTop
 * supplies the line's starting pixel for stacked bars.
 */
package app.barchart

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.chart.ChartFormatter
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.highlight.Range
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry

/**
 * MPAndroidChart Lib의 BarChartRenderer를 상속받아 highlight 상태일때 막대 색상을 바꾸고 선을 그리는 renderer
 */
open class HighlightBarRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val drawHighlightLine: Boolean = true
) :
    BarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {

        val barData: BarData = mChart.getBarData()

        for (high in indices) {
            // Highlights whose set is missing or has highlighting disabled are skipped.
            val set = barData.getDataSetByIndex(high.getDataSetIndex()) ?: continue
            if (!set.isHighlightEnabled()) {
                continue
            }

            val e = set.getEntryForXValue(high.getX(), high.getY())
            if (!isInBoundsX(e, set)) {
                continue
            }

            val trans = mChart.getTransformer(set.getAxisDependency())

            // A stack index of -1 means the whole bar, not a segment.
            val isStack = high.getStackIndex() >= 0 && e.isStacked()

            // Entry data may be a list with one DataSeriesEntry per segment. An index past the end
            // uses the last item and -1 uses the first, so stack index 5 on a 3-item list uses
            // item 2.
            val seriesEntry: DataSeriesEntry? = if (e.getData() is List<*>) {
                val iList = e.getData() as List<DataSeriesEntry>
                // An empty list ends the whole drawing pass, not just this highlight.
                if (iList.isEmpty()) return
                when {
                    high.getStackIndex() >= iList.size -> iList.last()
                    high.getStackIndex() == -1 -> iList.first()
                    else -> iList[high.getStackIndex()]
                }
            } else {
                e.getData() as? DataSeriesEntry
            }
            // If there is no series entry or colour, the highlight paint keeps whatever colour it
            // had before.
            seriesEntry?.color?.toInt()?.let {
                mHighlightPaint.color = it
            }

            val y1: Float
            val y2: Float

            if (isStack) {
                // A full-bar highlight spans from the positive sum down to the negated negative
                // sum; otherwise only the segment chosen by getHighlightIndex is covered.
                if (mChart.isHighlightFullBarEnabled()) {
                    y1 = e.getPositiveSum()
                    y2 = -e.getNegativeSum()
                } else {
                    val range: Range = e.getRanges()[ChartFormatter.getHighlightIndex(e, high)]
                    y1 = range.from
                    y2 = range.to
                }
            } else {
                // A plain bar is highlighted from 0 up to its value.
                y1 = e.getY()
                y2 = 0.0f
            }

            prepareBarHighlight(e.getX(), y1, y2, barData.getBarWidth() / 2f, trans)
            setHighlightDrawPos(high, mBarRect)
            // On stacked bars the line starts from the top of the last stack range rather than the
            // highlighted segment's top.
            val onTop: Float = if (isStack) getBarHighlightTop(e, e.getRanges().last(), trans, barData.getBarWidth() / 2f, y2) else mBarRect.top
            c.drawRect(mBarRect, mHighlightPaint)
            if (drawHighlightLine) {
                // 그래프 highlight에 선 긋기
                val paintForLine = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    strokeWidth = 4f
                    color = set.getHighLightColor()
                }
                // The line runs at the bar's centre from its start point to y 0, the top of the
                // canvas.
                c.drawLine(mBarRect.centerX(), onTop, mBarRect.centerX(), 0f, paintForLine)
            }
        }
    }

    fun getBarHighlightTop(e: BarEntry, lastRang: Range, trans: Transformer, barWidthHalf: Float, y2: Float): Float {
        val selectedRect = RectF(e.getX() - barWidthHalf, lastRang.to, e.getX() + lastRang.to, y2)
        // Only the top of the mapped rectangle is used, and phaseY is applied so that it follows
        // the grow animation.
        trans.rectToPixelPhase(selectedRect, mAnimator.getPhaseY())
        return selectedRect.top
    }
}
