package com.zennetec.sdk.rest.models.clp.chart

open class BarDataSeriesEntry(
    /**
     * Index of the bar.
     */
    val barIndex: Int,
    dataSetIndex: Int,
    xValue: String = "",
    xDisplayValue: String = "",
    yValue: String = "",
    dataSetKey: String = "",
    color: Int? = null,
) : DataSeriesEntry(dataSetIndex, xValue, xDisplayValue, yValue, dataSetKey, color) {

    /**
     * Bar entries with different bar indexes are never equal; the rest is compared by [DataSeriesEntry].
     */
    override fun equelTo(e: DataSeriesEntry): Boolean {
        // Only another bar entry is checked by index; a plain entry falls through to the base
        // comparison.
        if (e is BarDataSeriesEntry && e.barIndex != barIndex) {
            return false
        }
        return super.equelTo(e)
    }
}
