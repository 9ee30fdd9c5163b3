package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** One page of a parameter screen: its title and its sections. */
@Parcelize
data class Page(
    @SerializedName("Id")
    var id: String? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Order")
    val order: Int? = null,
    @SerializedName("Sections")
    val sections: List<Section?>? = null,
) : Parcelable {

    /** The input elements of all sections, section after section, each in display order. */
    @IgnoredOnParcel
    val allInputsElements: List<InputElement>
        get() = sections.orEmpty().filterNotNull().flatMap { it.allInputElements }

    /** The elements of [allInputsElements] that are not hidden. */
    @IgnoredOnParcel
    val allVisibleInputsElements: List<InputElement>
        get() = allInputsElements.filter { !it.hidden }

    /** The inputs among [allVisibleInputsElements]. */
    @IgnoredOnParcel
    val allVisibleInputs: List<Input>
        get() = allVisibleInputsElements.filterIsInstance<Input>()
}
