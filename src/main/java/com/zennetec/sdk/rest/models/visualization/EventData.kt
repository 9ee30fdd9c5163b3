package com.zennetec.sdk.rest.models.visualization

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * What a tap on a piece of a visualization opens: the table and the encoded query of the records
 * behind it, and for date axes one query per date segment.
 */
@Parcelize
data class EventData(
    @SerializedName("table")
    var table: String? = null,
    @SerializedName("query")
    val query: String? = null,
    @SerializedName("dateSegments")
    val dateSegments: List<DateSegment>? = null
) : Parcelable {

    /**
     * The records of one point of a date axis: [timestamp] is the x value of the point and
     * [query] the encoded query that selects its records.
     */
    @Parcelize
    data class DateSegment(
        @SerializedName("timestamp")
        val timestamp: String? = null,
        @SerializedName("query")
        val query: String? = null
    ) : Parcelable
}
