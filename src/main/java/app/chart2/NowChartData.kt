package app.chart2

import com.github.mikephil.charting.interfaces.datasets.IDataSet

/**
 * Container bundling the parsed chart data sets and surrounding metadata.
 */
data class NowChartData(
    val dataSetList: List<IDataSet<*>>,
    val nowMetadata: NowMetadata?,
)
