/*
 * Bar entry that also records its index within a stack, passing all other values to
 * BarDataSeriesEntry.
 */
package com.zennetec.sdk.rest.models.clp.chart

class StackedBarDataSeriesEntry(
    barIndex: Int,
    dataSetIndex:Int,
    val stackedIndex: Int,
    xValue: String = "",
    xDisplayValue: String = "",
    yValue: String = "",
    dataSetKey: String = "",
    color: Int? = null) : com.zennetec.sdk.rest.models.clp.chart.BarDataSeriesEntry(barIndex, dataSetIndex, xValue, xDisplayValue, yValue, dataSetKey, color) {
    /**
     * Rejects a bar entry with a different barIndex, otherwise defers to the parent comparison.
     */
    override fun equelTo(e: DataSeriesEntry): Boolean {
        if ( e is BarDataSeriesEntry && e.barIndex != barIndex) return false
        return super.equelTo(e)
    }
}
