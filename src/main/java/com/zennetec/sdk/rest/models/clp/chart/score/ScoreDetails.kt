/*
 * Holds one score from a chart report, with JSON fields mapped through Gson, and can be passed
 * between Android components as a Parcelable. The derived color is worked out again from
 * colorString on each read and stays out of the parcel.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.utils.ColorUtils2
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so each one can be left out when the object is built.
 */
@Parcelize
@Keep
@SuppressLint("ParcelCreator")
data class ScoreDetails(
    @SerializedName("count")
    var count: Int? = 0,
    @SerializedName("score_color")
    var colorString: String? = "",
    @SerializedName("score_value")
    var value: Double? = null,
    @SerializedName("score")
    var text: String? = null,
    @SerializedName("table_name")
    var tableName: String? = "",
    @SerializedName("aggregate_function")
    var aggregateFunction: String? = "",
    @SerializedName("aggregate_field")
    var aggregateField: String? = ""
) : Parcelable {
    // Falls back to opaque black when the color string cannot be used
    @IgnoredOnParcel
    val color: Int
        get() = ColorUtils2.parseColor(colorString, -16777216)
}
