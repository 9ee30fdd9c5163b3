package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A record picked in a reference input: its value (the record's id) and the text shown for it.
 */
@Parcelize
data class ReferenceListSelection(
    @SerializedName("Value")
    val value: String? = null,
    @SerializedName("DisplayValue")
    val displayValue: String? = null,
) : Parcelable

/** A selection that picks nothing, used to clear a reference input. */
fun emptyReferenceListSelection() = ReferenceListSelection()

/** True when there is no selection or the selection has no value. */
fun ReferenceListSelection?.isNullOrEmpty() = this == null || value.isNullOrEmpty()

/**
 * An input value as a list of selections: a single selection becomes a list of one, a list keeps
 * its selections. Any other value gives null.
 */
fun Any.asReferenceListSelectionList(): List<ReferenceListSelection>? = when (this) {
    is ReferenceListSelection -> listOf(this)
    is List<*> -> filterIsInstance<ReferenceListSelection>()
    else -> null
}
