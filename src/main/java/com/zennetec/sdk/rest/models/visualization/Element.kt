package com.zennetec.sdk.rest.models.visualization

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One value of a group-by field, such as one category of a bar chart: its id as it appears in the
 * data rows, its label, the series drawn for it and what a tap on it opens.
 */
@Parcelize
data class Element(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("label")
    val label: String = "",
    @SerializedName("series")
    val series: List<Series>? = null,
    @SerializedName("eventData")
    val eventData: EventData? = null
) : Parcelable
