/*
 * Lets DiffUtil compare whole category lists as single items.
 */
package com.zennetec.sdk.rest.models.clp.chart.line

import androidx.recyclerview.widget.DiffUtil

class ChartCategoryDiff : DiffUtil.ItemCallback<List<ChartCategory>>() {
    override fun areItemsTheSame(
        oldItem: List<ChartCategory>,
        newItem: List<ChartCategory>
    ): Boolean = oldItem == newItem

    /**
     * Lists match when sizes agree and categories match pairwise, so differences only in checked
     * state or keys count as unchanged.
     */
    override fun areContentsTheSame(
        oldItem: List<ChartCategory>,
        newItem: List<ChartCategory>
    ): Boolean =
        oldItem.size == newItem.size && oldItem.withIndex().all { it.value.isSameCategory(newItem[it.index]) }
}
