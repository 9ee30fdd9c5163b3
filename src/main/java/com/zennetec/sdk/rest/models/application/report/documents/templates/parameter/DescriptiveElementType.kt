/*
 * Lists the kinds of descriptive element. SerializedName maps each kind to its JSON string for
 * Gson, and code() returns the same string through InputElementType.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName

enum class DescriptiveElementType(val value: String) : InputElementType {
    @SerializedName("rich_text")
    RICH_TEXT("rich_text"),

    @SerializedName("text")
    Text("text"),

    @SerializedName("image")
    Image("image"),

    @SerializedName("card")
    Card("card");

    override fun code(): String {
        return value
    }
}
