package app.barchart

import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

/**
 * Lays the bars of a data set out along the x axis by a justify-content mode (the flexbox
 * numbering: 0 start, 1 end, 2 center, 3 space between, 4 space around, 5 space evenly), before
 * the renderer feeds the data set to its buffer.
 */
object BarJustifier {
    const val FLEX_START = 0
    const val FLEX_END = 1
    const val CENTER = 2
    const val SPACE_BETWEEN = 3
    const val SPACE_AROUND = 4
    const val SPACE_EVENLY = 5

    /** A lone bar is drawn this wide, so it does not fill the whole chart. */
    private const val SINGLE_BAR_WIDTH = 0.33f

    fun justify(dataSet: IBarDataSet, justifyContent: Int, chart: BarDataProvider) {
        val barData = chart.barData ?: return
        val count = dataSet.entryCount
        if (count <= 1) {
            barData.barWidth = SINGLE_BAR_WIDTH
            return
        }
        val barWidth = barData.barWidth
        val first = dataSet.getEntryForIndex(0).x
        val last = dataSet.getEntryForIndex(count - 1).x
        // The span the bars' centres may take, and the step between two neighbours.
        val span = last - first
        val packedStep = barWidth
        val (start, step) = when (justifyContent) {
            FLEX_START -> first to packedStep
            FLEX_END -> (last - packedStep * (count - 1)) to packedStep
            CENTER -> (first + (span - packedStep * (count - 1)) / 2f) to packedStep
            // The spaced modes share the span out evenly between the bars' centres.
            else -> first to span / (count - 1)
        }
        for (i in 0 until count) {
            dataSet.getEntryForIndex(i).x = start + step * i
        }
    }
}
