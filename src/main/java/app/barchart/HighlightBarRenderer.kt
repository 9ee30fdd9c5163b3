package app.barchart

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.chart.ChartFormatter
import com.github.mikephil.charting.data.BarEntry
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry

/**
 * MPAndroidChart Lib의 BarChartRenderer를 상속받아 highlight 상태일때 막대 색상을 바꾸고 선을 그리는 renderer
 */
open class HighlightBarRenderer(
    chart: n3.a_2,
    animator: h3.a_2,
    viewPortHandler: u3.j,
    private val drawHighlightLine: Boolean = true
) :
    s3.b(chart, animator, viewPortHandler) {

    override fun e(c: Canvas, indices: Array<m3.d>) {

        val barData: k3.a_2 = h.getBarData()

        for (high in indices) {
            val set = barData.f(high.d()) ?: continue
            if (!set.M0()) {
                continue
            }

            val e = set.b0(high.h(), high.j())
            if (!i(e, set)) {
                continue
            }

            val trans = h.e(set.L())

            // A negative stack index means the highlight is not tied to a stack segment.
            val isStack = high.g() >= 0 && e.t()

            // The payload may be a list, one item per stack segment: the stack index picks one, -1
            // picks the first, and too large an index picks the last.
            val seriesEntry: DataSeriesEntry? = if (e.a() is List<*>) {
                val iList = e.a() as List<DataSeriesEntry>
                // An empty list ends the whole pass, so any later highlights are not drawn either.
                if (iList.isEmpty()) return
                when {
                    high.g() >= iList.size -> iList.last()
                    high.g() == -1 -> iList.first()
                    else -> iList[high.g()]
                }
            } else {
                e.a() as? DataSeriesEntry
            }
            // The highlight paint takes the series' own color when present; otherwise the previous
            // paint color stays.
            seriesEntry?.color?.toInt()?.let {
                d.color = it
            }

            val y1: Float
            val y2: Float

            if (isStack) {
                if (h.b()) {
                    y1 = e.p()
                    y2 = -e.o()
                } else {
                    val range: m3.j = e.q()[ChartFormatter.stackIndexOf(e, high)]
                    y1 = range.a
                    y2 = range.b
                }
            } else {
                y1 = e.d()
                y2 = 0.0f
            }

            m(e.i(), y1, y2, barData.u() / 2f, trans)
            n(high, i_3)
            // For stacks the line starts at the top of the last segment, not at the highlighted
            // one.
            val onTop: Float = if (isStack) getBarHighlightTop(e, e.q().last(), trans, barData.u() / 2f, y2) else i_3.top
            c.drawRect(i_3, d)
            if (drawHighlightLine) {
                // 그래프 highlight에 선 긋기
                val paintForLine = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    strokeWidth = 4f
                    color = set.H0()
                }
                // The line runs from the bar top up to pixel y 0, the top of the canvas.
                c.drawLine(i_3.centerX(), onTop, i_3.centerX(), 0f, paintForLine)
            }
        }
    }

    fun getBarHighlightTop(e: BarEntry, lastRang: m3.j, trans: u3.g, barWidthHalf: Float, y2: Float): Float {
        // Only top is read from this rect after it is transformed with the y animation phase.
        val selectedRect = RectF(e.i() - barWidthHalf, lastRang.b, e.i() + lastRang.b, y2)
        trans.n(selectedRect, b.c())
        return selectedRect.top
    }
}
