/*
 * Describes one legend entry of a chart, whose checked flag can change after creation.
 */
package com.zennetec.sdk.rest.models.clp.chart.line

data class ChartCategory(
    val dataSetIndex: Int,
    val dataSetKey: String,
    val title: String,
    val color: String,
    var checked: Boolean = true,
    val resultIndex: Int? = null
) {
    fun clone(): ChartCategory {
        return ChartCategory(this.dataSetIndex, this.dataSetKey, this.title, this.color, this.checked, this.resultIndex)
    }

    /**
     * Ignores dataSetKey and checked, so toggling a category still counts as the same one.
     */
    fun isSameCategory(other: ChartCategory): Boolean {
        return other.dataSetIndex == this.dataSetIndex &&
                other.title == this.title &&
                other.color == this.color &&
                other.resultIndex == this.resultIndex
    }
}
