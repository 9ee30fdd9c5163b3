package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesType
import kotlinx.parcelize.Parcelize

/**
 * How one data series of a report is read and drawn: [y] names the key of its values in each row
 * of the report's data, [x] the key of the row's label.
 */
@Parcelize
data class DataSeriesConfig(
    @SerializedName("x")
    var x: String = "",
    @SerializedName("y")
    var y: String = "",
    @SerializedName("label")
    var label: String = "",
    @SerializedName("x_label")
    var xLabel: String? = null,
    @SerializedName("color")
    var color: String = "",
    /** Colours per category value, when each bar or slice has its own. */
    @SerializedName("color_map")
    var colorMap: Map<String, String>? = null,
    @SerializedName("series_type")
    var type: DataSeriesType? = null,
    /** The list query behind the series, for the drilldown of a tapped point. */
    @SerializedName("filter_query")
    var filterQuery: String? = null,
    /** Per category label, the query that adds that category's rows to the filter. */
    @SerializedName("aggregate_queries")
    var aggregateQueries: Map<String, String>? = null,
    @SerializedName("table")
    var tableName: String? = null,
) : Parcelable
