/*
 * Holds a chart entry and an optional highlight as a selection and compares by value. Two points
 * are equal when both their entries and their highlights are equal under their own equals, and the
 * hash is entry hash * 31 + highlight hash.
 */
package app.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

class ChartSelectedPoint(val entry: Entry?, val highlight: Highlight? = null) {

    override fun equals(entity: Any?): Boolean {
        if (this === entity) return true
        if (entity !is ChartSelectedPoint) return false

        if (this.entry != entity.entry)
            return false

        return if (this.highlight != entity.highlight)
            false
        else true
    }

    /**
     * Kotlin's hashCode on a null reference returns 0, so a point with no entry and no highlight
     * hashes to 0.
     */
    override fun hashCode(): Int {
        var result = entry.hashCode() * 31
        result += highlight.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChartSelectedPoint(entry=$entry, highlight=$highlight)"
    }
}
