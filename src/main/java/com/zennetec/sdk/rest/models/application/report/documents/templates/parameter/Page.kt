package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One page of a parameter screen: its title and its sections. */
@Parcelize
data class Page(
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Order")
    val order: Int? = null,
    @SerializedName("Sections")
    val sections: List<Section?>? = null,
) : Parcelable
