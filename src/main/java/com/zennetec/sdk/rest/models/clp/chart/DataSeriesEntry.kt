/*
 * One point of a chart data series: string x and y values, a data set index and key, and an
 * optional color.
 */
package com.zennetec.sdk.rest.models.clp.chart

open class DataSeriesEntry(
    val dataSetIndex: Int,
    val xValue: String = "",
    val xDisplayValue: String = "",
    val yValue: String = "",
    var dataSetKey: String = "",
    var color: Int? = null,
) {
    /**
     * Matches on index, both x values, y value and key; color is not compared.
     */
    open fun equelTo(e: DataSeriesEntry): Boolean {
        if (dataSetIndex != e.dataSetIndex) return false
        if (xValue != e.xValue) return false
        if (xDisplayValue != e.xDisplayValue) return false
        if (yValue != e.yValue) return false
        if (dataSetKey != e.dataSetKey) return false

        return true
    }

    fun isEmpty(): Boolean {
        return xValue.isEmpty() && yValue.isEmpty()
    }

    fun isNotEmpty(): Boolean {
        return !isEmpty()
    }
}
