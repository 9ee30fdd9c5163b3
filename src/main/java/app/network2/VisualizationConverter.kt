/*
 * Turns one metric JSON element into a data configuration JSON tree, using the visualization
 * metadata held by the instance. convertMetric hands a deep copy of the metric to
 * buildConfiguration. That method parses the copy, finds the metric's data source in the metadata
 * by id, and fills the configuration in a fixed order: data source, trend, group-by, then the
 * display properties and time range. Last, the custom properties of the data source and of the
 * metric are copied onto the serialized tree. applyProperties and applyTimeRange are open, so a
 * subclass can change how properties and time ranges are applied.
 */
package app.network2

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.visualization.DataCategory
import com.zennetec.sdk.rest.models.visualization.DataConfigurations
import com.zennetec.sdk.rest.models.visualization.DataSource
import com.zennetec.sdk.rest.models.visualization.GroupBy
import com.zennetec.sdk.rest.models.visualization.Metrics
import com.zennetec.sdk.rest.models.visualization.VisualizationMetadata
import com.zennetec.sdk.rest.models.visualization.VisualizationProperties
import com.zennetec.sdk.rest.models.visualization.VisualizationType

/**
 * A class that converts data into a visualization-compatible format using Gson.
 * @param gson The [Gson] object used for JSON serialization and deserialization.
 * @param metadata The visualization metadata the metrics are converted with.
 */
open class VisualizationConverter(
    private val gson: Gson,
    private var metadata: VisualizationMetadata
) {

    /**
     * The deep copy means the later parsing and property copying work on a separate element, not
     * on the one the caller passed in.
     */
    fun convertMetric(metric: JsonElement, order: Int): JsonElement = buildConfiguration(metric.deepCopy(), metadata, order)

    fun getMetadata() = metadata

    /**
     * Example: PIE gives GROUP and STEP gives TREND; any type not listed, such as UNKNOWN, falls
     * back to SIMPLE.
     */
    fun toDataCategory(visualizationType: VisualizationType): DataCategory = when (visualizationType) {
        VisualizationType.VERTICAL_BAR, VisualizationType.PIE, VisualizationType.DONUT -> DataCategory.GROUP
        VisualizationType.SINGLE_SCORE -> DataCategory.SIMPLE
        VisualizationType.LINE, VisualizationType.SPLINE,
        VisualizationType.STEP -> DataCategory.TREND
        else -> DataCategory.SIMPLE
    }

    /**
     * Each flag is copied as it stands, so all of them become null when the metadata has no
     * properties; the time range is applied last through the overridable hook.
     */
    open fun applyProperties(dataConfig: DataConfigurations) {
        dataConfig.shouldApplyDateRange = metadata.properties?.applyDateRange
        dataConfig.showChangeFrom = metadata.properties?.showChangeFrom
        dataConfig.includeChange = metadata.properties?.showChange
        dataConfig.includeChangePercentage = metadata.properties?.showChangePercentage
        dataConfig.includeGapPercentage = metadata.properties?.showGapPercentage
        dataConfig.includeForecast = metadata.properties?.showForecast
        dataConfig.includeForecastRange = metadata.properties?.showForecastRange
        dataConfig.includeTrend = metadata.properties?.showTrend
        dataConfig.includeBand = metadata.properties?.showConfidenceBand
        dataConfig.showThreshold = metadata.properties?.showThreshold
        dataConfig.sortBy = metadata.properties?.sortBy?.asString
        dataConfig.sortOrder = metadata.properties?.sortByOrder?.asString
        applyTimeRange(dataConfig)
    }

    private fun applyDataSource(
        config: DataConfigurations,
        type: VisualizationType,
        metric: Metrics,
        dataSource: DataSource?
    ) {
        // The source type is compared without regard to case, so "indicator" also matches; only
        // indicator sources get the uuid, aggregate indicator and value type, while the lines
        // below run for every source.
        if (dataSource?.sourceType?.uppercase() == "INDICATOR") {
            config.uuid = dataSource.uuid
            config.uuid?.aggregate = metric.aggregateIndicator.toString()
            config.aggregateIndicator = metric.aggregateIndicator
            config.valueType = metric.valueType
        }
        config.filterQuery = dataSource?.filterQuery
        config.sourceType = dataSource?.sourceType
        config.tableOrViewName = dataSource?.tableOrViewName
        config.dataCategory = this.toDataCategory(type).asString
    }

    private fun applyTrendBy(dataConfig: DataConfigurations, metric: Metrics) {
        val trendBy = metadata.properties?.trendBy
        // Takes the field of the first trend-by entry whose metric equals this metric's id, or
        // null if none matches.
        val trendByField = trendBy?.trendByFields?.find { it.metric == metric.id }?.field
        dataConfig.trendBy = trendByField
        dataConfig.trendInterval = trendBy?.trendByFrequency
        // The minute interval is only copied when the frequency is exactly "minute"; for other
        // frequencies it is left unset.
        if (trendBy?.trendByFrequency == "minute") {
            dataConfig.trendMinuteInterval = trendBy.trendMinuteInterval
        }
    }

    private fun applyGroupBy(dataConfig: DataConfigurations, metric: Metrics, dataSource: DataSource) {
        // The display settings come from the first group-by wrapper only, even when several
        // wrappers add fields.
        val groupByWrapper = metadata.properties?.groupBy?.let {
            it.first()
        }
        // From each wrapper, this takes the first entry that has a non-empty field, the same data
        // source, and this metric or no metric at all; wrappers with no match are dropped.
        // Example: two wrappers, one matching, give a single group-by field.
        val groupBy: List<GroupBy>? = metadata.properties?.groupBy?.map {
            it.groupBy?.find { groupBy ->
                groupBy.groupByField.length > 0 && groupBy.dataSource == dataSource.id && (groupBy.metric == metric.id || groupBy.metric.isNullOrEmpty())
            }
        }?.filterNotNull()
        val groupByFields = groupBy?.map { it.groupByField }
        dataConfig.groupBy = groupByFields
        dataConfig.showOther = groupByWrapper?.showOthers
        dataConfig.numberOfGroups = groupByWrapper?.maxNumberOfGroups
        dataConfig.disableRanges = groupByWrapper?.disableRanges
        dataConfig.numberOfGroupsBasedOn = groupByWrapper?.numberOfGroupsBasedOn
    }

    private fun buildConfiguration(
        metricJson: JsonElement,
        metadata: VisualizationMetadata,
        order: Int
    ): JsonElement {
        val metric: Metrics = gson.fromJson(metricJson, Metrics::class.java)
        val dataConfig = DataConfigurations(metric.id, metric.aggregateField, metadata.properties?.scoreType)

        dataConfig.order = order
        val dataSourceJson = findDataSource(metric)
        val dataSource = gson.fromJson(dataSourceJson, DataSource::class.java)
        // A metadata type of null is treated as UNKNOWN, which maps to the SIMPLE category.
        applyDataSource(dataConfig, metadata.type ?: VisualizationType.UNKNOWN, metric, dataSource)
        applyTrendBy(dataConfig, metric)
        applyGroupBy(dataConfig, metric, dataSource)
        applyProperties(dataConfig)
        dataConfig.frequency = metric.frequency
        // Serializing only after every field is set means the custom properties below are copied
        // onto the finished tree, with the data source's copied before the metric's.
        val configJson = gson.toJsonTree(dataConfig)
        dataSource.copyCustomProperties(
            dataSourceJson?.deepCopy()?.asJsonObject,
            configJson.asJsonObject
        )
        metric.copyCustomProperties(metricJson.asJsonObject, configJson.asJsonObject)
        return configJson
    }

    private fun findDataSource(metric: Metrics): JsonElement? {
        // The match is made on the "id" member of each data source object; the first match is
        // returned, or null if there is none.
        val dataSourceJson = metadata.properties?.dataSources?.find {
            val dataSource = it.asJsonObject
            val id = dataSource.get("id").asString
            id == metric.dataSource
        }
        return dataSourceJson
    }

    open fun applyTimeRange(dataConfig: DataConfigurations) {
        dataConfig.startTime = buildPeriod(metadata.properties)
        dataConfig.endTime = metadata.properties?.endTime
    }

    private fun buildPeriod(properties: VisualizationProperties?): String {
        // An explicit start time takes priority over any computed period.
        properties?.startTime?.let {
            return it
        }
        // Periods s, m, h and H go into the time part with the unit in upper case: period "h" with
        // numberOfPeriods "3" gives "PT3H". Other units keep their case: "d" with "7" gives "P7d".
        // If either value is missing or empty, the result is "".
        return if (properties?.period == "s" || properties?.period == "m" || properties?.period == "h" || properties?.period == "H") {
            "PT" + properties.numberOfPeriods + properties.period?.uppercase()
        } else if (properties?.numberOfPeriods?.isNotEmpty() == true &&
            properties.period?.isNotEmpty() == true
        ) {
            "P" + properties.numberOfPeriods + properties.period
        } else {
            ""
        }
    }
}
