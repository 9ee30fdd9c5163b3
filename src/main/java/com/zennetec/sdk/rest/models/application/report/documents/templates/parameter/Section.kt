package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A titled group of a parameter page: its inputs and the descriptive elements shown between them.
 */
@Parcelize
data class Section(
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("Label")
    val label: String? = null,
    @SerializedName("Inputs")
    val inputs: List<Input?>? = null,
    @SerializedName("DescriptiveElements")
    val descriptiveElements: List<DescriptiveElement?>? = null,
    @SerializedName("Attributes")
    val attributes: Attributes? = null,
    @SerializedName("MaxColumns")
    val maxColumns: Int? = null,
    @SerializedName("Description")
    val description: String? = null,
) : Parcelable {

    /** The inputs and the descriptive elements together, in their display order. */
    @IgnoredOnParcel
    val allInputElements: List<InputElement>
        get() = (inputs.orEmpty().filterNotNull() + descriptiveElements.orEmpty().filterNotNull())
            .sortedBy { it.order ?: Int.MAX_VALUE }

    /** The elements of [allInputElements] that are not hidden. */
    @IgnoredOnParcel
    val allVisibleInputElements: List<InputElement>
        get() = allInputElements.filter { !it.hidden }

    /**
     * Positions in [allVisibleInputElements] whose divider is not drawn: elements merged with the
     * next one (a descriptive element merges unless its attribute says false, as its margins do).
     */
    fun getDividerPositionsToSkip(): ArrayList<Int> =
        allVisibleInputElements.withIndex()
            .filter { (_, element) ->
                val merge = element.attributes?.mergeWithNextUIElement
                merge == true || (element is DescriptiveElement && merge == null)
            }
            .mapTo(ArrayList()) { it.index }
}
