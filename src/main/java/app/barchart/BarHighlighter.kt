/*
 * Overrides the library's stacked-bar highlight lookup. It finds the entry at the touched x and y
 * and picks the stack segment closest to yVal. It then returns a new highlight placed, in pixels,
 * at that segment's upper value bound. The data set index and axis are kept from the incoming
 * highlight.
 */
package app.barchart

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.BarHighlighter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.highlight.Range
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.MPPointD

internal class BarHighlighter(chart: BarDataProvider) : BarHighlighter(chart) {

    override fun getStackedHighlight(
        high: Highlight?,
        set: IBarDataSet?,
        xVal: Float,
        yVal: Float,
    ): Highlight? {
        // When no entry exists at xVal, there is no highlight.
        val e: BarEntry = set!!.getEntryForXValue(xVal, yVal) ?: return null

        // When e.getYVals() is null, the incoming highlight is returned unchanged.
        if (e.getYVals() == null) {
            return high!!
        }
        val ranges: Array<Range>? = e.getRanges()
        // An entry that has stack values but no ranges also yields null.
        if (ranges != null && ranges.isNotEmpty()) {
            val stackIndex: Int = getClosestStackIndex(ranges, yVal)
            val trans = mChart.getTransformer(set.getAxisDependency())
            // The pixel position uses the incoming highlight's x and the chosen segment's upper
            // value, so the marker lands on that segment's end rather than on the bar's total.
            val pix: MPPointD = trans.getPixelForValues(high!!.getX(), ranges[stackIndex].to)
            val result = Highlight(
                    e.getX(),
                    e.getY(),
                    pix.x.toFloat(),
                    pix.y.toFloat(),
                    high.getDataSetIndex(),
                    stackIndex,
                    high.getAxis())
            // The pooled point goes back to its pool only after its coordinates have been copied
            // into the result.
            MPPointD.recycleInstance(pix)
            return result
        }
        return null
    }
}
