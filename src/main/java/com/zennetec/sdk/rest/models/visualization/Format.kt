package com.zennetec.sdk.rest.models.visualization

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * How the values of a visualization are written: the number of decimals, the unit pattern (a
 * template where "{0}" stands for the value, such as "{0} days"), the time frequency of the x
 * values and, for date axes, the labels the server already formatted.
 */
@Parcelize
data class Format(
    @SerializedName("precision")
    val precision: Int = 0,
    @SerializedName("pattern")
    val pattern: String? = null,
    @SerializedName("frequency")
    val frequency: String? = null,
    @SerializedName("dateLabels")
    val dateLabels: MutableList<String>? = null
) : Parcelable {

    /**
     * The unit template to put a formatted value in; an empty pattern means the value is shown
     * alone, so it gives null.
     */
    val unitFormat: String?
        get() = pattern?.takeIf { it.isNotEmpty() }
}
