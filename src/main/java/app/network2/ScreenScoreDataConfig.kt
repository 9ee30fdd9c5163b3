package app.network2

import com.google.gson.Gson
import com.zennetec.sdk.rest.models.visualization.DataCategory
import com.zennetec.sdk.rest.models.visualization.DataConfigurations
import com.zennetec.sdk.rest.models.visualization.VisualizationMetadata

/**
 * Request config for a single-score visualization shown on screen, built alongside the plain
 * metric config for the same metric.
 */
internal class ScreenScoreDataConfig(gson: Gson, metadata: VisualizationMetadata) :
    VisualizationConverter(gson, metadata) {

    override fun applyProperties(dataConfig: DataConfigurations) {
        super.applyProperties(dataConfig)
        getMetadata().properties?.showTarget?.let {
            dataConfig.includePersonalTargets = it
            dataConfig.includeGlobalTargets = it
        }
        // Trend is always by score here, whatever the metadata says.
        dataConfig.trendBy = "score"
        dataConfig.includeSparkline = getMetadata().properties?.showSparkline
    }

    override fun applyTimeRange(dataConfig: DataConfigurations) {
        // The time range only applies to simple indicator sources with the date-range property on;
        // otherwise start and end times stay unset.
        if (getMetadata().properties?.applyDateRange == true && getMetadata().type?.let { toDataCategory(it) } == DataCategory.SIMPLE &&
            dataConfig.sourceType?.uppercase() == "INDICATOR") {
            super.applyTimeRange(dataConfig)
        }

        // Targets are dropped when a start time is set but no end time
        val dateRangeApplied = !dataConfig.startTime.isNullOrEmpty() && dataConfig.endTime.isNullOrEmpty()
        // A null flag counts as false, so the result is never null.
        dataConfig.includeGlobalTargets = !dateRangeApplied && dataConfig.includeGlobalTargets == true
        dataConfig.includePersonalTargets = !dateRangeApplied && dataConfig.includePersonalTargets == true
    }
}
