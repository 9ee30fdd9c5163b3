package app.chart2

import o3.e_2

/**
 * Container bundling the parsed chart data sets and surrounding metadata.
 */
data class NowChartData(
    val dataSetList: List<e_2<*>>,
    val nowMetadata: NowMetadata?,
)
