package app.chart2

import com.zennetec.sdk.rest.models.visualization.DataGroupBy

/**
 * @param groupBy the group-by data, or null when unset
 * @param xAxisKey the x-axis key of the category, or null when unset
 * @param categoryIndex the index of the category
 */
data class GroupByMapping(val groupBy: DataGroupBy?, val xAxisKey: String?, val categoryIndex: Int)
