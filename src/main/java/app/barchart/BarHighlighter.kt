package app.barchart

import com.github.mikephil.charting.data.BarEntry

internal class BarHighlighter(chart: n3.a_2) : m3.a_2(chart) {

    override fun l(
        high: m3.d?,
        set: o3.a_2?,
        xVal: Float,
        yVal: Float,
    ): m3.d? {
        val e: BarEntry = set!!.b0(xVal, yVal) ?: return null

        // When e.s() is null, the incoming highlight is returned unchanged.
        if (e.s() == null) {
            return high!!
        }
        val ranges: Array<m3.j>? = e.q()
        // For stacked entries the highlight is rebuilt with the stack index found for yVal and
        // placed at that segment's end in pixels; pix is handed back once its values are copied.
        if (ranges != null && ranges.isNotEmpty()) {
            val stackIndex: Int = k(ranges, yVal)
            val trans = a.e(set.L())
            val pix: u3.d = trans.e(high!!.h(), ranges[stackIndex].b)
            val result = m3.d(
                    e.i(),
                    e.d(),
                    pix.c.toFloat(),
                    pix.d.toFloat(),
                    high.d(),
                    stackIndex,
                    high.b())
            u3.d.c(pix)
            return result
        }
        return null
    }
}
