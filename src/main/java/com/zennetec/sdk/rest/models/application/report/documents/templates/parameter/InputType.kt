/*
 * Lists the input kinds a template parameter can have. Each constant's @SerializedName equals its
 * value, so Gson parses and code() returns the same string. For example, "custom_map" parses to
 * CUSTOM_MAP, and code() returns "custom_map".
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName

enum class InputType(val value: String) : InputElementType {
    @SerializedName("boolean")
    BOOLEAN("boolean"),

    @SerializedName("string")
    STRING("string"),

    @SerializedName("number")
    NUMBER("number"),

    @SerializedName("datetime")
    DATE_TIME("datetime"),

    @SerializedName("attachment")
    ATTACHMENT("attachment"),

    @SerializedName("choice")
    CHOICE("choice"),

    @SerializedName("reference")
    REFERENCE("reference"),

    @SerializedName("screen")
    SCREEN("screen"),

    @SerializedName("signature")
    SIGNATURE("signature"),

    @SerializedName("ranking")
    RANKING("ranking"),

    @SerializedName("custom_map")
    CUSTOM_MAP("custom_map"),

    @SerializedName("barcode")
    BARCODE("barcode"),

    @SerializedName("rich_text")
    RICH_TEXT("rich_text"),

    @SerializedName("media")
    MEDIA("media"),

    /** A string built from a template; it opens like a string input. */
    @SerializedName("string_template")
    STRING_TEMPLATE("string_template"),;

    /**
     * Returns value rather than the constant name, so the wire string stays stable even if a
     * constant is renamed.
     */
    override fun code(): String {
        return value
    }
}
