package com.zennetec.sdk.rest.models.application.report.documents.templates.action

import com.google.gson.annotations.SerializedName

/**
 * The emphasis of a button, which picks its colours.
 */
enum class StyleName {
    @SerializedName("Primary", alternate = ["Positive"])
    POSITIVE,

    @SerializedName("Secondary")
    SECONDARY,

    @SerializedName("Destructive")
    DESTRUCTIVE,
}
