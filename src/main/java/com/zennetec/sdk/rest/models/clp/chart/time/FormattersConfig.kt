package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * How a report's values are shown: the unit format applied to them, the decimals, whether the y
 * values are durations, and the frequency (a [SeriesFrequency] name) of its time axis.
 */
@Parcelize
data class FormattersConfig(
    @SerializedName("unit_format")
    var unitFormat: String? = null,
    @SerializedName("precision")
    var precision: Int? = null,
    @SerializedName("y_axis_duration")
    var yAxisDuration: Boolean = false,
    @SerializedName("frequency")
    var frequency: String? = null,
) : Parcelable
