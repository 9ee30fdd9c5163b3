package app.barchart

import android.graphics.Color
import chart.description.IndexedValueSource
import com.github.mikephil.charting.data.BarEntry

open class PatternedBarDataSet(yValues: List<BarEntry>?,
    label: String?, private val patterns: List<Int>)
    : k3.b(yValues, label), IndexedValueSource {

    /**
     * Out-of-range indexes wrap by 10 and fall back to the last pattern. For example, size 12 with
     * index 25 gives patterns[5], while size 3 with index 25 gives the last pattern.
     */
    override fun valueAt(index: Int): Int {
        return when {
            patterns.isEmpty() -> 1
            index < patterns.size -> patterns[index]
            else -> patterns.getOrNull(index % 10) ?: patterns.last()
        }
    }

    override fun e(e: BarEntry?): Int {
        val index: Int = s.indexOf(e)
        return index
    }

    override fun q0(index: Int): Int {
        return when {
            index < a.size -> a[index]
            // An empty color list is seeded with one default color and a black entry, so later
            // lookups always find a value.
            a.isEmpty() -> {
                a.add(Color.rgb(140, 234, 255))
                d.add(Color.BLACK)
                a[0]
            }
            else -> a.last()
        }
    }
}
