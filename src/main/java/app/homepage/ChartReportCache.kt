/*
 * Stores chart items per ALP id in a ParcelableCache under the key chart_data_ followed by the id,
 * wrapped in an AlpChartsReportsWrapper. Every write replaces the whole entry. Reads go through
 * getChartReport, which removes any entry it cannot read.
 */
package app.homepage

import com.zennetec.mobilesky.ui.homepage.AlpChartsReportsWrapper
import com.zennetec.mobilesky.utils.ParcelableCache
import com.zennetec.sdk.rest.models.clp.chart.ChartItem

import logging.Logger

import javax.inject.Inject

/**
 * Caches chart items per ALP, using the ALP id as cache key.
 */
class ChartReportCache @Inject constructor(
    private val parcelBox: ParcelableCache
) {

    companion object

    private fun getCacheKey(alpId: String): String {
        return "chart_data_$alpId"
    }

    fun clearChartReports() {
        parcelBox.removeKey("chart_data_")
    }

    /**
     * A read that throws, including a failed cast, is logged and its entry is removed. Null is
     * then returned, so the caller treats it as a cache miss.
     */
    fun getChartReport(alpId: String): AlpChartsReportsWrapper? {
        try {
            return parcelBox.getParcelable(getCacheKey(alpId)) as AlpChartsReportsWrapper?
        } catch (e: Exception) {
            // Drop an entry that can no longer be read
            Logger.forest.e(e)
            parcelBox.removeParcelable(getCacheKey(alpId))
        }
        return null
    }

    fun getChartItems(alpId: String): Map<String, ChartItem>? {
        val chartReport = getChartReport(alpId)
        return chartReport?.chartItems
    }

    /**
     * toMutableMap copies the map, so later edits to the caller's map do not change the stored
     * wrapper.
     */
    fun putChartItems(alpId: String, chartItemsByChartId: Map<String, ChartItem>) {
        val wrapper = AlpChartsReportsWrapper().apply {
            chartItems = chartItemsByChartId.toMutableMap()
        }
        parcelBox.putParcelable(getCacheKey(alpId), wrapper)
    }
}
