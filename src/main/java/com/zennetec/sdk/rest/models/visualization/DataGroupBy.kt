package com.zennetec.sdk.rest.models.visualization

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A field the data of a visualization is grouped by. [id] is the column key of the field in the
 * data rows, [elements] are its values and [sortedElements], when given, the order to show them in.
 */
@Parcelize
data class DataGroupBy(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("label")
    val label: String = "",
    @SerializedName("fieldType")
    val fieldType: String? = null,
    @SerializedName("elements")
    val elements: MutableList<Element>? = null,
    @SerializedName("sortedElements")
    val sortedElements: List<Element>? = null
) : Parcelable
