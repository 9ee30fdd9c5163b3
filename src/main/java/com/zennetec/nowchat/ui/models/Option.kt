/*
 * Selectable choice pairing a display string with a value of any type T, plus mutable selection,
 * priority, attachment, description and promotion fields.
 */
package com.zennetec.nowchat.ui.models

import com.squareup.moshi.JsonClass

/**
 * Represents an option for a selection.
 */
@JsonClass(generateAdapter = true)
data class Option<T>(
    override val displayValue: String,
    val value: T,
    var selected: Boolean = false,
    var priority: Double? = null,
    var attachment: String? = null,
    var description: String? = null,
    var promoted: Boolean? = null
) : DisplayValue {
    /**
     * Flips selected in place; since selected is a constructor property of this data class, the
     * change also alters equals and hashCode.
     */
    fun toggle(): Unit {
        this.selected = selected.not()
    }
}
