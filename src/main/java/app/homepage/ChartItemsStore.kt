package app.homepage

import com.zennetec.sdk.rest.models.clp.chart.VisualizationItem
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The visualization items AlpRepository built for each ALP, by ALP id, so a page shown again gets
 * its charts without rebuilding them; cleared with the other ALP caches.
 */
@Singleton
class ChartItemsStore @Inject constructor() {
    private val itemsByAlpId = ConcurrentHashMap<String, Map<String, VisualizationItem>>()

    fun putVisualizationItems(alpId: String, items: Map<String, VisualizationItem>) {
        itemsByAlpId[alpId] = items
    }

    fun getVisualizationItems(alpId: String): Map<String, VisualizationItem>? = itemsByAlpId[alpId]

    fun clear() {
        itemsByAlpId.clear()
    }
}
