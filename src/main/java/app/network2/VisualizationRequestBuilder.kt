/*
 * Builds the visualization data request body from the metadata's metrics, converting each metric
 * into one JSON data configuration. When a single-score visualization is shown as a screen target,
 * each metric gets a second configuration from ScreenScoreDataConfig right after its first. Each
 * configuration then gets an "order" property equal to its position in the list.
 */
package app.network2

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.visualization.GetVisualizationDataRequestBody
import com.zennetec.sdk.rest.models.visualization.TargetDisplayType
import com.zennetec.sdk.rest.models.visualization.VisualizationMetadata
import com.zennetec.sdk.rest.models.visualization.VisualizationType
import javax.inject.Inject

internal class VisualizationRequestBuilder @Inject constructor(private val gson: Gson) {

    fun createRequestBody(metadata: VisualizationMetadata, targetDisplayType: TargetDisplayType):
            GetVisualizationDataRequestBody {
        val dataConfigs = mutableListOf<JsonElement>()

        metadata.properties?.metrics?.forEach { metric ->
            dataConfigs.add(VisualizationConverter(gson, metadata).convertMetric(metric, dataConfigs.size))
            val isSingleScoreScreenVisualization = metadata.type == VisualizationType.SINGLE_SCORE && targetDisplayType == TargetDisplayType.SCREEN
            if (isSingleScoreScreenVisualization) {
                dataConfigs.add(ScreenScoreDataConfig(gson, metadata).convertMetric(metric, dataConfigs.size))
            }
        }

        // asJsonObject expects every converted configuration to be a JSON object, as Gson throws
        // otherwise.
        dataConfigs.forEachIndexed { index, dataConfig ->
            val dataConfigJson = dataConfig.asJsonObject
            dataConfigJson.addProperty("order", index)
        }

        return GetVisualizationDataRequestBody(dataConfigs)
    }
}
