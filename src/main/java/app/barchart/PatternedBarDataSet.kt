/*
 * A bar data set that also serves one integer per bar through IndexedValueSource, such as the
 * colour indexes from BarDataBuilder. It falls back to stored values when an index runs past its
 * lists.
 */
package app.barchart

import android.graphics.Color
import chart.description.IndexedValueSource
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

open class PatternedBarDataSet(yValues: List<BarEntry>?,
    label: String?, private val patterns: List<Int>)
    : BarDataSet(yValues, label), IndexedValueSource {

    override fun valueAt(index: Int): Int {
        return when {
            // An empty list yields 1. Past the end, index % 10 is tried first; for example, 13
            // with 5 patterns gives patterns[3], and if that position is also out of range the
            // last value is used.
            patterns.isEmpty() -> 1
            index < patterns.size -> patterns[index]
            else -> patterns.getOrNull(index % 10) ?: patterns.last()
        }
    }

    override fun getEntryIndex(e: BarEntry?): Int {
        val index: Int = mEntries.indexOf(e)
        return index
    }

    override fun getColor(index: Int): Int {
        return when {
            index < mColors.size -> mColors[index]
            // An empty colour list gets one default colour and a black value colour added, so
            // later calls take the first branch.
            mColors.isEmpty() -> {
                mColors.add(Color.rgb(140, 234, 255))
                mValueColors.add(Color.BLACK)
                mColors[0]
            }
            else -> mColors.last()
        }
    }
}
