package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import h9.c

/**
 * Each constant's value repeats its serialized name, and code returns that value.
 */
enum class DescriptiveElementType(val value: String) : InputElementType {
    @c("rich_text")
    RICH_TEXT("rich_text"),

    @c("text")
    Text("text"),

    @c("image")
    Image("image"),

    @c("card")
    Card("card");

    override fun code(): String {
        return value
    }
}
