package com.zennetec.sdk.rest.models.visualization

import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import parceling.JsonElementListParceler

/**
 * The properties a visualization is configured with: titles, what is shown (change, target,
 * trend, forecast ...), its data sources and metrics (kept as JSON, since their custom properties
 * are sent back as they are), grouping, trend, sorting, time range and colors.
 * Read through [VisualizationPropertiesDeserializer], which resolves [sortBy] and [sortByOrder]
 * from their server names.
 */
@Parcelize
@TypeParceler<List<JsonElement>?, JsonElementListParceler>
data class VisualizationProperties(
    @SerializedName("headerTitle")
    val headerTitle: String? = null,
    @SerializedName("xAxisTitle")
    val xAxisTitle: String? = null,
    @SerializedName("yAxisTitle")
    val yAxisTitle: String? = null,
    @SerializedName("scoreType")
    val scoreType: String? = null,
    @SerializedName("colorConfig")
    val colorConfig: ColorConfig = ColorConfig(ColorConfigType.DEFAULT, null),
    @SerializedName("dataSources")
    val dataSources: List<JsonElement>? = null,
    @SerializedName("metrics")
    val metrics: List<JsonElement>? = null,
    @SerializedName("groupBy")
    val groupBy: List<GroupByConfig>? = null,
    @SerializedName("trendBy")
    val trendBy: TrendBy? = null,
    @SerializedName("sortBy")
    var sortBy: SortByField? = null,
    @SerializedName("sortByOrder")
    var sortByOrder: SortByOrder? = null,
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("period")
    val period: String? = null,
    @SerializedName("numberOfPeriods")
    val numberOfPeriods: String? = null,
    @SerializedName("applyDateRange")
    val applyDateRange: Boolean? = null,
    @SerializedName("showMetricLabel")
    val showMetricLabel: Boolean? = null,
    @SerializedName("showScoreDate")
    val showScoreDate: Boolean? = null,
    @SerializedName("showZero")
    val showZero: Boolean? = null,
    @SerializedName("showTotalValue")
    val showTotalValue: Boolean? = null,
    @SerializedName("showChangeFrom")
    val showChangeFrom: String? = null,
    @SerializedName("showChange")
    val showChange: Boolean? = null,
    @SerializedName("showChangePercentage")
    val showChangePercentage: Boolean? = null,
    @SerializedName("showGapPercentage")
    val showGapPercentage: Boolean? = null,
    @SerializedName("showForecast")
    val showForecast: Boolean? = null,
    @SerializedName("showForecastRange")
    val showForecastRange: Boolean? = null,
    @SerializedName("showTrend")
    val showTrend: Boolean? = null,
    @SerializedName("showConfidenceBand")
    val showConfidenceBand: Boolean? = null,
    @SerializedName("showThreshold")
    val showThreshold: Boolean? = null,
    @SerializedName("showTarget")
    val showTarget: Boolean? = null,
    @SerializedName("showSparkline")
    val showSparkline: Boolean? = null
) : Parcelable {

    /** True when the first data source is an indicator. */
    val isIndicator: Boolean
        get() = firstSourceType().equals(SOURCE_TYPE_INDICATOR, ignoreCase = true)

    /** True when the first data source is a table. */
    val isTable: Boolean
        get() = firstSourceType().equals(SOURCE_TYPE_TABLE, ignoreCase = true)

    private fun firstSourceType(): String? =
        dataSources?.firstOrNull()?.takeIf { it.isJsonObject }?.asJsonObject
            ?.get(SOURCE_TYPE)?.takeIf { it.isJsonPrimitive }?.asString

    /**
     * One group-by of the visualization: the fields to group each metric by, and how many groups
     * are shown, whether the rest is gathered as "Other" and whether ranges are kept.
     */
    @Parcelize
    data class GroupByConfig(
        @SerializedName("groupBy")
        val groupBy: List<GroupBy>? = null,
        @SerializedName("showOthers")
        val showOthers: Boolean? = null,
        @SerializedName("maxNumberOfGroups")
        val maxNumberOfGroups: Int? = null,
        @SerializedName("numberOfGroupsBasedOn")
        val numberOfGroupsBasedOn: String? = null,
        @SerializedName("disableRanges")
        val disableRanges: Boolean? = null
    ) : Parcelable

    /**
     * The trend of the visualization: the date field of each metric, the frequency of the points
     * and, for a frequency of "minute", the number of minutes between them.
     */
    @Parcelize
    data class TrendBy(
        @SerializedName("trendByFields")
        val trendByFields: List<TrendByField>? = null,
        @SerializedName("trendByFrequency")
        val trendByFrequency: String? = null,
        @SerializedName("trendMinuteInterval")
        val trendMinuteInterval: Int? = null
    ) : Parcelable

    /** The date [field] the [metric] is trended by. */
    @Parcelize
    data class TrendByField(
        @SerializedName("metric")
        val metric: String? = null,
        @SerializedName("field")
        val field: String? = null
    ) : Parcelable

    companion object {
        private const val SOURCE_TYPE = "sourceType"
        private const val SOURCE_TYPE_INDICATOR = "INDICATOR"
        private const val SOURCE_TYPE_TABLE = "TABLE"
    }
}
