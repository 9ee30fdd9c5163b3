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
) : Parcelable
