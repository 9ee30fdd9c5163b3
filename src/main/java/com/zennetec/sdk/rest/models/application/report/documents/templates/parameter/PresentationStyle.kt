package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName

/**
 * How a parameter document is shown: as a full screen or as a modal over the current one.
 */
enum class PresentationStyle(val value: String) {
    @SerializedName("screen")
    SCREEN("screen"),

    @SerializedName("modal")
    MODAL("modal");

    /** How analytics names the style: its wire value ("screen" or "modal"). */
    val appseePresentationStyle: String
        get() = value

    companion object {
        /** The style whose value matches, ignoring case; null for an unknown value. */
        @JvmStatic
        fun fromString(value: String?): PresentationStyle? =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
