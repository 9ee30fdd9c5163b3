/*
 * Holds the request-side settings for one metric. It is built from the metric's name, aggregate
 * field and score type, then filled in from the data source and the visualization properties. It
 * is serialized by Gson as one entry of dataConfigs. Every other property is a nullable var
 * assigned after construction. By default Gson writes no member for null, so a property left unset
 * is absent from the JSON rather than sent as null or false.
 */
package com.zennetec.sdk.rest.models.visualization

import com.google.gson.annotations.SerializedName

/**
 * The configuration of one metric request of a visualization data request, built from the
 * metric, its data source and the visualization properties. Unset values are left out of the
 * JSON.
 */
class DataConfigurations(
    @SerializedName("metric")
    val metric: String?,
    @SerializedName("aggregateField")
    val aggregateField: String?,
    @SerializedName("scoreType")
    val scoreType: String?
) {
    /**
     * This sets the place of this configuration among the request's, which the results of the data
     * response follow.
     */
    @SerializedName("order")
    var order: Int? = null

    @SerializedName("dataCategory")
    var dataCategory: String? = null

    @SerializedName("sourceType")
    var sourceType: String? = null

    @SerializedName("tableOrViewName")
    var tableOrViewName: String? = null

    @SerializedName("filterQuery")
    var filterQuery: String? = null

    /**
     * This uses the same type as DataSource's uuid, so an indicator source's id and aggregate can
     * be passed on as one object.
     */
    @SerializedName("uuid")
    var uuid: DataSource.Uuid? = null

    /**
     * Null omits the member, which differs from sending false; the same holds for every Boolean?
     * property here.
     */
    @SerializedName("aggregateIndicator")
    var aggregateIndicator: Boolean? = null

    @SerializedName("valueType")
    var valueType: String? = null

    @SerializedName("frequency")
    var frequency: String? = null

    @SerializedName("trendBy")
    var trendBy: String? = null

    @SerializedName("trendInterval")
    var trendInterval: String? = null

    /**
     * This is a number, while trendInterval is a string.
     */
    @SerializedName("trendMinuteInterval")
    var trendMinuteInterval: Int? = null

    /**
     * These are the names of the fields to group by. Null omits the member, but an empty list is
     * still sent as [].
     */
    @SerializedName("groupBy")
    var groupBy: List<String>? = null

    @SerializedName("showOther")
    var showOther: Boolean? = null

    @SerializedName("numberOfGroups")
    var numberOfGroups: Int? = null

    @SerializedName("numberOfGroupsBasedOn")
    var numberOfGroupsBasedOn: String? = null

    @SerializedName("disableRanges")
    var disableRanges: Boolean? = null

    @SerializedName("sortBy")
    var sortBy: String? = null

    @SerializedName("sortOrder")
    var sortOrder: String? = null

    /**
     * The start and end times are passed as strings, unparsed, just as they are assigned.
     */
    @SerializedName("startTime")
    var startTime: String? = null

    @SerializedName("endTime")
    var endTime: String? = null

    @SerializedName("shouldApplyDateRange")
    var shouldApplyDateRange: Boolean? = null

    @SerializedName("showChangeFrom")
    var showChangeFrom: String? = null

    @SerializedName("includeChange")
    var includeChange: Boolean? = null

    @SerializedName("includeChangePercentage")
    var includeChangePercentage: Boolean? = null

    @SerializedName("includeGapPercentage")
    var includeGapPercentage: Boolean? = null

    @SerializedName("includeForecast")
    var includeForecast: Boolean? = null

    @SerializedName("includeForecastRange")
    var includeForecastRange: Boolean? = null

    @SerializedName("includeTrend")
    var includeTrend: Boolean? = null

    @SerializedName("includeBand")
    var includeBand: Boolean? = null

    @SerializedName("showThreshold")
    var showThreshold: Boolean? = null

    @SerializedName("includePersonalTargets")
    var includePersonalTargets: Boolean? = null

    @SerializedName("includeGlobalTargets")
    var includeGlobalTargets: Boolean? = null

    /**
     * Like the other include flags, this one only reaches the request when it has been set.
     */
    @SerializedName("includeSparkline")
    var includeSparkline: Boolean? = null
}
